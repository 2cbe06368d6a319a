/*
 * Stand-in for the report runtime, which no registry serves: a failure to open, bind or export a
 * report.
 */
package com.crystaldecisions.sdk.occa.report.lib;

public class ReportSDKException extends ReportSDKExceptionBase {

    public ReportSDKException(String message) {
        super(message, null);
    }

    public ReportSDKException(String message, Throwable cause) {
        super(message, cause);
    }
}
