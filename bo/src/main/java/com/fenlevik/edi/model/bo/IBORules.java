package com.fenlevik.edi.model.bo;

/**
 * 对象业务逻辑
 */
public interface IBORules {

    //数据强制一致性检查
    void check();
}
