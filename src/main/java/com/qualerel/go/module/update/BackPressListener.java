/*
 * Callback the update dialogs invoke when the back key goes down, before default back handling.
 */
package com.qualerel.go.module.update;

public interface BackPressListener {
    void onBackPressed();
}
