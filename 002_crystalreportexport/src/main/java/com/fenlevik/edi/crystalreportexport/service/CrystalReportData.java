package com.fenlevik.edi.crystalreportexport.service;

import com.fenlevik.edi.crystalreportexport.model.bo.crystalreportexport.ICrystalReportConfig;
import com.fenlevik.edi.crystalreportexport.model.dto.CrystalReportParam;
import com.fenlevik.edi.crystalreportexport.service.config.ConnectionFactory;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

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
     * @return ResultSet 报表数据结果集
     */
    public ResultSet fetchCrystalReportData(ICrystalReportConfig crystalReportConfig, List<CrystalReportParam> crystalReportParam) throws SQLException {

        Connection connection = null;
        try {
            connection = connectionFactory.createConnection();

            String sql = crystalReportConfig.getSql();
            for (CrystalReportParam crystalParam : crystalReportParam) {
                if (sql.contains("{" + crystalParam.getKey() + "}")) {
                    // 转义单引号，防止参数值改写sql语句
                    sql = sql.replace("{" + crystalParam.getKey() + "}", crystalParam.getValue().replace("'", "''"));
                }
            }
            logger.info("sql语句：" + sql);
            Statement statement = connection.createStatement();
            statement.executeQuery(sql);
            return statement.executeQuery(sql);
        } catch (SQLException ex) {
            throw ex;
        }
    }

}
