/*
 * Extracts zip archives from a file or an input stream into an output directory. Both unzip
 * variants walk the entries in order, create directories and copy file entries through writeEntry.
 * They stop with false at the first entry whose name contains "../". Any IOException is logged and
 * also returns false.
 */
package com.qualerel.cache.io;

import com.support.core.util.log.error.trace.ExceptionLogger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

    /**
     * Copies only the current entry: ZipInputStream.read returns -1 at the end of that entry, not
     * at the end of the archive.
     */
    private static void writeEntry(ZipInputStream zipInput, String entryName) throws IOException {
        CacheFiles.ensureParent(entryName);
        BufferedOutputStream outStream = new BufferedOutputStream(new FileOutputStream(entryName));
        byte buf[] = new byte[4096];
        for (int bytesRead = 0; (bytesRead = zipInput.read(buf)) != -1; ) {
            outStream.write(buf, 0, bytesRead);
        }
        outStream.close();
    }

    public static boolean unzip(File zip, final String outDir) {
        boolean written = false;
        ZipInputStream zis = null;
        try {
            zis = new ZipInputStream(new FileInputStream(zip));
            ZipEntry zipEntry;
            while ((zipEntry = zis.getNextEntry()) != null) {
                String innerDir = zipEntry.getName();
                // entries pointing outside the target directory abort the extraction
                if (innerDir.contains("../")) {
                    // Entries extracted before this one stay on disk, and the finally block still
                    // closes the stream.
                    return false;
                }
                // For outDir "/x" and entry "a/b.txt", this yields "/x/a/b.txt".
                String entry = outDir + File.separator + innerDir;
                if (!zipEntry.isDirectory()) {
                    writeEntry(zis, entry);
                } else {
                    // mkdir creates only the last level of this path.
                    new File(entry).mkdir();
                }
                zis.closeEntry();
            }
            // Reached only when every entry was processed without an exception.
            written = true;
        } catch (IOException ioe) {
            ExceptionLogger.printStackTrace(ioe);
        } finally {
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException ioe) {
                    ExceptionLogger.printStackTrace(ioe);
                }
            }
        }
        return written;
    }

    public static boolean unzip(InputStream input, final String outDir) {
        boolean written = false;
        ZipInputStream zis = null;
        // Only the last level of outDir is created here when it is missing.
        File tx = new File(outDir);
        if (!tx.exists()) {
            tx.mkdir();
        }
        try {
            zis = new ZipInputStream(input);
            ZipEntry zipEntry;
            while ((zipEntry = zis.getNextEntry()) != null) {
                String innerDir = zipEntry.getName();
                // entries pointing outside the target directory abort the extraction
                if (innerDir.contains("../")) {
                    return false;
                }
                String entry = outDir + File.separator + innerDir;
                if (!zipEntry.isDirectory()) {
                    writeEntry(zis, entry);
                } else {
                    new File(entry).mkdir();
                }
                zis.closeEntry();
            }
            written = true;
        } catch (IOException ioe) {
            ExceptionLogger.printStackTrace(ioe);
        } finally {
            if (zis != null) {
                try {
                    // Closing the ZipInputStream also closes the caller's input stream.
                    zis.close();
                } catch (IOException ioe) {
                    ExceptionLogger.printStackTrace(ioe);
                }
            }
        }
        return written;
    }

}
