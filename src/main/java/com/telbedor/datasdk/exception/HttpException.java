/*
 * An HTTP failure exception that can carry an int code next to the usual message and cause. Each
 * constructor of BaseException has a matching form with the code added. When no code is given,
 * getExceptionCode returns 0.
 */
package com.telbedor.datasdk.exception;

/**
 * http异常
 */

public class HttpException extends BaseException {

    private static final long serialVersionUID = 1L;

    /**
     * Stays 0 unless one of the code-taking constructors sets it.
     */
    private int exceptionCode;

    public HttpException() {
        super();
    }

    public HttpException(String msg) {
        super(msg);
    }

    public HttpException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }

    public HttpException(int exceptionCode) {
        super();
        this.exceptionCode = exceptionCode;
    }

    public HttpException(int exceptionCode, String msg) {
        super(msg);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(int exceptionCode, String msg, Throwable cause) {
        super(msg, cause);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(int exceptionCode, Throwable cause) {
        super(cause);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
