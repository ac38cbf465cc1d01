/*
 * Lets an implementer hand out its WebappManager through getCore.
 */
package com.qualerel.go.module.webapp.core.utils.hooks;

import com.qualerel.go.module.webapp.core.WebappManager;

public interface CoreProvider {
    WebappManager getCore();
}
