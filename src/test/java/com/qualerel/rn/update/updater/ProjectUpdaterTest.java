/*
 * Tests how ProjectUpdater applies a project package on top of the common bundle. Each test first
 * presets the bundled assets for PID. The update helper then builds a zip holding an operations
 * XML and a text patch. It runs ProjectUpdater on that zip and records every reported error type
 * in errors. Because the stored bundle, the reference info and errors are all shared across the
 * two update calls, the second call's assertions depend on the first call having succeeded.
 */
package com.qualerel.rn.update.updater;

import com.qualerel.cache.io.CacheFiles;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.rn.update.IUpdateCallBack;
import com.qualerel.rn.update.download.BundleChecker;
import com.qualerel.rn.update.download.UpdateWorker;
import com.qualerel.rn.update.entity.obj.DownType;
import com.qualerel.rn.update.storage.DownTypePaths;
import com.qualerel.rn.update.storage.ReferenceStore;

import org.bitbucket.cowwoc.diffmatchpatch.DiffMatchPatch;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProjectUpdaterTest {
    private static final String PID = "110002";
    /**
     * Collects the error types from both onError and onBizError. It is not cleared between
     * updates, so after the second update it must hold exactly the single DOWN_MD5 entry, which
     * proves the first update reported nothing.
     */
    private final List<IUpdateCallBack.ErrType> errors = new ArrayList<>();

    /**
     * A first project package merges its patch onto the common bundle it names; a package whose
     * zip md5 does not match is refused and the stored bundle and version stay.
     */
    @Test
    public void projectPatchMergesOnCommonBundleAndBadMd5IsRefused() throws Exception {
        // Installs the preset common bundle and its reference info, which the patch is computed
        // against and which the updater merges onto.
        new UpdateWorker().presetAssets(RuntimeEnvironment.getApplication(), null, PID);
        String common = CacheFiles.readText(ReferenceStore.getFirstReferenceInfo(null).commonPath);
        String project = common + "AppRegistry.registerComponent('index');\n";
        // This is where the merged project bundle is expected to land, for example 110002.jsbundle
        // under PID's storage type.
        String bundle = DownTypePaths.resolvePath(DownTypePaths.storageType(PID), PID + ".jsbundle");

        update("p2.zip", project, "2", null);
        assertTrue(errors.isEmpty());
        assertEquals(project, CacheFiles.readText(bundle));
        assertEquals("2", ReferenceStore.getFirstReferenceInfo(PID).projectVersion);
        assertTrue(BundleChecker.isBundleReady(PID));

        // The md5 given here is not the digest of the zip that gets written, so the updater must
        // reject the package and leave the version 2 bundle untouched.
        update("p3.zip", project + "var v3;\n", "3", "00000000000000000000000000000000");
        assertEquals(Collections.singletonList(IUpdateCallBack.ErrType.DOWN_MD5), errors);
        assertEquals(project, CacheFiles.readText(bundle));
        assertEquals("2", ReferenceStore.getFirstReferenceInfo(PID).projectVersion);
    }

    /**
     * Writes a one-operation package into PID's download area and runs the updater on it. The
     * bundle's md5 goes inside the XML and the zip's expected md5 goes on the DownType; these are
     * two separate checks.
     */
    private void update(String zipName, String newBundle, String version, String zipMd5) throws Exception {
        String common = CacheFiles.readText(ReferenceStore.getFirstReferenceInfo(null).commonPath);
        DiffMatchPatch dmp = new DiffMatchPatch();
        // The patch is diffed from the common bundle rather than from the current project bundle,
        // so applying it to common reproduces newBundle exactly.
        String patch = dmp.patchToText(dmp.patchMake(common, newBundle));
        // The Merge operation's md5 is the digest of the expected merged result, not of the patch
        // bytes.
        String xml = "<operations><operation type=\"Merge\" md5=\"" + md5(newBundle.getBytes("UTF-8"))
                + "\" filePath=\"" + PID + ".jsbundle\" /></operations>";
        File zip = new File(DownTypePaths.resolvePath(DownTypePaths.downloadType(PID), zipName));
        zip.getParentFile().mkdirs();
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        out.putNextEntry(new ZipEntry("incrementupdateinfo.xml"));
        out.write(xml.getBytes("UTF-8"));
        out.putNextEntry(new ZipEntry(PID + ".jsbundle"));
        out.write(patch.getBytes("UTF-8"));
        out.close();

        DownType type = DownTypePaths.downloadType(PID);
        // The common version stays 1 while the project version varies, so only the project bundle
        // is being updated.
        type.setCommonVersion("1");
        type.setProjectVersion(version);
        type.setMD5(zipMd5);
        new ProjectUpdater().runUpdate(zipName, DownTypePaths.stripExtension(zipName), type, new IUpdateCallBack() {
            @Override
            public void onStateChanged(StateType type, DownType downType) {
            }

            @Override
            public void onDownloadComplete(DownType downType) {
            }

            @Override
            public void onError(ErrType errType, DownType downType, Exception e) {
                errors.add(errType);
            }

            @Override
            public void onBizError(ErrType errType, String errorCode, ErrorInfo response) {
                errors.add(errType);
            }
        }, true, true, PID);
    }

    private static String md5(byte[] bytes) throws Exception {
        // Signum 1 keeps the BigInteger non-negative, and %032x pads with leading zeros. Without
        // the padding, a digest starting with byte 0x0a would lose its leading 0 and give 31
        // characters.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
    }
}
