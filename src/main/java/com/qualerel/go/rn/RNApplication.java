/*
 * Configures the React Native host for a named bundle: it registers the main, widget and TC native
 * packages and runs with developer support turned off.
 */
package com.qualerel.go.rn;

import android.app.Application;

import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.qualerel.rn.update.host.BundleReactNativeHost;
import com.qualerel.rn.widget.WidgetPackage;

import java.util.Arrays;
import java.util.List;

public class RNApplication extends BundleReactNativeHost {

  RNApplication(Application application, String bundleName) {
    super(application, bundleName);
  }
  
	@Override
	protected List<ReactPackage> createReactPackages() {

		return Arrays.<ReactPackage>asList(new MainReactPackage(), new WidgetPackage(), new TCReactPackage()
      );
	}

	@Override
	public boolean getUseDeveloperSupport() {
	  // Returning false turns React Native developer support off for this host.
	  return false;
  }
}
