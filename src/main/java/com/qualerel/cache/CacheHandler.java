/*
 * Builds cache file paths and reads, writes and removes cache files through pluggable store
 * objects. A handler is configured by chained setters (location, dir, group, key, expiry), and
 * getFilePath turns that state into an absolute path on each call. The constructor picks a file
 * format and wraps it in optional memory and serial layers. Most I/O methods resolve the path
 * first, then hand it to the reader, writer or remover chosen at construction.
 */
package com.qualerel.cache;

import android.content.Context;

import com.qualerel.cache.dir.DirProvider;
import com.qualerel.cache.dir.ExternalDir;
import com.qualerel.cache.dir.InternalDir;
import com.qualerel.cache.filter.PathFilter;
import com.qualerel.cache.key.CacheKeyBuilder;
import com.qualerel.cache.key.CacheStorage;
import com.qualerel.cache.store.Reader;
import com.qualerel.cache.store.Remover;
import com.qualerel.cache.store.Writer;
import com.qualerel.cache.store.async.AsyncReader;
import com.qualerel.cache.store.async.AsyncWriter;
import com.qualerel.cache.store.file.FileCache;
import com.qualerel.cache.store.file.FileCache.FileSizes;
import com.qualerel.cache.store.file.JsonFileCache;
import com.qualerel.cache.store.file.ObjectFileCache;
import com.qualerel.cache.store.file.SerialWriter;
import com.qualerel.cache.store.file.TimeoutReader;
import com.qualerel.cache.store.memory.MemoryReader;
import com.qualerel.cache.store.memory.MemoryRemover;
import com.qualerel.cache.store.memory.MemoryWriter;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;

public class CacheHandler {

    /**
     * Shared by every handler; getFilePath passes it the key and the current expiry to produce the
     * file name.
     */
    private static final CacheKeyBuilder fileNamer = new CacheKeyBuilder();

    /**
     * Maps the location code to a storage root. Code 2 yields null when external storage is not
     * mounted, and getFilePath then returns null.
     */
    private static final CacheStorage locationResolver = new CacheStorage() {

        @Override
        public DirProvider getCache(int location) {
            DirProvider provider;
            switch (location) {
                case 1:
                    provider = new InternalDir();
                    break;
                case 2:
                    provider = isExternalStorageMounted() ? new ExternalDir() : null;
                    break;
                default:
                    provider = isExternalStorageMounted() ? new ExternalDir() : new InternalDir();
                    break;
            }
            return provider;
        }
    };

    /**
     * Sub-directory under the storage root, used as-is when null is treated as the root itself;
     * only setPresetForever assigns it.
     */
    private String dirName;
    private String keyName;
    private String groupName;
    private final Context appContext;
    /**
     * setDefaultExpiry sets -1 and setNeverExpire sets -2; the value feeds both the file name and
     * every TimeoutReader built here.
     */
    private long expiry = -1L;

    /**
     * These three are fixed by the constructor and may be memory or serial wrappers, while
     * serializer below always holds the unwrapped format store.
     */
    private Remover codec;
    private Reader store;
    private Writer layer;

    private final FileCache serializer;

    /**
     * A null provider propagates as null, which getFilePath checks.
     */
    private File locate(DirProvider provider) {
        return provider == null ? null : new File(provider.resolve(appContext), dirName == null ? "" : dirName);
    }

    /**
     * A null group adds no level: buildPath(new File("/c"), null, "k") gives "/c/k", and group "g"
     * gives "/c/g/k".
     */
    public static String buildPath(File req, String group, String file) {
        return new File(new File(req, group == null ? "" : group), file).getAbsolutePath();
    }

    /**
     * Returns the size of the current cache file, in the unit given, as computed by FileSizes.
     */
    public double readDouble(int sizeMeasureUnit) {
        return FileSizes.sizeOf(getFilePath(), sizeMeasureUnit);
    }

    public CacheHandler setNeverExpire() {
        return setExpiry(-2L);
    }

    public CacheHandler setExpiry(long millis) {
        expiry = millis;
        return this;
    }

    public CacheHandler setGroup(String group) {
        return setNames(group, keyName);
    }

    public CacheHandler setNames(String group, String file) {
        groupName = group;
        keyName = file;
        return this;
    }

    public OutputStream openOutputStream(boolean append) {
        return FileCache.openOutputStream(getFilePath(), append);
    }

    public <T> T read(Type type) {
        return getReader().read(getFilePath(), type);
    }

    /**
     * A null filter is replaced by PathFilter.ACCEPT_ALL before the remover runs.
     */
    public boolean remove(PathFilter filter) {
        return getCodec().remove(getFilePath(), filter == null ? PathFilter.ACCEPT_ALL : filter);
    }

    /**
     * Uses the object's runtime class as the write type; a null object returns false without
     * touching the writer.
     */
    public boolean writeObject(Object obj) {
        return obj != null && writeTyped(obj, obj.getClass());
    }

    public boolean writeTyped(Object obj, Type type) {
        return obj != null && getWriter().write(getFilePath(), obj, type);
    }

    public CacheHandler setDefaultExpiry() {
        return setExpiry(-1L);
    }

    public CacheHandler setKey(String name) {
        return setNames(groupName, name);
    }

    public CacheHandler setPresetForever() {
        dirName = "preset_forever";
        return this;
    }

    /**
     * Writes the given string to the current file path and returns the writer's result; null
     * returns false.
     */
    public boolean contains(String json) {
        return json != null && getWriter().write(getFilePath(), json);
    }

    // 1: internal storage, 2: external storage only, 3: external storage if mounted, else internal
    private int location = 3;

    public CacheHandler useTemporary() {
        location = 1;
        return this;
    }

    public CacheHandler usePersistent() {
        location = 2;
        return this;
    }

    public CacheHandler useDefault() {
        location = 3;
        return this;
    }

    /**
     * Recomputed on every call, so setter changes take effect immediately.
     */
    public String getFilePath() {
        File dir = this.locate(locationResolver.getCache(location));
        if (dir == null) {
            return null;
        }
        // A plain file sitting where the directory should be is deleted, so the later path points
        // under a directory.
        if (dir.exists() && dir.isFile()) {
            dir.delete();
        }
        String fileName = fileNamer.buildKey(keyName, expiry);
        return buildPath(dir, groupName, fileName);
    }

    /**
     * Built on serializer, so the memory and serial layers are bypassed.
     */
    public AsyncWriter getStringStore() {
        return new AsyncWriter(serializer, getFilePath());
    }

    public AsyncReader getFileStore() {
        // Uses the expiry current at this call, applied to the unwrapped format store.
        TimeoutReader layered = new TimeoutReader(serializer, expiry);
        return new AsyncReader(layered, getFilePath());
    }

    Remover getCodec() {
        return codec;
    }

    Reader getReader() {
        // A new TimeoutReader per call, so later setExpiry calls affect reads.
        return new TimeoutReader(store, expiry);
    }

    Writer getWriter() {
        return layer;
    }

    public boolean saveDefault() {
        // Removes with the accept-all filter, the same as remove(null).
        return remove(null);
    }

    public String readString() {
        return getReader().read(getFilePath());
    }

    public File getFile() {
        return FileCache.toFile(getFilePath());
    }

    /**
     * Stores the application context, not the given one. OBJ_STREAM selects ObjectFileCache; every
     * other format falls to JsonFileCache.
     */
    CacheHandler(Context ctx, boolean serialized, boolean memory, Format fmt) {
        appContext = ctx.getApplicationContext();
        FileCache source;
        switch (fmt) {
            case OBJ_STREAM:
                source = new ObjectFileCache();
                break;
            default:
                source = new JsonFileCache();
                break;
        }
        Writer written = source;
        Reader readable = source;
        Remover removable = source;
        if (memory) {
            readable = new MemoryReader(source);
            written = new MemoryWriter(source);
            removable = new MemoryRemover(source);
        }
        if (serialized) {
            // Applied after the memory wrap, so SerialWriter is the outermost writer when both
            // flags are set.
            written = new SerialWriter(written);
        }
        serializer = source;
        store = readable;
        layer = written;
        codec = removable;
    }

    public OutputStream openWriteStream() {
        return openOutputStream(false);
    }

    public InputStream openInputStream() {
        return FileCache.openInputStream(getFilePath());
    }

    public static enum Format {
        OBJ_STREAM, OBJ_JSON
    }
}
