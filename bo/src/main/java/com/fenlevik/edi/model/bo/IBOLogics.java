/*
 * Declares one no-argument initial() hook, which IBusinessObject inherits alongside check().
 */
package com.fenlevik.edi.model.bo;

public interface IBOLogics {
    //初始化
    void initial();
}
