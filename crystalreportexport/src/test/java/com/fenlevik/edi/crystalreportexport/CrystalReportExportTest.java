/*
 * Drives the export endpoint through MockMvc with a JSON list of export items and checks the PDFs
 * written under target/export, set by the export.dir property. One test runs a three-item export
 * with a template added for the test, then polls PostgreSQL's pg_stat_activity until the report
 * sessions are gone. The other covers an unknown configuration and a target path outside the
 * export folder; each gets code 1 and writes no file.
 */
package com.fenlevik.edi.crystalreportexport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.ResultMatcher;

@SpringBootTest(properties = "export.dir=target/export")
@AutoConfigureMockMvc
@ExtendWith(OutputCaptureExtension.class)
class CrystalReportExportTest {

    /**
     * Shared by the inserted configuration and the session count; the configuration appends
     * "{docEntry}", and the item's docEntry value 901 selects the row asserted in other.pdf.
     */
    private static final String REPORT_SQL = "select doc_entry, company_code from crystal_report_config where doc_entry = ";

    private static final ResultMatcher INNER_ERROR = content().json("{\"code\":\"1\",\"message\":\"Inner Error\"}");

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @TempDir
    Path dir;

    @Test
    void exportWritesPdfOfRowsChosenByParameterWithTheConfiguredTemplate() throws Exception {
        // target/export survives between runs, so old PDFs are removed first; otherwise the
        // content checks could read files from an earlier run.
        for (String name : new String[] {"demo.pdf", "quoted.pdf", "other.pdf"}) {
            Files.deleteIfExists(new File("target/export", name).toPath());
        }
        // An empty file in the temporary directory becomes configuration 901's file path; its name
        // other.rpt later shows in the PDF text.
        File template = Files.createFile(dir.resolve("other.rpt")).toFile();
        jdbcTemplate.update("insert into crystal_report_config (doc_entry, file_path, sql, company_code) values (?, ?, ?, ?)",
                901, template.getPath(), REPORT_SQL + "{docEntry}", "TEST");
        // The class is not transactional, so the inserted row is deleted in finally even when an
        // assertion fails.
        try {
            // Two items use sample configuration 1 with different companyCode values; the third
            // uses configuration 901 and filters by docEntry.
            String body = "[" + item("1", "demo.pdf", "companyCode", "DEMO") + ","
                    + item("1", "quoted.pdf", "companyCode", "x' or 'a'='a") + ","
                    + item("901", "other.pdf", "docEntry", "901") + "]";

            export(body).andExpect(content().json("{\"code\":\"0\",\"message\":\"ok\"}"));

            assertTrue(pdfText(new File("target/export/demo.pdf")).contains("1 DEMO payroll-edf.rpt"));
            // the value is bound as a parameter, so it stays one string that matches no row
            assertFalse(pdfText(new File("target/export/quoted.pdf")).contains("DEMO"));
            assertTrue(pdfText(new File("target/export/other.pdf")).contains("other.rpt doc_entry company_code 901 TEST"));
            // the report connections are closed once the files are written
            long deadline = System.currentTimeMillis() + 5000;
            // Polls every 50 ms for up to 5 s, since sessions may end shortly after the response;
            // the final assertEquals reports any count left.
            while (openReportConnections() > 0 && System.currentTimeMillis() < deadline) {
                Thread.sleep(50);
            }
            assertEquals(0, openReportConnections());
        } finally {
            jdbcTemplate.update("delete from crystal_report_config where doc_entry = ?", 901);
        }
    }

    @Test
    void failedExportAnswersInnerErrorAndWritesNoFile(CapturedOutput output) throws Exception {
        // Configuration 404 is never inserted, so unknown.pdf names a missing configuration;
        // outside.pdf lies in the temporary directory, outside target/export.
        File unknown = new File("target/export/unknown.pdf");
        File outside = dir.resolve("outside.pdf").toFile();

        export("[" + item("404", unknown.getName(), "companyCode", "DEMO") + "]").andExpect(INNER_ERROR);
        // BusinessObjectException messages read "code: text", so this matches a thrown code of 401
        // in the captured log.
        assertTrue(output.getOut().contains("BusinessObjectException: 401"));
        assertFalse(unknown.exists());
        export("[" + item("1", outside.getPath(), "companyCode", "DEMO") + "]").andExpect(INNER_ERROR);
        assertFalse(outside.exists());
    }

    private ResultActions export(String body) throws Exception {
        return mockMvc.perform(post("/commonbase/v1/crystalreportexport").contentType(MediaType.APPLICATION_JSON).content(body));
    }

    /**
     * Counts sessions whose current or last query starts with REPORT_SQL; this counting query
     * starts with select count(*), so it never counts itself.
     */
    private int openReportConnections() {
        return jdbcTemplate.queryForObject("select count(*) from pg_stat_activity where query like ?", Integer.class,
                REPORT_SQL + "%");
    }

    /**
     * Builds one item's JSON by plain concatenation with no escaping, so the arguments must
     * contain no double quote or backslash.
     */
    private static String item(String configCode, String filePath, String key, String value) {
        return "{\"configCode\":\"" + configCode + "\",\"filePath\":\"" + filePath
                + "\",\"crystalReportParamList\":[{\"key\":\"" + key + "\",\"value\":\"" + value + "\"}]}";
    }

    /**
     * Extracts the PDF's text with PDFBox and collapses each whitespace run to one space, so
     * phrases match across line breaks; EncryptedExportTest reuses it.
     */
    static String pdfText(File pdf) throws IOException {
        try (PDDocument document = Loader.loadPDF(pdf)) {
            return new PDFTextStripper().getText(document).replaceAll("\\s+", " ");
        }
    }
}
