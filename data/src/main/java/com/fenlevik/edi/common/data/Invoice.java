/*
 * Holds a base entry and an item code as private strings, with no accessors.
 */
package com.fenlevik.edi.common.data;

public class Invoice {
    private String baseEntry;
    private String itemCode;
}
