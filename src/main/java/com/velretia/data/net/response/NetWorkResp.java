/*
 * Wraps a NetWork object, which holds a content string plus the text and URL of a button.
 */
package com.velretia.data.net.response;

public class NetWorkResp extends BaseResp {
    private NetWork network;

    public NetWork getNetwork() {
        return network;
    }

    public void setNetwork(NetWork network) {
        this.network = network;
    }

    /**
     * NetWork is an inner class, not a static one. Each instance holds a reference to an enclosing
     * NetWorkResp and can't be created with plain new outside one.
     */
    public class NetWork{
        String con;
        String btn_txt;
        String btn_url;

        public String getCon() {
            return con;
        }

        public void setCon(String con) {
            this.con = con;
        }

        public String getBtn_txt() {
            return btn_txt;
        }

        public void setBtn_txt(String btn_txt) {
            this.btn_txt = btn_txt;
        }

        public String getBtn_url() {
            return btn_url;
        }

        public void setBtn_url(String btn_url) {
            this.btn_url = btn_url;
        }
    }
}
