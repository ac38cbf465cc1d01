/*
 * Process-wide image and hotel-id cache for the hotel module. Bitmaps are written as PNG files to
 * a never-expiring disk cache group, and separately held in a lazily created in-memory LRU cache.
 * A set of hotel ids is persisted as one object in the same disk group. Every key is passed
 * through KeyEncoder.encode before it reaches either cache, so callers pass raw URLs and ids.
 */
package com.qualerel.go.project.hotel.query;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.cache.CacheHandler;
import com.qualerel.cache.CacheManager;
import com.qualerel.cache.store.memory.MemoryLruCache;
import com.qualerel.go.component.application.CustomApplication;
import com.qualerel.lib.core.encode.digest.KeyEncoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.HashSet;

@NBSInstrumented
public class HotelImageCache {
    private CacheHandler diskCache;
    private MemoryLruCache<String, Bitmap> memoryCache;
    private HashSet<String> typeHotelIds;

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialization
     * makes that creation happen once.
     */
    private static class HotelImageCacheHolder {
        private static final HotelImageCache INSTANCE = new HotelImageCache();
    }

    private HotelImageCache() {
        diskCache = CacheManager.with(CustomApplication.getApplication().getApplicationContext()).setDefaultExpiry().setNeverExpire().setGroup("hotel");
    }

    public static HotelImageCache getInstance(){
        return HotelImageCacheHolder.INSTANCE;
    }

    private <T> T readObject(String key, Type type) {
        return diskCache.setKey(KeyEncoder.encode(key)).read(type);
    }


    private boolean writeObject(String key, Object value) {
        return diskCache.setKey(KeyEncoder.encode(key)).writeObject(value);
    }

    /**
     * 判断文件是否已缓存
     */
    public boolean isFileCached(String url) {
        File file = diskCache.setKey(KeyEncoder.encode(url)).getFile();
        if (file != null && file.exists()) return true;
        else return false;
    }

    /**
     * 将Bitmap缓存至硬盘
     */
    public boolean saveBitmap(String url, Bitmap bitmap) {
        FileOutputStream stream = (FileOutputStream) diskCache.setKey(KeyEncoder.encode(url)).openWriteStream();
        if (stream == null) return false;
        try {
            // PNG is lossless, so the quality argument has no effect. The method returns false
            // when no write stream is available or compression throws, and the stream is closed in
            // every case.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (Exception e) {
            return false;
        } finally {
            try {
                stream.close();
            } catch (IOException ignore) {

            }
        }
    }

    /**
     * 在硬盘中读取缓存的bitmap
     */
    public Bitmap loadBitmap(String imageUrl) {
        InputStream stream = diskCache.setKey(KeyEncoder.encode(imageUrl)).openInputStream();
        if (stream == null) return null;
        try {
            // A missing entry returns null without decoding; the stream is closed whether decoding
            // returns or throws.
            return NBSBitmapFactoryInstrumentation.decodeStream(stream);
        } finally {
            try {
                stream.close();
            } catch (IOException ignore) {

            }
        }
    }

    /**
     * 将bitmap添加至内存缓存中
     */
    public void putMemoryBitmap(String key, Bitmap bitmap) {
        // The memory cache only exists after the first put, so before that hasMemoryBitmap is
        // false and getMemoryBitmap is null.
        if (memoryCache == null)
            memoryCache = new MemoryLruCache<>(1024);
        memoryCache.put(KeyEncoder.encode(key), bitmap);
    }

    /**
     * 查询内存中是否有缓存的bitmap
     */
    public boolean hasMemoryBitmap(String url) {
        // Unlike getMemoryBitmap, a null or empty URL is answered false here without touching the
        // cache.
        return memoryCache != null && !TextUtils.isEmpty(url) && memoryCache.get(KeyEncoder.encode(url)) != null;
    }

    public Bitmap getMemoryBitmap(String key) {
        if (memoryCache != null) return memoryCache.get(KeyEncoder.encode(key));
        return null;
    }

    public boolean isHotelStored(String hotelId) {
        if (!TextUtils.isEmpty(hotelId)) {
            if (typeHotelIds == null) {
                // The id set is read from disk once and kept in the field; if the read yields
                // null, it is tried again on the next call.
                typeHotelIds = readObject("type_hotel_id", new TypeToken<HashSet<String>>() {
                }.getType());
            }
            if (typeHotelIds != null && typeHotelIds.contains(hotelId)) return true;
        }
        return false;
    }

    public void saveHotelId(String hotelId) {
        if (!TextUtils.isEmpty(hotelId)) {
            if (typeHotelIds == null) {
                typeHotelIds = readObject("type_hotel_id", new TypeToken<HashSet<String>>() {
                }.getType());
            }
            if (typeHotelIds == null) {
                typeHotelIds = new HashSet<>();
            }
            typeHotelIds.add(hotelId);
            // The whole set is rewritten on every save, even when the id was already present.
            writeObject("type_hotel_id", typeHotelIds);
        }
    }
}
