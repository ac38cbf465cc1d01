/*
 * Stores cache entries as Java-serialized files on the streams FileCache opens, and reads them
 * back through a class filter. Read and write turn every exception into a soft result, null or
 * false, and close their stream in a finally block, also when serialization fails halfway.
 */
package com.qualerel.cache.store.file;

import com.qualerel.cache.io.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.lang.reflect.Type;

/**
 * Objects stored with Java serialization; they must be Serializable. A read resolves only the app's
 * own classes and the java.lang and java.util classes (and arrays of these); any other class in a
 * cache file makes the read return null.
 */
public class ObjectFileCache extends FileCache {

    @Override
    @SuppressWarnings("unchecked")
    public <T> T read(String path, Type type) {
        InputStream input = openInputStream(path);
        if (input == null) {
            return null;
        }
        try {
            return (T) new ObjectInputStream(input) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    // Strips the array brackets and the L…; wrapper so an array is judged by its
                    // element class: "[[Ljava.util.Date;" becomes "java.util.Date", package
                    // "java.util". A primitive array such as "[I" becomes "I" with an empty
                    // package and passes only through the last test.
                    String name = desc.getName().replaceAll("^\\[+L?|;$", "");
                    String pkg = name.substring(0, Math.max(name.lastIndexOf('.'), 0));
                    // The package must equal java.lang or java.util exactly, so a class from
                    // java.util.concurrent is refused; the thrown InvalidClassException ends in
                    // the catch below, which returns null.
                    if (!name.startsWith("com.qualerel.") && !pkg.equals("java.lang") && !pkg.equals("java.util")
                            && !desc.getName().matches("\\[+[ZBCSIJFD]")) {
                        throw new InvalidClassException(desc.getName(), "not a cached class");
                    }
                    return super.resolveClass(desc);
                }
            }.readObject();
        } catch (Exception e) {
            return null;
        } finally {
            IoUtils.closeQuietly(input);
        }
    }

    @Override
    public boolean write(String path, Object obj, Type type) {
        OutputStream output = openOutputStream(path, false);
        if (output == null) {
            return false;
        }
        try {
            ObjectOutputStream objectOutput = new ObjectOutputStream(output);
            objectOutput.writeObject(obj);
            // The flush pushes bytes buffered in the object stream into the file stream, which is
            // the only stream the finally block closes.
            objectOutput.flush();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            IoUtils.closeQuietly(output);
        }
    }
}
