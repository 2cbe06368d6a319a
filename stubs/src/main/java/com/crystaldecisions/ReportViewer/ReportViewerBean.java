/*
 * Stand-in for the report runtime's Swing viewer, which no registry serves: once started it shows
 * the columns and rows bound to the report source it is given, and nothing before that.
 */
package com.crystaldecisions.ReportViewer;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public class ReportViewerBean extends JScrollPane {
    private final JTable table = new JTable();

    public void start() {
        setViewportView(table);
    }

    public void setReportSource(TableModel reportSource) {
        table.setModel(reportSource);
    }
}
