/*
 * Runtime exception whose message reads "message: detail".
 */
package com.fenlevik.edi.common.exception;

//数据库异常
public class DBException extends RuntimeException {

    public DBException(String message, String detail) {
        super(message + ": " + detail);
    }
}
