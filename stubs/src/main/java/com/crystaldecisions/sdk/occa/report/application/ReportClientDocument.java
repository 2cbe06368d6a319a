/*
 * Stand-in for the report runtime's document, which no registry serves. It does not lay out the
 * template: open only checks that the template file exists, the one table of the template takes
 * the template's base name as its alias, the rows bound to it become the report source that the
 * viewer bean shows, and the PDF export lists the template name, the columns and each row.
 */
package com.crystaldecisions.sdk.occa.report.application;

import com.crystaldecisions.sdk.occa.report.exportoptions.ReportExportFormat;
import com.crystaldecisions.sdk.occa.report.lib.ReportSDKException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

/**
 * Holds one opened template's name and table alias, plus a table model of bound rows that the
 * inner controllers share; open must come first so that setDataSource can match the alias, and
 * export lists whatever rows were bound last, since close clears only the name and alias.
 */
public class ReportClientDocument {
    private String templateName;
    private String tableAlias;
    private final DefaultTableModel rows = new DefaultTableModel();

    public void setReportAppServer(String reportAppServer) {
        // the stand-in always runs in process
    }

    public void open(String path, int options) throws ReportSDKException {
        if (!new File(path).isFile() && getClass().getClassLoader().getResource(path) == null) {
            throw new ReportSDKException("report template not found: " + path);
        }
        templateName = new File(path).getName();
        tableAlias = templateName.replaceFirst("\\.rpt$", "");
    }

    public DatabaseController getDatabaseController() {
        return new DatabaseController();
    }

    public DataDefController getDataDefController() {
        return new DataDefController();
    }

    public PrintOutputController getPrintOutputController() {
        return new PrintOutputController();
    }

    public TableModel getReportSource() {
        return rows;
    }

    public void close() {
        templateName = null;
        tableAlias = null;
    }

    public class DatabaseController {
        public Database getDatabase() {
            return new Database();
        }

        /** Reads every row now, since the caller may close the result set afterwards. */
        public void setDataSource(ResultSet resultSet, String alias, String tableName) throws ReportSDKException {
            if (!alias.equals(tableAlias)) {
                throw new ReportSDKException("no table " + alias + " in " + templateName);
            }
            try {
                ResultSetMetaData metaData = resultSet.getMetaData();
                Vector<String> columns = new Vector<>();
                for (int i = 1; i <= metaData.getColumnCount(); i++) {
                    columns.add(metaData.getColumnLabel(i));
                }
                Vector<Vector<Object>> data = new Vector<>();
                while (resultSet.next()) {
                    Vector<Object> row = new Vector<>();
                    for (int i = 1; i <= columns.size(); i++) {
                        row.add(resultSet.getObject(i));
                    }
                    data.add(row);
                }
                rows.setDataVector(data, columns);
            } catch (SQLException ex) {
                throw new ReportSDKException(ex.getMessage(), ex);
            }
        }
    }

    public class Database {
        public Tables getTables() {
            return new Tables();
        }
    }

    public class Tables {
        public Table getTable(int index) {
            if (index != 0) {
                throw new IndexOutOfBoundsException("the template has one table, not " + (index + 1));
            }
            return new Table();
        }
    }

    public class Table {
        public String getAlias() {
            return tableAlias;
        }
    }

    public class DataDefController {
        public ParameterFieldController getParameterFieldController() {
            return new ParameterFieldController();
        }
    }

    public class ParameterFieldController {
    }

    public class PrintOutputController {
        /**
         * The format argument is ignored and a plain PDF listing always comes back, whereas the
         * report runtime exports the laid-out report in the format asked for.
         */
        public InputStream export(ReportExportFormat format) throws ReportSDKException {
            List<String> lines = new ArrayList<>();
            lines.add(templateName);
            List<String> columns = new ArrayList<>();
            for (int i = 0; i < rows.getColumnCount(); i++) {
                columns.add(rows.getColumnName(i));
            }
            lines.add(String.join("  ", columns));
            for (Vector<?> row : rows.getDataVector()) {
                List<String> values = new ArrayList<>();
                for (Object value : row) {
                    values.add(String.valueOf(value));
                }
                lines.add(String.join("  ", values));
            }
            try (PDDocument pdf = new PDDocument()) {
                PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
                PDPageContentStream text = null;
                float y = 0;
                for (String line : lines) {
                    if (y < 50) {
                        if (text != null) {
                            text.endText();
                            text.close();
                        }
                        PDPage page = new PDPage();
                        pdf.addPage(page);
                        text = new PDPageContentStream(pdf, page);
                        text.beginText();
                        text.setFont(font, 10);
                        y = page.getMediaBox().getHeight() - 50;
                        text.newLineAtOffset(50, y);
                    }
                    text.showText(line);
                    text.newLineAtOffset(0, -14);
                    y -= 14;
                }
                text.endText();
                text.close();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                pdf.save(out);
                return new ByteArrayInputStream(out.toByteArray());
            } catch (IOException ex) {
                throw new ReportSDKException(ex.getMessage(), ex);
            }
        }
    }
}
