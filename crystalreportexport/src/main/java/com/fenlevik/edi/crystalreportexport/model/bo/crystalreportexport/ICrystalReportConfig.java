/*
 * One report configuration: the template file opened for export, the SQL run for its data, a
 * company code, and its parameter definitions.
 */
package com.fenlevik.edi.crystalreportexport.model.bo.crystalreportexport;

import java.util.List;

public interface ICrystalReportConfig {

    Integer getDocEntry();

    void setDocEntry(Integer docEntry);

    String getFilePath();

    void setFilePath(String filePath);

    String getSql();

    void setSql(String sql);

    String getCompanyCode();

    void setCompanyCode(String companyCode);

    /**
     * The repository appends loaded parameters to this list, so implementations must return a
     * non-null, mutable list.
     */
    List<ICrystalReportExportParamConfig> getCrystalReportExportParamConfigs();

    void setCrystalReportExportParamConfigs(List<ICrystalReportExportParamConfig> crystalReportExportParamConfigs);
}
