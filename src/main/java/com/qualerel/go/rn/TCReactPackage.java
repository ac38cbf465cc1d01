/*
 * Registers the app's native modules and view managers with React Native. Each create method
 * builds new instances for the given context: five modules, two view managers and no JavaScript
 * modules.
 */
package com.qualerel.go.rn;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.qualerel.go.rn.module.TCComponentModule;
import com.qualerel.go.rn.module.TCDeviceInfoModule;
import com.qualerel.go.rn.module.TCNetworkModule;
import com.qualerel.go.rn.module.TCRouterModule;
import com.qualerel.go.rn.module.TCTrackModule;
import com.qualerel.go.rn.widget.TCRNLoadingViewManager;
import com.qualerel.go.rn.widget.TCRNNoResultViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 应用提供给rn的原生模块和视图
 */
public class TCReactPackage implements ReactPackage {

	@Override
	public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
		// FilteringReactPackage removes entries from this list, so it must be mutable.
		return new ArrayList<NativeModule>(Arrays.<NativeModule>asList(
				new TCComponentModule(reactContext),
				new TCDeviceInfoModule(reactContext),
				new TCNetworkModule(reactContext),
				new TCRouterModule(reactContext),
				new TCTrackModule(reactContext)));
	}

	@Override
	public List<Class<? extends JavaScriptModule>> createJSModules() {
		// An immutable empty list, so callers cannot add to it.
		return Collections.emptyList();
	}

	@Override
	public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
		// Arrays.asList gives a fixed-size list: entries can be replaced but not added or removed.
		return Arrays.<ViewManager>asList(new TCRNLoadingViewManager(), new TCRNNoResultViewManager());
	}
}
