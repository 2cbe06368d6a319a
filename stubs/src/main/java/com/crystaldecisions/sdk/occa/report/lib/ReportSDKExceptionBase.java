/*
 * Stand-in for the report runtime, which no registry serves: base of its checked exceptions.
 */
package com.crystaldecisions.sdk.occa.report.lib;

public class ReportSDKExceptionBase extends Exception {

    public ReportSDKExceptionBase(String message, Throwable cause) {
        super(message, cause);
    }
}
