/*
 * Checks the export configuration repository against the Spring test context's database. The
 * config helper builds a configuration with a fixed file path, SQL and company code and numbers
 * its parameter lines from 1. One test saves such a configuration and finds it again among all
 * fetched ones; the other expects a failing save to surface as DBException. Class-level
 * @Transactional rolls each test back, so saved rows do not persist.
 */
package com.fenlevik.edi.crystalreportexport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fenlevik.edi.common.exception.DBException;
import com.fenlevik.edi.crystalreportexport.model.bo.crystalreportexport.CrystalReportConfig;
import com.fenlevik.edi.crystalreportexport.model.bo.crystalreportexport.CrystalReportExportParamConfig;
import com.fenlevik.edi.crystalreportexport.model.bo.crystalreportexport.ICrystalReportConfig;
import com.fenlevik.edi.crystalreportexport.repository.CrystalReportExportRepository;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest
@Transactional
class CrystalReportExportRepositoryTest {

    @Autowired
    private CrystalReportExportRepository crystalReportExportRepository;

    private static CrystalReportConfig config(int docEntry, String... parameterNames) {
        CrystalReportConfig config = new CrystalReportConfig();
        config.setDocEntry(docEntry);
        config.setFilePath("payroll-edf.rpt");
        config.setSql("select '{year}', '{month}'");
        config.setCompanyCode("TEST");
        for (int i = 0; i < parameterNames.length; i++) {
            CrystalReportExportParamConfig paramConfig = new CrystalReportExportParamConfig();
            paramConfig.setDocEntry(docEntry);
            paramConfig.setLineId(i + 1);
            paramConfig.setParameterName(parameterNames[i]);
            config.getCrystalReportExportParamConfigs().add(paramConfig);
        }
        return config;
    }

    @Test
    void savedConfigIsFetchedWithItsParameterConfigs() {
        crystalReportExportRepository.saveCrystalReportExport(config(900, "year", "month"));

        // findFirst().get() throws NoSuchElementException when no fetched configuration has
        // docEntry 900, which fails the test.
        ICrystalReportConfig fetched = crystalReportExportRepository.fetchCrystalReportExports().stream()
                .filter(config -> config.getDocEntry() == 900).findFirst().get();
        assertEquals("select '{year}', '{month}'", fetched.getSql());
        assertEquals("TEST", fetched.getCompanyCode());
        assertEquals(2, fetched.getCrystalReportExportParamConfigs().size());
        // Index 1 holding month relies on the fetched lines keeping their lineId order.
        assertEquals("month", fetched.getCrystalReportExportParamConfigs().get(1).getParameterName());
    }

    @Test
    void databaseFailureOnSaveBecomesDBException() {
        // docEntry 1 is the shipped sample config
        assertThrows(DBException.class, () -> crystalReportExportRepository.saveCrystalReportExport(config(1)));
    }
}
