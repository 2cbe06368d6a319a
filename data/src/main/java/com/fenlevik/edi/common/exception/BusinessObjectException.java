/*
 * Runtime exception whose message joins code and text as "code: text".
 */
package com.fenlevik.edi.common.exception;

//业务对象异常，带业务错误码
public class BusinessObjectException extends RuntimeException {

    public BusinessObjectException(String code, String message) {
        super(code + ": " + message);
    }
}
