/*
 * One parameter line of a report export configuration, tied to its configuration by docEntry and
 * ordered by lineId; in the tests parameterName matches a {name} placeholder in the
 * configuration's SQL.
 */
package com.fenlevik.edi.crystalreportexport.model.bo.crystalreportexport;

public class CrystalReportExportParamConfig implements ICrystalReportExportParamConfig {
    private Integer docEntry;
    /**
     * The repository test numbers lines from 1 in list order.
     */
    private Integer lineId;
    private String parameterName;

    @Override
    public Integer getDocEntry() {
        return docEntry;
    }

    @Override
    public void setDocEntry(Integer docEntry) {
        this.docEntry = docEntry;
    }

    @Override
    public Integer getLineId() {
        return lineId;
    }

    @Override
    public void setLineId(Integer lineId) {
        this.lineId = lineId;
    }

    @Override
    public String getParameterName() {
        return parameterName;
    }

    @Override
    public void setParameterName(String parameterName) {
        this.parameterName = parameterName;
    }
}
