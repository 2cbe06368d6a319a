/*
 * Holds one report export configuration: its key, template file path, SQL text, company code and
 * its parameter lines. Instances are filled through setters and read through the
 * ICrystalReportConfig interface, as the repository test does when it saves a configuration and
 * fetches it back.
 */
package com.fenlevik.edi.crystalreportexport.model.bo.crystalreportexport;

import java.util.ArrayList;
import java.util.List;

public class CrystalReportConfig implements ICrystalReportConfig {
    private Integer docEntry;
    private String filePath;
    private String sql;
    private String companyCode;
    /**
     * Starts as an empty list so lines can be added through the getter, which hands back this same
     * list; the setter replaces the list with whatever it is given.
     */
    private List<ICrystalReportExportParamConfig> crystalReportExportParamConfigs = new ArrayList<>();

    @Override
    public Integer getDocEntry() {
        return docEntry;
    }

    @Override
    public void setDocEntry(Integer docEntry) {
        this.docEntry = docEntry;
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public void setSql(String sql) {
        this.sql = sql;
    }

    @Override
    public String getCompanyCode() {
        return companyCode;
    }

    @Override
    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    @Override
    public List<ICrystalReportExportParamConfig> getCrystalReportExportParamConfigs() {
        return crystalReportExportParamConfigs;
    }

    @Override
    public void setCrystalReportExportParamConfigs(List<ICrystalReportExportParamConfig> crystalReportExportParamConfigs) {
        this.crystalReportExportParamConfigs = crystalReportExportParamConfigs;
    }
}
