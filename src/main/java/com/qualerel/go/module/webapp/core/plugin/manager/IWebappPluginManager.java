/*
 * Contract for registering plugin classes by name or Class, which returns an index. It also covers
 * building plugin instances for a context and routing an H5 call to a plugin.
 */
package com.qualerel.go.module.webapp.core.plugin.manager;

import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;
import com.qualerel.go.module.webapp.core.plugin.base.IWebappPlugin;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;

public interface IWebappPluginManager {
    int setWebappPlugin(String className);

    int setWebappPlugin(Class<? extends IWebappPlugin> wappPlugin);

    IWebappPlugin subHandler(WebappContext context, H5CallContent content);

    Object getPluginInstance(WebappContext context, Class temp);

    void callWebappPluginImpl(WebappContext context, H5CallContent content);
}
