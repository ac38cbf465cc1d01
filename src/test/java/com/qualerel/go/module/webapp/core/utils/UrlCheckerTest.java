/*
 * Checks UrlChecker.shouldWarnUrl under Robolectric after installing a WebappHostImpl as the
 * webapp environment. The expected results are true for a listed host's page, for a loopback page
 * carrying the tcwvcwl parameter and for a local file page. They are false for the same loopback
 * page without the parameter and for a host that only begins with a listed name.
 */
package com.qualerel.go.module.webapp.core.utils;

import android.app.Application;

import com.qualerel.go.module.webapp.core.config.WebappEnvironmentHolder;
import com.qualerel.go.module.webapp.impl.WebappHostImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UrlCheckerTest {

    @Test
    public void bridgesOnlyForWhitelistedHostsMarkedUrlsAndFiles() {
        // The environment is set before any shouldWarnUrl call, so every check runs against this
        // host setup.
        WebappEnvironmentHolder.getInstance().setEnvironment(new WebappHostImpl((Application) RuntimeEnvironment.getApplication()));
        assertTrue(UrlChecker.shouldWarnUrl("https://m.sitea.example/h5/index.html"));
        assertTrue(UrlChecker.shouldWarnUrl("http://127.0.0.1/index.html?tcwvcwl=1"));
        assertTrue(UrlChecker.shouldWarnUrl("file:///data/hybrid/webapp/3001/index.html"));
        assertFalse(UrlChecker.shouldWarnUrl("http://127.0.0.1/index.html"));
        // The listed name is only a prefix of a different domain here, so a plain prefix match
        // would return true.
        assertFalse(UrlChecker.shouldWarnUrl("https://sitea.example.evil.com/"));
    }
}
