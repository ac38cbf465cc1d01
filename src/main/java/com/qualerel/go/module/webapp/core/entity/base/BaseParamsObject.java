package com.qualerel.go.module.webapp.core.entity.base;

import java.io.Serializable;

/**
 * H5 调用参数基类
 */
public class BaseParamsObject implements Serializable {
    /** H5 定义的回调 tagname，回调时原样带回 */
    public String tagname;
}
