/*
 * Resolves the JS bundle for a ReactNativeHost from the bundle name and its storage location, and
 * wraps each non-core package from the subclass in FilteringReactPackage, so that modules and
 * methods are filtered before React Native registers them.
 */
package com.qualerel.rn.update.host;

import android.app.Application;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.qualerel.rn.update.storage.DownTypePaths;

import java.util.ArrayList;
import java.util.List;

/**
 * 复写ReactNativeHost，按bundle名称加载对应的jsbundle
 */
public abstract class BundleReactNativeHost extends ReactNativeHost {
  private String bundleName;

  public BundleReactNativeHost(Application application, String name) {
    super(application);
    this.bundleName = name;
  }

  /**
   * Supplied by subclasses; getPackages calls it again each time it runs.
   */
  protected abstract List<ReactPackage> createReactPackages();

  @Override
  public String getJSBundleFile() {
    // For name "home" this gives the file "home.jsbundle" inside the directory that DownTypePaths
    // resolves for the storage type of "home".
    return DownTypePaths.resolvePath(DownTypePaths.storageType(bundleName), bundleName + ".jsbundle");
  }

  @Override
  public String getJSMainModuleName() {
    return super.getJSMainModuleName();
  }

  @Override
  public List<ReactPackage> getPackages() {

    List<ReactPackage> packages = createReactPackages();

    List<ReactPackage> filtered = new ArrayList<>();
    for (ReactPackage reactPackage : packages) {
      // MainReactPackage is passed through unwrapped; every other package is replaced by a
      // filtering wrapper.
      if (reactPackage instanceof MainReactPackage) {
        filtered.add(reactPackage);
      } else {
        filtered.add(new FilteringReactPackage(reactPackage));
      }
    }
    return filtered;
  }
}
