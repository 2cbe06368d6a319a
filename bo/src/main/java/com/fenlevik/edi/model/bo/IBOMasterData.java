package com.fenlevik.edi.model.bo;

//主数据型Bo
public interface IBOMasterData {
}
