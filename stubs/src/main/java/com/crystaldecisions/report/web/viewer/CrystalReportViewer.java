/*
 * Stand-in for the report runtime's web viewer, which no registry serves. Nothing logs on through
 * it, so its logon list stays empty.
 */
package com.crystaldecisions.report.web.viewer;

import java.util.ArrayList;
import java.util.List;

public class CrystalReportViewer {
    private final List<Object> databaseLogonInfos = new ArrayList<>();

    public List<Object> getDatabaseLogonInfos() {
        return databaseLogonInfos;
    }
}
