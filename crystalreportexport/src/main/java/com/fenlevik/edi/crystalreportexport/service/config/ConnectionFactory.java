/*
 * Each createConnection call opens a new JDBC connection through DriverManager with the
 * spring.datasource URL, user and password; nothing here pools or closes it, so the caller must
 * close it.
 */
package com.fenlevik.edi.crystalreportexport.service.config;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * @desc: 水晶报表导出-按数据源配置创建报表数据库连接
 */
@Component
public class ConnectionFactory {

  @Value("${spring.datasource.url}")
  private String url;

  @Value("${spring.datasource.username}")
  private String username;

  @Value("${spring.datasource.password}")
  private String password;

  public Connection createConnection() throws SQLException {
    return DriverManager.getConnection(url, username, password);
  }
}
