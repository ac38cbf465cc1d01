/*
 * Declares paired no-argument onPause and onResume callbacks without results.
 */
package com.qualerel.go.module.webapp.core.utils.hooks;

public interface PauseResumeListener {
    public void onPause();

    public void onResume();

}
