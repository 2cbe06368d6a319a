/*
 * Holds a card code, a document entry and sale invoices in this package's List type.
 */
package com.fenlevik.edi.common.data;

public class SalesInvoiceData {
    private String cardCode;
    private String docEntry;
    private List<SaleInvoice> saleInvoices;

    public void fetchSaleInvoiceData(String docEntry){

    }
}
