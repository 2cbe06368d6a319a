/*
 * One export request: configCode selects the report configuration, filePath is the output file
 * relative to the export directory, and the list supplies values for the SQL placeholders.
 */
package com.fenlevik.edi.crystalreportexport.model.dto;

import java.util.List;

public class CrystalReportExportParam {
    private String configCode;
    private String filePath;
    /**
     * Key/value pairs for the SQL placeholders; when a key repeats, only its first value is used.
     */
    private List<CrystalReportParam> crystalReportParamList;


    public String getConfigCode() {
        return configCode;
    }

    public void setConfigCode(String configCode) {
        this.configCode = configCode;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public List<CrystalReportParam> getCrystalReportParamList() {
        return crystalReportParamList;
    }

    public void setCrystalReportParamList(List<CrystalReportParam> crystalReportParamList) {
        this.crystalReportParamList = crystalReportParamList;
    }
}
