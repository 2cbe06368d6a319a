/*
 * Stand-in for the report runtime, which no registry serves: the document class of its server
 * package, which behaves as the application one.
 */
package com.crystaldecisions.reports.sdk;

public class ReportClientDocument extends com.crystaldecisions.sdk.occa.report.application.ReportClientDocument {
}
