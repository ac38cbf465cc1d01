/*
 * Runs AndUn7z.extract on the webapp.7z test resource into a nested folder that does not exist
 * yet, expecting true and js/app.js with exactly "var v = 1;\n". A second call on an archive path
 * that does not exist expects false.
 */
package com.qualerel.un7z;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AndUn7zTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void webPackageIsExtractedIntoAFolderItMakes() throws Exception {
        String archive = Paths.get(getClass().getResource("webapp.7z").toURI()).toString();
        File out = new File(tmp.getRoot(), "hybrid/webapp/demo");

        assertTrue(AndUn7z.extract(archive, out.getPath()));
        assertEquals("var v = 1;\n", new String(Files.readAllBytes(new File(out, "js/app.js").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aMissingArchiveFails() {
        assertFalse(AndUn7z.extract(new File(tmp.getRoot(), "none.7z").getPath(), tmp.getRoot().getPath()));
    }
}
