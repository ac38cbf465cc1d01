// Stands in for React Native (com.facebook.react); its native bridge cannot load on a JVM, so nothing renders and no JavaScript runs.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.uimanager.UIImplementationProvider;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the context from the packages (native modules, view managers, UI implementation) when a
 * root view first starts. The bundle file is only checked for presence: with no JS engine its end
 * is marked at once (RUN_JS_BUNDLE_END), and an unreadable file goes to the exception handler.
 */
public class ReactInstanceManager {
    private final Application application;
    private final String jsBundleFile;
    private final List<ReactPackage> packages;
    private final UIImplementationProvider uiImplementationProvider;
    private final NativeModuleCallExceptionHandler exceptionHandler;
    private ReactApplicationContext currentContext;
    private Activity currentActivity;
    private DefaultHardwareBackBtnHandler backBtnHandler;

    ReactInstanceManager(Application application, String jsBundleFile, List<ReactPackage> packages,
                         UIImplementationProvider uiImplementationProvider, NativeModuleCallExceptionHandler exceptionHandler) {
        this.application = application;
        this.jsBundleFile = jsBundleFile;
        this.packages = new ArrayList<>(packages);
        this.uiImplementationProvider = uiImplementationProvider;
        this.exceptionHandler = exceptionHandler;
    }

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    void attachRootView(ReactRootView rootView) {
        if (currentContext == null) {
            createReactContext();
        }
    }

    /**
     * Runs at once on the calling thread, unlike React Native, which builds the context on a
     * background thread.
     */
    private void createReactContext() {
        ReactApplicationContext context = new ReactApplicationContext(application);
        List<NativeModule> modules = new ArrayList<>();
        List<ViewManager> viewManagers = new ArrayList<>();
        for (ReactPackage reactPackage : packages) {
            modules.addAll(reactPackage.createNativeModules(context));
            reactPackage.createJSModules();
            viewManagers.addAll(reactPackage.createViewManagers(context));
        }
        modules.add(new UIManagerModule(context, viewManagers, uiImplementationProvider));
        context.initializeWithModules(modules);
        currentContext = context;
        if (currentActivity != null) {
            context.onHostResume(currentActivity);
        }
        runJSBundle();
    }

    private void runJSBundle() {
        File bundle = jsBundleFile == null ? null : new File(jsBundleFile);
        if (bundle != null && bundle.isFile() && bundle.canRead()) {
            ReactMarker.logMarker(ReactMarkerConstants.RUN_JS_BUNDLE_END, null);
            return;
        }
        RuntimeException e = new RuntimeException("Unable to load script from file: " + jsBundleFile);
        if (exceptionHandler == null) {
            throw e;
        }
        exceptionHandler.handleException(e);
    }

    public ReactContext getCurrentReactContext() {
        return currentContext;
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        currentActivity = activity;
        backBtnHandler = defaultBackButtonImpl;
        if (currentContext != null) {
            currentContext.onHostResume(activity);
        }
    }

    public void onHostPause(Activity activity) {
        if (currentContext != null) {
            currentContext.onHostPause();
        }
    }

    public void onHostDestroy(Activity activity) {
        if (activity == currentActivity) {
            currentActivity = null;
            backBtnHandler = null;
            if (currentContext != null) {
                currentContext.onHostDestroy();
            }
        }
    }

    public void destroy() {
        if (currentContext != null) {
            currentContext.onHostDestroy();
        }
        currentContext = null;
        currentActivity = null;
        backBtnHandler = null;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (currentContext != null) {
            currentContext.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /** No JS handles the back key here, so the default handler runs as JS would let it. */
    public void onBackPressed() {
        if (backBtnHandler != null) {
            backBtnHandler.invokeDefaultOnBackPressed();
        }
    }

    /** Developer support is not part of this stand-in. */
    public void showDevOptionsDialog() {
    }
}
