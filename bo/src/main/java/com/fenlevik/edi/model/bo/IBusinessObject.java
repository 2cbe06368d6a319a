/*
 * Combines check() and initial() with an object code and a String delete flag.
 */
package com.fenlevik.edi.model.bo;

//纯粹的业务逻辑，不要有任何和数据库相关的处理
//Business Logic Object
public interface IBusinessObject extends IBORules,IBOLogics {
    String getObjectCode();

    String getIsDelete();
    void setIsDelete(String isDelete);

}
