/*
 * Page-load progress contract: reset on page start, update, complete on finish, hide on error.
 */
package com.qualerel.go.module.webapp.core.controller.progress;

public interface ProgressController {
    void reset();

    void setProgress(int progress);

    void hide();

    void complete();
}
