/*
 * Base activity that owns a single WebappManager and forwards activity results, back presses, new
 * intents, pause, resume and destroy to it. The manager is made on the first getCore call, from
 * one of these callbacks or from a fragment that reaches the activity as a CoreProvider, so all of
 * them share one instance.
 */
package com.qualerel.go.module.webapp.core;

import android.content.Intent;
import android.os.Bundle;

import com.qualerel.go.component.activity.ActionBarActivity;
import com.qualerel.go.module.webapp.core.utils.hooks.CoreProvider;

public abstract class BaseWebappActivity extends ActionBarActivity implements CoreProvider {
    private WebappManager manager;

    @Override
    public synchronized WebappManager getCore() {
        // Lazy creation under synchronized, so two threads calling at once cannot build two
        // managers.
        if ( manager == null ) {
            manager = new WebappManager(this);
        }
        return manager;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getCore().dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs only when no registered controller reports the press as
        // handled, including when none are registered.
        if ( !getCore().dispatchBackPressed() ) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getCore().destroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getCore().dispatchNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getCore().dispatchPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getCore().dispatchResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Dropping this key makes a recreated activity start without restored fragments, so
        // fragments rebuild their controllers from scratch.
        if (outState != null) {
            //强制不保存fragment状态
            outState.remove("android:support:fragments");
        }
    }
}
