/*
 * Names one report parameter, tied to its configuration by docEntry and identified within it by
 * lineId.
 */
package com.fenlevik.edi.crystalreportexport.model.bo.crystalreportexport;

public interface ICrystalReportExportParamConfig {

    Integer getDocEntry();

    void setDocEntry(Integer docEntry);

    Integer getLineId();

    void setLineId(Integer lineId);

    String getParameterName();

    void setParameterName(String parameterName);
}
