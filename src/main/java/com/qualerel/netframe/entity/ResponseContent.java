/*
 * Shape the gateway JSON response maps onto: a Header of four strings and a generic body. The
 * fields are private and body has no setter, so from outside it can only be filled reflectively,
 * as a JSON mapper does.
 */
package com.qualerel.netframe.entity;

/**
 * 网关响应内容：{"header":{...},"body":{...}}
 */
public class ResponseContent<T> {

    private Header header;
    private T body;

    public T getBody() {
        return body;
    }

    public static class Header {
        private String rspType;
        private String rspCode;
        private String rspDesc;
        /**
         * rspTime has a getter but no setter, unlike the other three header fields.
         */
        private String rspTime;

        public String getRspType() {
            return rspType;
        }

        public String getRspCode() {
            return rspCode;
        }

        public String getRspDesc() {
            return rspDesc;
        }

        public String getRspTime() {
            return rspTime;
        }

        public void setRspType(String rspType) {
            this.rspType = rspType;
        }

        public void setRspCode(String rspCode) {
            this.rspCode = rspCode;
        }

        public void setRspDesc(String rspDesc) {
            this.rspDesc = rspDesc;
        }
    }
}
