/*
 * Holds one process-wide manager that creates cache handlers and clears preset files. getInstance
 * creates the manager lazily through Factory, which keeps the application context. Two filters are
 * built in the constructor, and each is rooted at a preset_forever directory under internal or
 * external storage. clearPresets hands those filters to fresh JSON handlers.
 */
package com.qualerel.cache;

import android.content.Context;
import android.text.TextUtils;

import com.qualerel.cache.dir.ExternalDir;
import com.qualerel.cache.dir.InternalDir;
import com.qualerel.cache.filter.PathFilter;
import com.qualerel.cache.filter.PathFilter.ExcludeRelatedFilter;

import java.io.File;

public class CacheManager {

    /**
     * Set once by getInstance and returned afterwards; later contexts passed in are ignored.
     */
    static CacheManager instance = null;

    private String rootName;
    private final Context context;
    private final PathFilter externalPresetFilter;
    private final PathFilter internalPresetFilter;

    public CacheHandler newHandler(CacheHandler.Format fmt) {
        return newHandler(false, false, fmt);
    }

    public CacheHandler newHandler(boolean serialized, boolean memory, CacheHandler.Format fmt) {
        return new CacheHandler(context, serialized, memory, fmt);
    }

    public String getRootName() {
        // An empty or null name falls back to the fixed default literal.
        return TextUtils.isEmpty(rootName) ? "TongCheng" : rootName;
    }

    CacheManager(Context ctx) {
        context = ctx;
        // Each filter computes its root on each getRoot call, joining the storage root with the
        // same directory name that setPresetForever selects.
        internalPresetFilter = new ExcludeRelatedFilter() {

            @Override
            protected File getRoot() {
                return new File(new InternalDir().resolve(CacheManager.this.context), "preset_forever");
            }
        };
        externalPresetFilter = new ExcludeRelatedFilter() {

            @Override
            protected File getRoot() {
                return new File(new ExternalDir().resolve(CacheManager.this.context), "preset_forever");
            }
        };
    }

    static class Factory {

        private final Context context;

        public CacheManager create() {
            return new CacheManager(context);
        }

        public Factory(Context context) {
            this.context = context.getApplicationContext();
        }

    }

    /**
     * A JSON handler of the process-wide manager, to be located with its setters.
     */
    public static CacheHandler with(Context ctx) {
        return getInstance(ctx).newJsonHandler();
    }

    public static CacheManager getInstance(Context ctx) {
        if (instance == null) {
            instance = new Factory(ctx).create();
        }
        return instance;
    }

    public void setRootName(String name) {
        rootName = name;
    }

    /**
     * The external preset area is always cleared, and the internal one only when temporary is
     * true; each uses a new handler with no key or group set.
     */
    public void clearPresets(boolean temporary) {
        newJsonHandler().usePersistent().remove(externalPresetFilter);
        if (temporary) {
            newJsonHandler().useTemporary().remove(internalPresetFilter);
        }
    }

    public CacheHandler newJsonHandler() {
        return newHandler(false, false, CacheHandler.Format.OBJ_JSON);
    }
}
