/*
 * Keeps the controllers attached to one activity and passes each activity callback to them in the
 * order they were added. A controller joins through addController, which hands it a request code
 * from a counter, and leaves through removeController or when destroy empties the list.
 */
package com.qualerel.go.module.webapp.core;

import android.app.Activity;
import android.content.Intent;

import com.qualerel.go.module.webapp.core.controller.BaseWebappController;
import com.qualerel.utils.LogUtils;

import java.util.ArrayList;

public class WebappManager {
    private Activity activity;
    private ArrayList<BaseWebappController> controllers = new ArrayList<>();

    /**
     * 用于供应controller的requestCode
     */
    private int controllerIdCounter = 0;

    public WebappManager(Activity activity) {
        this.activity = activity;
    }

    public void destroy() {
        LogUtils.error("webapp", "onDestroy");
        // Every controller is notified before the list is cleared; clearing inside the loop would
        // throw ConcurrentModificationException.
        for (BaseWebappController controller : this.controllers) {
            controller.onStart();
        }
        this.controllers.clear();
    }

    public void dispatchActivityResult(int requestCode, int resultCode, Intent intent) {
        LogUtils.error("webapp", "onActivityResult");
        // The loops walk the live list, so a controller must not add or remove controllers from
        // inside a dispatch.
        for (BaseWebappController controller : this.controllers) {
            controller.onActivityResult(requestCode, resultCode, intent);
        }
    }

    public void dispatchNewIntent(Intent intent) {
        LogUtils.error("webapp", "onNewIntent");
        for (BaseWebappController controller : this.controllers) {
            controller.handleIntent(intent);
        }
    }

    public void addController(BaseWebappController baseController) {
        // Null and duplicate controllers are refused, so each one receives an event at most once
        // per dispatch.
        if (baseController == null || this.controllers.contains(baseController)) {
            LogUtils.info("webapp", "set webapp err");
            return;
        } else {
            // Pre-increment yields 1 for the first controller, then 2, 3 and so on; codes are not
            // reused after a removal.
            baseController.setRequestCode(++this.controllerIdCounter);
            this.controllers.add(baseController);
            return;
        }
    }

    public void dispatchPause() {
        LogUtils.error("webapp", "onPause");
        for (BaseWebappController controller : this.controllers) {
            controller.onRelease();
        }
    }

    public void removeController(BaseWebappController baseController) {
        if (baseController == null || !this.controllers.contains(baseController)) {
            LogUtils.info("webapp", "remove webapp err");
            return;
        } else {
            baseController.onStart();
            this.controllers.remove(baseController);
            return;
        }
    }

    public void dispatchResume() {
        LogUtils.error("webapp", "onResume");
        for (BaseWebappController controller : this.controllers) {
            controller.onStop();
        }
    }

    public boolean dispatchBackPressed() {
        // Stays false with an empty list, so the activity falls back to its own back handling.
        boolean onBackPressedHandled = false;
        LogUtils.error("webapp", "onBackPressedHandled");
        for (BaseWebappController controller : this.controllers) {
            onBackPressedHandled = controller.onBackPressed();
            // With three controllers where the second returns true, the third is never asked and
            // true is returned.
            if (onBackPressedHandled) {
                break;
            }
        }
        return onBackPressedHandled;
    }
}
