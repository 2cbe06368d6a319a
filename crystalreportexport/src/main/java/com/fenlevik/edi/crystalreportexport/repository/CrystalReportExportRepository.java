/*
 * Storage contract for report configurations. Saving writes a config together with its parameter
 * definitions, and fetching returns every config with its parameter list filled in.
 */
package com.fenlevik.edi.crystalreportexport.repository;

import com.fenlevik.edi.crystalreportexport.model.bo.crystalreportexport.ICrystalReportConfig;

import java.util.List;

public interface CrystalReportExportRepository {
    /**
     * 保存crystal报表模板
     *
     * @param crystalReportExport 报表模板实体
     */
    void saveCrystalReportExport(ICrystalReportConfig crystalReportExport);

    /**
     * 查询crystal报表模板,并封装其他相关信息
     *
     * @return 报表模板集合
     */
    List<ICrystalReportConfig> fetchCrystalReportExports();
}
