package com.qualerel.go.module.webapp.core.utils.hooks;

import android.content.Intent;

/**
 * Activity events forwarded to a webapp component.
 */
public interface WebappActivityCallback {

    /**
     * callback when activity receive new intent
     *
     * @param intent
     */
    public void handleIntent(Intent intent);

    /**
     * activity onActivityResult event
     *
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent);

    public void onStart();

    public void onStop();

    public void onRelease();

    /**
     * Returns whether the back press was consumed.
     */
    public boolean onBackPressed();

}
