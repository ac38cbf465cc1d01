package com.qualerel.go.project.train;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualerel.go.config.AppConfig2;
import com.qualerel.stub.gateway.GatewayStubServer;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

/**
 * Gateway stand-in and waiting helpers shared by the train tests.
 */
public final class TrainTestSupport {

    private TrainTestSupport() {
    }

    public static GatewayStubServer startGateway(File dataDir) throws Exception {
        GatewayStubServer server = GatewayStubServer.start(0, dataDir);
        AppConfig2.baseUrl = server.getBaseUrl();
        return server;
    }

    /** A copy of the shipped gateway data with one service answered by the given text. */
    public static File gatewayWith(String service, String json) throws Exception {
        File dir = Files.createTempDirectory("traingw").toFile();
        for (File f : GatewayStubServer.defaultDataDir().listFiles()) {
            Files.copy(f.toPath(), new File(dir, f.getName()).toPath());
        }
        Files.write(new File(dir, service + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
        return dir;
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1500 && !condition.call(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", condition.call());
    }

    public static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
