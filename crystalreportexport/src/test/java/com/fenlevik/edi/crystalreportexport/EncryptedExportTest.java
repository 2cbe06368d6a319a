/*
 * Runs one export with export.encrypt set and checks that the written file decrypts to the
 * expected PDF. It calls the service bean directly with configuration 1 and companyCode DEMO. It
 * then reverses the encryption by hand in the same way as Encrypt.aesEncrypt: the SHA-256 digest
 * of the key string serves as the AES key, with AES/ECB/PKCS5Padding.
 */
package com.fenlevik.edi.crystalreportexport;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenlevik.edi.crystalreportexport.model.dto.CrystalReportExportParam;
import com.fenlevik.edi.crystalreportexport.model.dto.CrystalReportParam;
import com.fenlevik.edi.crystalreportexport.service.CrystalReportExportService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest(properties = "export.encrypt=true")
class EncryptedExportTest {

    @Autowired
    private CrystalReportExportService crystalReportExportService;

    @TempDir
    Path dir;

    @Test
    void encryptedFileDecryptsToThePdf() throws Exception {
        File file = dir.resolve("demo.enc").toFile();
        CrystalReportParam param = new CrystalReportParam();
        param.setKey("companyCode");
        param.setValue("DEMO");
        CrystalReportExportParam exportParam = new CrystalReportExportParam();
        exportParam.setConfigCode("1");
        exportParam.setFilePath(file.getPath());
        exportParam.setCrystalReportParamList(Collections.singletonList(param));

        crystalReportExportService.exportCrystalReport(Collections.singletonList(exportParam));

        byte[] encrypted = Files.readAllBytes(file.toPath());
        // Decryption works only with the key string used to encrypt; any other string makes
        // doFinal fail or gives bytes that are not a PDF.
        byte[] key = MessageDigest.getInstance("SHA-256").digest("<ENCRYPT_KEY>".getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        File pdf = dir.resolve("demo.pdf").toFile();
        Files.write(pdf.toPath(), cipher.doFinal(encrypted));
        // Expects the same text as the plain export of configuration 1 with DEMO.
        assertTrue(CrystalReportExportTest.pdfText(pdf).contains("1 DEMO payroll-edf.rpt"));
    }
}
