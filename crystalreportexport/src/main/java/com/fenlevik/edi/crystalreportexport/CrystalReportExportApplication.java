/*
 * Starts the Spring Boot application and has MyBatis register the mapper interfaces found in the
 * mapper package, including the report configuration mapper.
 */
package com.fenlevik.edi.crystalreportexport;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
@MapperScan(basePackages = "com.fenlevik.edi.crystalreportexport.mapper")
public class CrystalReportExportApplication {

    public static void main(String[] args) {
        SpringApplication.run(CrystalReportExportApplication.class, args);
    }

}
