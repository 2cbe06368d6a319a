/*
 * REST endpoint that takes a JSON list of export requests and passes the whole list to the export
 * service in one call. It reports success or failure as a Result, so no exception reaches the
 * client.
 */
package com.fenlevik.edi.crystalreportexport.api;

import com.fenlevik.edi.crystalreportexport.model.dto.CrystalReportExportParam;
import com.fenlevik.edi.crystalreportexport.repository.CrystalReportExportRepository;
import com.fenlevik.edi.crystalreportexport.service.CrystalReportExportService;
import com.fenlevik.edi.model.dto.Result;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * crystal报表pdf生成
 */
@RestController
@RequestMapping("commonbase/v1/*")
public class CrystalReportExportController {

    private final Logger logger = LoggerFactory.getLogger(CrystalReportExportController.class);

    @Autowired
    private CrystalReportExportService crystalReportExportService;

    @Autowired
    private CrystalReportExportRepository crystalReportExportRepository;

    /**
     * 生成Crystal报表
     *
     * @param crystalReportParamList 生成Crystal报表参数
     * @return Result
     */
    @PostMapping("crystalreportexport")
    @ResponseBody
    public Result exportCrystalReport(@RequestBody List<CrystalReportExportParam> crystalReportParamList) {
        try {
            // Blocks until every report file is written or the first failure in list order
            // surfaces, so a long list keeps the HTTP request open.
            crystalReportExportService.exportCrystalReport(crystalReportParamList);
            return new Result().ok();
        } catch (Exception e) {
            logger.error("导出pdf异常：", e);
            return new Result().error("1", "Inner Error");
        }
    }
}
