/*
 * Writes a minimal zip to a temporary folder and points the application's sourceDir at it, then
 * reads the channel from the name of the zip's META-INF entry. It then sets the secure android id
 * twice to show that DeviceIdHelper keeps the first value it read.
 */
package com.qualerel.go.module.device;

import android.app.Application;
import android.provider.Settings;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;

/**
 * The channel (refId of every gateway request) comes from the apk's "channel_X" entry; the device id
 * is the android id, kept once read.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdentityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void channelComesFromTheApkAndTheDeviceIdStaysTheFirstOneRead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File apk = folder.newFile("app.apk");
        // Only the entry names matter and both entries are empty; the channel is the suffix after
        // channel_ in the META-INF entry, 1024 here.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("META-INF/channel_1024"));
            zip.closeEntry();
        }
        // ChannelUtils finds the apk through sourceDir, so sourceDir must be set before getChannel
        // is called.
        app.getApplicationInfo().sourceDir = apk.getPath();

        assertEquals("1024", ChannelUtils.getChannel(app));

        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        assertEquals("a1b2c3d4", DeviceIdHelper.getDeviceId(app));
        // Changing the android id after the first read leaves the result unchanged, so the second
        // call returns the id kept from the first read.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "e5f6");
        assertEquals("a1b2c3d4", DeviceIdHelper.getDeviceId(app));
    }
}
