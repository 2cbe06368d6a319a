/*
 * Finds a Crystal Reports export configuration by its code: on first use it loads every
 * configuration from the repository and keeps the list once it is not empty, then scans it for
 * a matching docEntry.
 * Matches are cached in a map so repeated codes skip the scan. A code with no match raises a
 * business error.
 */
package com.fenlevik.edi.crystalreportexport.service.config;

import com.fenlevik.edi.common.exception.BusinessObjectException;
import com.fenlevik.edi.crystalreportexport.model.bo.crystalreportexport.ICrystalReportConfig;
import com.fenlevik.edi.crystalreportexport.repository.CrystalReportExportRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @desc: 水晶报表导出-导出配置
 */
@Component
public class CrystalReportBaseInfo {

  @Autowired
  private CrystalReportExportRepository crystalReportExportRepository;

  /**
   * Filled from the repository on first lookup; refetched only while it is empty.
   */
  private List<ICrystalReportConfig> crystalReportConfigs;

  /**
   * Holds only codes that already matched, keyed by the caller's configCode.
   */
  private Map<String, ICrystalReportConfig> crystalReportConfigMap;

  public CrystalReportBaseInfo(){
    this.crystalReportConfigMap=new HashMap<>();
  }

  private  List<ICrystalReportConfig> getCrystalReportConfigList(){
    if (this.crystalReportConfigs!=null && this.crystalReportConfigs.size()>0){
      return this.crystalReportConfigs;
    }
    this.crystalReportConfigs=this.crystalReportExportRepository.fetchCrystalReportExports();
    return this.crystalReportConfigs;
  }

  public  ICrystalReportConfig getCrystalReportConfig(String configCode){
    if (this.crystalReportConfigs==null ||  this.crystalReportConfigs.size()<=0){
      this.getCrystalReportConfigList();
    }
    if (this.crystalReportConfigMap.keySet().contains(configCode)){
      return this.crystalReportConfigMap.get(configCode);
    }
    for (ICrystalReportConfig config:this.crystalReportConfigs){
       // Compares the docEntry's string form, so configCode "12" finds the config whose docEntry
       // is 12; the first match wins.
       if (config.getDocEntry().toString().equals(configCode)){
           this.crystalReportConfigMap.put(configCode,config);
           return config;
       }
    }
      // Misses are not cached, so each failing code rescans the list before throwing with code
      // "401".
      throw new BusinessObjectException("401","未找到匹配的水晶报表模板");
  }
}
