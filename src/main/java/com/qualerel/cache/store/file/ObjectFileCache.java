/*
 * Stores objects as Java serialization streams in files opened through the base class helpers; the
 * Type argument is ignored on both read and write.
 */
package com.qualerel.cache.store.file;

import com.qualerel.cache.io.IoUtils;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;

/**
 * Objects stored with Java serialization; they must be Serializable.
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
            // The cast is unchecked, so an object of another class fails with ClassCastException
            // at the caller's assignment; any read failure, including an unknown class, gives
            // null.
            return (T) new ObjectInputStream(input).readObject();
        } catch (Exception e) {
            return null;
        } finally {
            IoUtils.closeQuietly(input);
        }
    }

    @Override
    public boolean write(String path, Object obj, Type type) {
        // The file is opened and emptied before serializing, so an object that fails to serialize
        // leaves an empty or partial file and returns false.
        OutputStream output = openOutputStream(path, false);
        if (output == null) {
            return false;
        }
        try {
            ObjectOutputStream objectOutput = new ObjectOutputStream(output);
            objectOutput.writeObject(obj);
            // Pushes the object stream's buffered bytes into the file before finally closes the
            // underlying stream.
            objectOutput.flush();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            IoUtils.closeQuietly(output);
        }
    }
}
