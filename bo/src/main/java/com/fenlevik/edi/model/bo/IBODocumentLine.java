package com.fenlevik.edi.model.bo;

//单据型Bo所属的明细Bo
public interface IBODocumentLine extends IBusinessObject {
}
