/*
 * Fluent failure record: an int type (0 unless set) and a string code that stays null until
 * setCode or defaultCode is called.
 */
package com.qualerel.location;

/**
 * 定位失败信息
 */
public class FailInfo {
    private static final String DEFAULT_CODE = "-1";

    private int type;
    private String code;

    public FailInfo setType(int type) {
        this.type = type;
        return this;
    }

    public int getType() {
        return type;
    }

    public FailInfo setCode(String code) {
        this.code = code;
        return this;
    }

    /**
     * Overwrites any code set earlier with "-1".
     */
    public FailInfo defaultCode() {
        this.code = DEFAULT_CODE;
        return this;
    }
}
