package com.fenlevik.edi.common.exception;

//业务异常
public class BusinessException extends RuntimeException {
}
