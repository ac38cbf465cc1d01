/*
 * Plugin contract: handle one H5 call and report its caching type.
 */
package com.qualerel.go.module.webapp.core.plugin.base;

import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;

public interface IWebappPlugin {
    void subHandler(H5CallContent input);

    int supportType();
}
