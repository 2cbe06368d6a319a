/*
 * Carries an API reply's code and message; ok() sets code "0" and message "ok", error() sets both
 * as given, and each returns the same instance for chaining.
 */
package com.fenlevik.edi.model.dto;

//接口返回结果
public class Result {
    private String code;
    private String message;

    public Result ok() {
        this.code = "0";
        this.message = "ok";
        return this;
    }

    public Result error(String code, String message) {
        this.code = code;
        this.message = message;
        return this;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
