/*
 * Stand-in for the report runtime, which no registry serves: the export formats it writes.
 */
package com.crystaldecisions.sdk.occa.report.exportoptions;

public enum ReportExportFormat {
    PDF
}
