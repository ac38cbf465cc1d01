/*
 * Test input carrying only a project tag that tells which project an H5 message came from.
 */
package com.qualerel.go.module.webapp.core.entity.test.params;

import com.qualerel.go.module.webapp.core.entity.base.BaseParamsObject;

public class TestParamsObject extends BaseParamsObject {
    /**
     * 工程标识（用于区分同一个H5消息来自哪里）：project_tag
     */
    public String projectTag;
}
