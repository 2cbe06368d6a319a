/*
 * Document-type business objects add a Long entry key to IBusinessObject's contract.
 */
package com.fenlevik.edi.model.bo;

//单据型的Bo对象，需要从此接口上继承
public interface IBODocument extends IBusinessObject {
    Long getDocEntry();

    void setDocEntry(Long docEntry);
}
