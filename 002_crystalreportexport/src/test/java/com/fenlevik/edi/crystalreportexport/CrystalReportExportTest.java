package com.fenlevik.edi.crystalreportexport;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import java.io.File;
import java.io.IOException;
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
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
@ExtendWith(OutputCaptureExtension.class)
class CrystalReportExportTest {

    @Autowired
    private MockMvc mockMvc;

    @TempDir
    Path dir;

    @Test
    void exportWritesPdfOfRowsChosenByParameterAndSkipsUnknownConfig(CapturedOutput output) throws Exception {
        File demo = dir.resolve("demo.pdf").toFile();
        File quoted = dir.resolve("quoted.pdf").toFile();
        File unknown = dir.resolve("unknown.pdf").toFile();
        String body = "[" + item("1", demo, "DEMO") + "," + item("1", quoted, "x' or 'a'='a") + ","
                + item("404", unknown, "DEMO") + "]";

        mockMvc.perform(post("/commonbase/v1/crystalreportexport").contentType(MediaType.APPLICATION_JSON).content(body))
                .andExpect(content().json("{\"code\":\"0\",\"message\":\"ok\"}"));

        assertTrue(pdfText(awaitFile(demo)).contains("1 DEMO payroll-edf.rpt"));
        // the quote is doubled, so the value stays one string literal that matches no row
        assertFalse(pdfText(awaitFile(quoted)).contains("DEMO"));
        long deadline = System.currentTimeMillis() + 10000;
        while (!output.getOut().contains("401") && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertTrue(output.getOut().contains("BusinessObjectException: 401"));
        assertFalse(unknown.exists());
    }

    private static String item(String configCode, File file, String companyCode) {
        return "{\"configCode\":\"" + configCode + "\",\"filePath\":\"" + file.getPath()
                + "\",\"crystalReportParamList\":[{\"key\":\"companyCode\",\"value\":\"" + companyCode + "\"}]}";
    }

    static File awaitFile(File file) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (file.length() == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        Thread.sleep(100);
        return file;
    }

    static String pdfText(File pdf) throws IOException {
        try (PDDocument document = Loader.loadPDF(pdf)) {
            return new PDFTextStripper().getText(document).replaceAll("\\s+", " ");
        }
    }
}
