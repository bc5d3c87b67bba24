/*
 * Each constructor passes its message and cause unchanged to Exception, so subclasses keep both
 * for getMessage and getCause.
 */
package com.telbedor.datasdk.exception;

/**
 * Parent of the SDK's checked exceptions.
 */
public class BaseException extends Exception {

    private static final long serialVersionUID = 1L;

    public BaseException() {
        super();
    }

    public BaseException(String msg) {
        super(msg);
    }

    public BaseException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public BaseException(Throwable cause) {
        super(cause);
    }
}
