package com.velretia.data.net.response;

/**
 * The envelope of every answer: error 0 is success, -4001 an expired session; msg says why.
 */
public class BaseResp {
    private int error;
    private String msg;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
