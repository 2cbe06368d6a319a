/*
 * Stand-in for the report runtime, which no registry serves: a report parameter field. The
 * stand-in's templates declare no parameters, so it holds nothing.
 */
package com.crystaldecisions.sdk.occa.report.data;

public class ParameterField {
}
