/*
 * Data access for report configurations and their parameter definitions. Parameter rows are tied
 * to a config by docEntry. The repository inserts a config before its parameters, and on reads
 * fetches configs first, then the parameters of each.
 */
package com.fenlevik.edi.crystalreportexport.mapper;

import com.fenlevik.edi.crystalreportexport.model.bo.crystalreportexport.ICrystalReportConfig;
import com.fenlevik.edi.crystalreportexport.model.bo.crystalreportexport.ICrystalReportExportParamConfig;

import java.util.List;

import org.springframework.stereotype.Component;

@Component
public interface CrystalReportExportMapper {
    /**
     * 将CrystalReport配置信息写文件表里
     *
     * @param crystalReportConfig crystalReport配置
     */
    void insertCrystalReportConfig(ICrystalReportConfig crystalReportConfig);

    /**
     * 查询CrystalReport配置信息
     *
     * @return List
     */
    List<ICrystalReportConfig> searchCrystalReportConfigs();

    /**
     * 将文件参数配置写入文件参数表
     *
     * @param crystalReportExportParamConfig crystal报表参数
     */
    void insertCrystalReportExportParamConfig(ICrystalReportExportParamConfig crystalReportExportParamConfig);

    /**
     * 查询CrystalReport参数配置信息
     *
     * @param docEntry 单据编号
     * @return List
     */
    List<ICrystalReportExportParamConfig> searchCrystalReportExportParamConfigs(Integer docEntry);
}
