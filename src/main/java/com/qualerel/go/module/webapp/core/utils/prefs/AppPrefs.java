/*
 * Opens the preference store named webapp_sp on the application held by the
 * WebappEnvironmentHolder singleton.
 */
package com.qualerel.go.module.webapp.core.utils.prefs;

import com.qualerel.go.module.webapp.core.config.WebappEnvironmentHolder;
import com.qualerel.utils.storage.PrefsStore;

public class AppPrefs {

    public static PrefsStore getPrefs() {
        return PrefsStore.open(WebappEnvironmentHolder.getInstance().getApplication(), "webapp_sp");
    }
}
