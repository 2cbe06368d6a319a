/*
 * Turns each export request into a PDF file under the configured export directory. Up to five
 * exports run at once on a thread pool created for each call. Each task checks its target path,
 * builds the PDF through exportPDF, optionally encrypts the bytes with the Encrypt helper, and
 * writes the file. The caller blocks until all tasks finish and sees the first failure in
 * submission order.
 */
package com.fenlevik.edi.crystalreportexport.service;

import com.fenlevik.edi.common.tools.Encrypt;
import com.fenlevik.edi.crystalreportexport.model.bo.crystalreportexport.ICrystalReportConfig;
import com.fenlevik.edi.crystalreportexport.model.dto.CrystalReportExportParam;
import com.fenlevik.edi.crystalreportexport.model.dto.CrystalReportParam;
import com.fenlevik.edi.crystalreportexport.service.config.CrystalReportBaseInfo;
import com.crystaldecisions.report.web.viewer.CrystalReportViewer;
import com.crystaldecisions.reports.sdk.ReportClientDocument;
import com.crystaldecisions.sdk.occa.report.exportoptions.ReportExportFormat;
import com.crystaldecisions.sdk.occa.report.lib.ReportSDKException;
import com.crystaldecisions.sdk.occa.report.lib.ReportSDKExceptionBase;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * Crystal Report PDF导出服务
 *
 */
@Service
public class CrystalReportExportService {
    private static final Logger logger = LoggerFactory.getLogger(CrystalReportExportService.class);
    private static final int numOfEncAndDec = 153;

    /**
     * When true, the whole PDF is read into memory and encrypted before writing; when false, the
     * stream is copied straight to the file.
     */
    @Value("${export.encrypt}")
    private boolean fileEncrypt;

    /**
     * Root for all output. Each request's filePath is resolved against it and rejected if it leads
     * outside.
     */
    @Value("${export.dir}")
    private String exportDir;

    @Autowired
    private CrystalReportBaseInfo crystalReportBaseInfo;

    @Autowired
    private CrystalReportData crystalReportData;

    /**
     * 多线程调取Crystal报表数据
     *
     * @param crystalReportExportParamList 生成PDF报表参数
     * @throws InterruptedException InterruptedException
     * @throws ExecutionException   ExecutionException
     * @throws TimeoutException     TimeoutException
     */
    public void exportCrystalReport(List<CrystalReportExportParam> crystalReportExportParamList)
            throws InterruptedException, ExecutionException, TimeoutException {
        //创建多线程线程池，用于报表多线程调用
        ThreadFactory namedThreadFactory =
                new ThreadFactoryBuilder()
                        .setNameFormat("thread-call-runner-%d")
                        .build();

        // At most five reports export at once, and the rest wait in the unbounded queue. Each call
        // builds its own pool, so concurrent requests do not share threads.
        int size = 5;

        ExecutorService executors = new ThreadPoolExecutor(size, size,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>(),
                namedThreadFactory);

        Encrypt encryptTools = new Encrypt("<ENCRYPT_KEY>");
        // Made absolute and normalized so the startsWith check compares whole, like-for-like
        // paths.
        Path exportBase = Paths.get(exportDir).toAbsolutePath().normalize();

        List<Future<String>> futures = new ArrayList<>();
        for (CrystalReportExportParam crystalReportExportParam : crystalReportExportParamList) {
            futures.add(executors.submit(() -> {
                InputStream reportInputStream = null;
                try {
                    // 文件只写入导出目录内
                    Path exportPath = exportBase.resolve(crystalReportExportParam.getFilePath()).normalize();
                    // With base /data/out, "a/b.pdf" resolves to /data/out/a/b.pdf and passes,
                    // while "../x.pdf" normalizes to /data/x.pdf and fails. An absolute filePath
                    // replaces the base and is checked the same way.
                    if (!exportPath.startsWith(exportBase)) {
                        throw new IOException("file path outside " + exportBase + ": " + crystalReportExportParam.getFilePath());
                    }
                    // The path is checked first, so a rejected request never opens the template or
                    // queries the database.
                    reportInputStream = this.exportPDF(crystalReportExportParam.getConfigCode(), crystalReportExportParam.getCrystalReportParamList());
                    if (fileEncrypt) {
                        byte[] inputByte = IOUtils.toByteArray(reportInputStream);
                        byte[] inputByteEncrypt = encryptTools.aesEncrypt(inputByte);
                        InputStream reportInputStreamEncrypt = new ByteArrayInputStream(inputByteEncrypt);
                        // copyInputStreamToFile creates missing parent directories and overwrites
                        // an existing file, so two requests with the same filePath leave whichever
                        // finished last.
                        FileUtils.copyInputStreamToFile(reportInputStreamEncrypt, exportPath.toFile());
                    } else {
                        FileUtils.copyInputStreamToFile(reportInputStream, exportPath.toFile());
                    }
                    return crystalReportExportParam.getFilePath();
                } catch (Exception e) {
                    // Logged here so failures of tasks whose Future is never read, after an
                    // earlier failure, still reach the log. Rethrowing marks this task's Future as
                    // failed.
                    logger.error("", e);
                    throw e;
                } finally {
                    if (reportInputStream != null) {
                        reportInputStream.close();
                    }
                }
            }));
        }
        // 已提交的任务执行完后释放线程
        executors.shutdown();
        // 等待全部导出完成，任一失败则抛出ExecutionException
        for (Future<String> future : futures) {
            // Futures are read in submission order, so the first failure by position is reported.
            // Once get throws, the remaining tasks keep running unawaited.
            future.get();
        }
    }

    /**
     * crystal报表数据导出成PDF流
     *
     * @param configCode crystal设置编码
     * @param params     report打印查询sql语句的参数
     * @return PDF输入流
     * @throws ReportSDKExceptionBase
     * @throws SQLException
     * @throws ClassNotFoundException
     */
    private InputStream exportPDF(String configCode, List<CrystalReportParam> params)
            throws ReportSDKExceptionBase, SQLException, ClassNotFoundException {

        // Looks up the configuration by code, opens its template, runs its SQL with the given
        // params, binds the rows to the template's first table, and exports as PDF.
        ReportClientDocument reportClientDoc = new ReportClientDocument();
        ResultSet resultSet = null;
        try {

            ICrystalReportConfig crystalReportConfig = crystalReportBaseInfo.getCrystalReportConfig(configCode);

            reportClientDoc.open(crystalReportConfig.getFilePath(), 8);

            logger.info("open crystal successful");
            CrystalReportViewer viewer = new CrystalReportViewer();
            viewer.getDatabaseLogonInfos();
            reportClientDoc.getDataDefController().getParameterFieldController();
            resultSet = crystalReportData.fetchCrystalReportData(crystalReportConfig, params);
            // Only the first table of the template gets data; its alias names the table whose
            // source is replaced by the result set.
            String tableAlias = reportClientDoc.getDatabaseController().getDatabase().getTables().getTable(0).getAlias();
            reportClientDoc.getDatabaseController().setDataSource(resultSet, tableAlias, "resultsetTable");

            return reportClientDoc.getPrintOutputController().export(ReportExportFormat.PDF);
        } catch (ReportSDKException ex) {
            throw ex;
        } catch (ReportSDKExceptionBase ex) {
            throw ex;
        } finally {
            // Runs on success and failure alike. It closes the document, then the result set,
            // statement and connection that fetchCrystalReportData left open for this method.
            reportClientDoc.close();
            if (resultSet != null) {
                // The statement and connection are taken before the result set is closed, because
                // JDBC getters throw on closed objects.
                Statement statement = resultSet.getStatement();
                Connection connection = statement.getConnection();
                resultSet.close();
                statement.close();
                connection.close();
            }
        }
    }
}
