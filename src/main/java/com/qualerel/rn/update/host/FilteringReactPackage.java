/*
 * Wraps a ReactPackage and filters only its native modules. JS modules and view managers pass
 * straight through from the delegate. The filter drops any native module whose name is empty. For
 * the others it looks at their ReactMethod-annotated methods and removes a method name from the
 * module's method map when that name does not start with a lowercase letter.
 */
package com.qualerel.rn.update.host;

import android.text.TextUtils;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.uimanager.ViewManager;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

/**
 * react-native 过滤器，移除名称为空的模块和非小写字母开头的方法
 */
public class FilteringReactPackage implements ReactPackage {
	private ReactPackage delegate;
	
	public FilteringReactPackage(ReactPackage delegate) {
		this.delegate = delegate;
	}
	
	/**
	 * Returns true only for an empty or null module name. When a ReactMethod-annotated method
	 * starting with a non-lowercase letter is found, only that name is removed from getMethods()
	 * and the check stops, returning false. Because getDeclaredMethods has no fixed order, which
	 * such method is handled first is not defined.
	 */
	private boolean isInvalidModule(NativeModule module) {
		if(TextUtils.isEmpty(module.getName())){
			return true;
		}
		
		for (Method declaredMethod : module.getClass().getDeclaredMethods()) {
			ReactMethod annotation = declaredMethod.getAnnotation(ReactMethod.class);
			if (annotation != null) {
				String methodName = declaredMethod.getName();
				// A method name is never empty, so charAt(0) always exists. "getData" is kept,
				// while "GetData" or "_getData" are removed.
				if (!Character.isLowerCase(methodName.charAt(0))) {
					module.getMethods().remove(methodName);
					return false;
				}
			}
		}
		
		return false;
	}
	
	@Override
	public List<Class<? extends JavaScriptModule>> createJSModules() {
		return delegate.createJSModules();
	}
	@Override
	public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
		List<NativeModule> modules = delegate.createNativeModules(reactContext);
		// The iterator is used so that modules can be removed from the delegate's list while it is
		// walked, which avoids a ConcurrentModificationException.
		for (Iterator<NativeModule> iterator = modules.iterator(); iterator.hasNext();){
			NativeModule module = iterator.next();
			if(isInvalidModule(module)){
				iterator.remove();
			}
		}
		return modules;
	}
	@Override
	public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
		return delegate.createViewManagers(reactContext);
	}
}
