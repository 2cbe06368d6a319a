/*
 * Wraps Invoice entries in this package's own List type rather than java.util.List.
 */
package com.fenlevik.edi.common.data;

public class SaleInvoice {
    private List<Invoice> invoiceList;
}
