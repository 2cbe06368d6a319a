package com.fenlevik.edi.model.bo;

//简单的一对多数据
public interface IBOSimpleData {
}
