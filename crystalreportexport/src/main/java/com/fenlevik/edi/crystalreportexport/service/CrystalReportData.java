/*
 * Runs a configuration's SQL with request values bound as JDBC parameters and returns the open
 * result set. Placeholders written as {key} or '{key}' become ? in order of appearance, and their
 * values are bound by position. On success the caller owns the result set, its statement and its
 * connection.
 */
package com.fenlevik.edi.crystalreportexport.service;

import com.fenlevik.edi.crystalreportexport.model.bo.crystalreportexport.ICrystalReportConfig;
import com.fenlevik.edi.crystalreportexport.model.dto.CrystalReportParam;
import com.fenlevik.edi.crystalreportexport.service.config.ConnectionFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @description：CrystalReport打印二次封装
 */
@Component
public class CrystalReportData {
    private static final Logger logger = LoggerFactory.getLogger(CrystalReportData.class);

    @Autowired
    private ConnectionFactory connectionFactory;

    /**
     * 获取crystal报表数据
     *
     * @param crystalReportConfig crystal报表设置
     * @param crystalReportParam  报表相关参数
     * @return ResultSet 报表数据结果集，关闭时由调用方一并关闭其statement及connection
     */
    public ResultSet fetchCrystalReportData(ICrystalReportConfig crystalReportConfig, List<CrystalReportParam> crystalReportParam) throws SQLException {

        Connection connection = null;
        try {
            connection = connectionFactory.createConnection();

            String sql = crystalReportConfig.getSql();
            Map<String, String> paramValues = new HashMap<>();
            for (CrystalReportParam crystalParam : crystalReportParam) {
                // putIfAbsent keeps the first value when a key appears more than once.
                paramValues.putIfAbsent(crystalParam.getKey(), crystalParam.getValue());
            }
            // {key}及'{key}'占位符改为?参数，参数值不会改写sql语句
            List<String> values = new ArrayList<>();
            StringBuffer parsedSql = new StringBuffer();
            // Example: "where code = '{code}' and qty > {qty}" with code=A1 and qty=5 becomes
            // "where code = ? and qty > ?" with values [A1, 5]. The optional quotes are consumed
            // with the braces.
            Matcher matcher = Pattern.compile("'?\\{([^}]*)\\}'?").matcher(sql);
            while (matcher.find()) {
                String value = paramValues.get(matcher.group(1));
                // A placeholder with no value, or a null value, stays in the SQL text unchanged
                // and binds nothing.
                if (value != null) {
                    values.add(value);
                    matcher.appendReplacement(parsedSql, "?");
                }
            }
            sql = matcher.appendTail(parsedSql).toString();
            logger.info("sql语句：" + sql);
            PreparedStatement statement = connection.prepareStatement(sql);
            for (int i = 0; i < values.size(); i++) {
                // Each value is bound as a String with target type Types.OTHER, leaving conversion
                // to the driver and database.
                statement.setObject(i + 1, values.get(i), Types.OTHER);
            }
            return statement.executeQuery();
        } catch (SQLException ex) {
            if (connection != null) {
                connection.close();
            }
            throw ex;
        }
    }

}
