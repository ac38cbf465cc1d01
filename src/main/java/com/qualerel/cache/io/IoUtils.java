/*
 * Stream helpers that copy characters, read a whole stream into a String and close streams while
 * logging, not throwing, any close failure. The line separator is computed once in a static block.
 */
package com.qualerel.cache.io;

import com.support.core.util.log.error.trace.ExceptionLogger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;

public class IoUtils {

    public static final char SEPARATOR_CHAR = File.separatorChar;
    public static final String LINE_SEPARATOR;

    public static int copy(Reader reader, Writer writer) throws IOException {
        long count = copyLarge(reader, writer);
        // The copy still finishes in full; only the returned count becomes -1 when it exceeds
        // Integer.MAX_VALUE.
        if (count > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) count;
    }

    public static String readToString(InputStream input) throws IOException {
        StringBuilderWriter sw = new StringBuilderWriter();
        copy(input, sw);
        return sw.toString();
    }

    public static void copy(InputStream input, Writer output) throws IOException {
        // Decodes with the platform default charset, and neither stream is closed.
        InputStreamReader in = new InputStreamReader(input);
        copy(in, output);
    }

    public static void closeQuietly(OutputStream output) {
        try {
            if (output != null) {
                output.close();
            }
        } catch (IOException ioe) {
            ExceptionLogger.printStackTrace(ioe);
        }
    }

    /**
     * Reads in 4096-char chunks until read returns -1, then flushes once; the caller keeps
     * ownership of both streams.
     */
    public static long copyLarge(Reader reader, Writer writer) throws IOException {
        char[] buffer = new char[4096];
        long count = 0;
        int n = 0;
        while (-1 != (n = reader.read(buffer))) {
            writer.write(buffer, 0, n);
            count += n;
        }
        writer.flush();
        return count;
    }

    public static void closeQuietly(InputStream input) {
        try {
            if (input != null) {
                input.close();
            }
        } catch (IOException ioe) {
            ExceptionLogger.printStackTrace(ioe);
        }
    }

    static {
        // Printing an empty line through a PrintWriter captures the platform line separator, such
        // as "\n" on Android.
        StringBuilderWriter buf = new StringBuilderWriter(4);
        PrintWriter out = new PrintWriter(buf);
        out.println();
        LINE_SEPARATOR = buf.toString();
        out.close();
    }

}
