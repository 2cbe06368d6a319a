/*
 * Implements the repository on top of the MyBatis mapper. Saving inserts the config row first,
 * then one row per parameter definition. Loading reads all configs, then runs one parameter query
 * per config by its docEntry and appends the rows to that config's own list. Only saving
 * translates failures; mapper errors during loading propagate unchanged.
 */
package com.fenlevik.edi.crystalreportexport.repository.imp;

import com.fenlevik.edi.common.exception.BusinessException;
import com.fenlevik.edi.common.exception.BusinessObjectException;
import com.fenlevik.edi.common.exception.DBException;
import com.fenlevik.edi.crystalreportexport.mapper.CrystalReportExportMapper;
import com.fenlevik.edi.crystalreportexport.model.bo.crystalreportexport.ICrystalReportConfig;
import com.fenlevik.edi.crystalreportexport.model.bo.crystalreportexport.ICrystalReportExportParamConfig;
import com.fenlevik.edi.crystalreportexport.repository.CrystalReportExportRepository;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CrystalReportExportRepositoryImp implements CrystalReportExportRepository {
    private final Logger logger = LoggerFactory.getLogger(CrystalReportExportRepositoryImp.class);

    @Autowired
    private CrystalReportExportMapper crystalReportExportMapper;

    @Override
    public void saveCrystalReportExport(ICrystalReportConfig crystalReportExport) {
        try {
            crystalReportExportMapper.insertCrystalReportConfig(crystalReportExport);
            // A null parameter list throws NullPointerException here, which the final catch turns
            // into a DBException.
            for (ICrystalReportExportParamConfig crystalReportExportParamConfig: crystalReportExport.getCrystalReportExportParamConfigs()) {
                crystalReportExportMapper.insertCrystalReportExportParamConfig(crystalReportExportParamConfig);
            }
        } catch (BusinessException ex) {
            logger.error("保存异常", ex);
            throw ex;
        } catch (BusinessObjectException ex) {
            logger.error("保存异常", ex);
            throw ex;
        } catch (Exception ex) {
            logger.error("保存异常", ex);
            throw new DBException("保存异常", ex.getMessage());
        }
    }

    @Override
    public List<ICrystalReportConfig> fetchCrystalReportExports() {
        List<ICrystalReportConfig> crystalReportConfigs = new ArrayList<>();
        crystalReportConfigs = crystalReportExportMapper.searchCrystalReportConfigs();
        // Costs one extra query per configuration; docEntry selects that config's parameter rows.
        for(ICrystalReportConfig crystalReportConfig:crystalReportConfigs){
            crystalReportConfig.getCrystalReportExportParamConfigs().addAll(crystalReportExportMapper.searchCrystalReportExportParamConfigs(crystalReportConfig.getDocEntry()));
        }
        return crystalReportConfigs;
    }
}
