/*
 * Keeps the traveler list on the device: an in-memory list mirrors a JSON copy that is encoded and
 * written under one key in the "traveler" cache group. Reads go through the cache's file store,
 * decode and parse the text, and post the outcome to the main thread, where the in-memory list is
 * also replaced. Add, remove and update first load from storage if the in-memory list has never
 * been filled, then change that list and write the whole list back. Every result reaches callers
 * through the main-thread handler, and a success carries a null response.
 */
package com.qualerel.go.module.traveler.local;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.qualerel.cache.CacheHandler;
import com.qualerel.cache.CacheManager;
import com.qualerel.cache.store.async.FileStore;
import com.qualerel.cache.store.async.StringStore;
import com.qualerel.go.component.application.CustomApplication;
import com.qualerel.go.module.traveler.api.TravelerRepository;
import com.qualerel.go.module.traveler.entity.obj.Identification;
import com.qualerel.go.module.traveler.entity.obj.Traveler;
import com.qualerel.go.module.traveler.entity.obj.TravelerFailInfo;
import com.qualerel.go.module.traveler.validation.TravelerUtils;
import com.qualerel.lib.core.encode.text.StringEncoder;
import com.qualerel.lib.core.encode.digest.KeyEncoder;
import com.qualerel.lib.core.encode.json.JsonUtils;
import com.qualerel.netframe.entity.ErrorInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.UUID;

public class LocalTravelerRepository implements TravelerRepository {
    /**
     * Bound to the main looper; every callback the class fires is posted through it.
     */
    private Handler mainHandler;
    private CacheHandler cache;
    /**
     * Null until a load succeeds or comes back empty, or until a mutation runs. After that it
     * holds the newest-first list that is written back on every change, and getTravelers callers
     * receive only copies of it.
     */
    private ArrayList<Traveler> cachedTravelers;

    /**
     * Private, so getInstance is the only way to get an instance; the cache handle is configured
     * once here from the application context and scoped to the "traveler" group.
     */
    private LocalTravelerRepository() {
        mainHandler = new Handler(Looper.getMainLooper());
        cache = CacheManager.with(CustomApplication.getApplication().getApplicationContext())
                .setDefaultExpiry()
                .useTemporary()
                .setPresetForever()
                .setNeverExpire()
                .setGroup("traveler");
    }

    /**
     * The holder class creates the single instance the first time this method runs, so
     * cachedTravelers is shared by every caller.
     */
    public static LocalTravelerRepository getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * A null traveler fails with null info. If nothing has been loaded yet, the stored list is
     * read first so the new entry joins it rather than an empty list; the insert then goes ahead
     * whether the read loaded data, found nothing or failed.
     */
    @Override
    public void addTraveler(final Traveler traveler, final TravelerResultCallback callback) {
        if (traveler == null) {
            postFailure(null, callback);
            return;
        }

        if (cachedTravelers == null) {
            // 尝试加载本地旅客信息，再进行添加
            loadLocalTravelers(new TravelerListCallback() {
                @Override
                public void onLoaded(ArrayList<Traveler> travelerList) {
                    insertTraveler(traveler, callback);
                }

                @Override
                public void onEmpty() {
                    insertTraveler(traveler, callback);
                }

                @Override
                public void onError(ErrorInfo errorInfo) {
                    // On a read or parse error cachedTravelers is left null, so insertTraveler
                    // starts from a new empty list.
                    insertTraveler(traveler, callback);
                }
            });
            return;
        }

        insertTraveler(traveler, callback);
    }

    /**
     * projectTag is ignored; each call rereads storage, and a successful or empty read replaces
     * cachedTravelers.
     */
    @Override
    public void getTravelers(String projectTag, TravelerListCallback callback) {
        loadLocalTravelers(callback);
    }

    /**
     * Loads before deleting in the same way as addTraveler, so the linkerId lookup searches the
     * stored list even on the first call.
     */
    @Override
    public void removeTraveler(final Traveler traveler, final TravelerResultCallback callback) {
        if (traveler == null) {
            postFailure(null, callback);
            return;
        }

        if (cachedTravelers == null) {
            // 尝试加载本地旅客信息，再进行删除
            loadLocalTravelers(new TravelerListCallback() {
                @Override
                public void onLoaded(ArrayList<Traveler> travelerList) {
                    deleteTraveler(traveler, callback);
                }

                @Override
                public void onEmpty() {
                    deleteTraveler(traveler, callback);
                }

                @Override
                public void onError(ErrorInfo errorInfo) {
                    deleteTraveler(traveler, callback);
                }
            });
            return;
        }

        deleteTraveler(traveler, callback);
    }

    /**
     * Same load-then-act order; unlike add and remove, replaceTraveler reports a traveler that is
     * missing from the list as a failure.
     */
    @Override
    public void updateTraveler(final Traveler traveler, final TravelerResultCallback callback) {
        if (traveler == null) {
            postFailure(null, callback);
            return;
        }

        if (cachedTravelers == null) {
            // 尝试加载本地旅客信息，再进行替换
            loadLocalTravelers(new TravelerListCallback() {
                @Override
                public void onLoaded(ArrayList<Traveler> travelerList) {
                    replaceTraveler(traveler, callback);
                }

                @Override
                public void onEmpty() {
                    replaceTraveler(traveler, callback);
                }

                @Override
                public void onError(ErrorInfo errorInfo) {
                    replaceTraveler(traveler, callback);
                }
            });
            return;
        }

        replaceTraveler(traveler, callback);
    }

    /**
     * Serializes the whole list to JSON, encodes it with StringEncoder and writes it under the
     * encoded "local_travelers" key. A null list, or an exception while serializing or starting
     * the write, reports false at once on the calling thread.
     */
    private void saveTravelers(ArrayList<Traveler> travelers, final StringStore.WriteCallback callback) {
        if (travelers == null) {
            callback.onResult(false);
            return;
        }

        try {
            String data = StringEncoder.encode(JsonUtils.getInstance().toJson(travelers));
            cache.setKey(KeyEncoder.encode("local_travelers"))
                    .getStringStore().write(data, callback);
        } catch (Exception e) {
            callback.onResult(false);
        }
    }

    /**
     * A null callback skips the read entirely. A missing or non-string stored value is treated as
     * an empty list, while a decode or parse exception becomes onError(null).
     */
    private void loadLocalTravelers(final TravelerListCallback callback) {
        if (callback == null) {
            return;
        }

        cache.setKey(KeyEncoder.encode("local_travelers")).getFileStore().read(new FileStore.ReadCallback() {
            @Override
            public void onResult(Object o) {
                if (o == null || !(o instanceof String)) {
                    postTravelers((ArrayList<Traveler>) null, callback);
                    return;
                }

                try {
                    String data = StringEncoder.decode((String) o);

                    // The anonymous TypeToken subclass captures the full ArrayList<Traveler> type,
                    // which an erased class literal cannot express, so the parser is told the
                    // element type.
                    Type type = new TypeToken<ArrayList<Traveler>>() {
                    }.getType();

                    ArrayList<Traveler> travelers
                            = (ArrayList<Traveler>) JsonUtils.getInstance().fromJson(data, type);

                    postTravelers(travelers, callback);
                } catch (Exception e) {
                    postError(callback);
                }
            }
        });
    }

    private void postTravelers(final ArrayList<Traveler> travelers, final TravelerListCallback
            callback) {
        if (callback == null) {
            return;
        }

        // cachedTravelers is assigned inside the posted runnable, so it changes on the main thread
        // just before the callback runs. A null or empty result installs a fresh empty list, so
        // later mutations find a non-null list.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (travelers == null || travelers.isEmpty()) {
                    cachedTravelers = new ArrayList<>();
                    callback.onEmpty();
                } else {
                    cachedTravelers = travelers;
                    // Callers get a new list of Traveler.createClone results, so adding or
                    // removing entries in it leaves cachedTravelers unchanged.
                    callback.onLoaded(cloneTravelers(travelers));
                }
            }
        });
    }

    private void postFailure(final TravelerFailInfo failInfo, final TravelerResultCallback
            callback) {
        if (callback == null) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(failInfo);
            }
        });
    }

    /**
     * Local writes have no server response, so success is signalled with a null JsonResponse.
     */
    private void postNullResponse(final TravelerResultCallback callback) {
        if (callback == null) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(null);
            }
        });
    }

    /**
     * The ErrorInfo passed on is always null, and the exception that caused the error is not
     * forwarded.
     */
    private void postError(final TravelerListCallback callback) {
        if (callback == null) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(null);
            }
        });
    }

    /**
     * Expects a non-null traveler, which the public methods check before calling. Any linkerId the
     * traveler already has is overwritten.
     */
    private void insertTraveler(final Traveler traveler, final TravelerResultCallback callback) {
        if (cachedTravelers == null) {
            cachedTravelers = new ArrayList<>();
        }

        // Generate temp linker id
        traveler.linkerId = UUID.randomUUID().toString();

        // Fills certNoHidden on each identification from TravelerUtils.maskCertNo before the save,
        // so the stored JSON carries the masked form.
        if (traveler.certList != null && !traveler.certList.isEmpty()) {
            for (Identification idType : traveler.certList) {
                idType.certNoHidden = TravelerUtils.maskCertNo(idType);
            }
        }

        // Index 0 keeps the list newest first. The list is changed before the write, so if the
        // write fails the in-memory list still holds the new traveler until a later load replaces
        // it.
        cachedTravelers.add(0, traveler);

        // Whatever thread the write reports on, postNullResponse and postFailure hand the outcome
        // to the main thread.
        saveTravelers(cachedTravelers, new StringStore.WriteCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    postNullResponse(callback);
                } else {
                    postFailure(null, callback);
                }
            }
        });
    }

    /**
     * Matches by linkerId. When nothing matches, the unchanged list is still written and success
     * is reported.
     */
    private void deleteTraveler(final Traveler traveler, final TravelerResultCallback callback) {
        if (cachedTravelers == null) {
            cachedTravelers = new ArrayList<>();
        }

        Traveler target = findTraveler(cachedTravelers, traveler);
        if (target != null) {
            cachedTravelers.remove(target);
        }

        saveTravelers(cachedTravelers, new StringStore.WriteCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    postNullResponse(callback);
                } else {
                    postFailure(null, callback);
                }
            }
        });
    }

    /**
     * Unlike insert and delete, this does not create the list: if cachedTravelers is still null,
     * findTraveler returns null and the update fails. For example, with [A, B, C] and an edited B'
     * carrying B's linkerId, the result is [B', A, C].
     */
    private void replaceTraveler(final Traveler traveler, final TravelerResultCallback callback) {
        Traveler target = findTraveler(cachedTravelers, traveler);
        if (target == null) {
            postFailure(null, callback);
            return;
        }

        if (traveler.certList != null && !traveler.certList.isEmpty()) {
            for (Identification idType : traveler.certList) {
                idType.certNoHidden = TravelerUtils.maskCertNo(idType);
            }
        }

        // The old entry is removed by reference, and the caller's own object takes its place at
        // the front with its linkerId unchanged.
        cachedTravelers.remove(target);
        cachedTravelers.add(0, traveler);

        saveTravelers(cachedTravelers, new StringStore.WriteCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    postNullResponse(callback);
                } else {
                    postFailure(null, callback);
                }
            }
        });
    }

    /**
     * Returns the first element whose linkerId equals the target's. Null elements are skipped, and
     * a target with a null linkerId never matches.
     */
    private Traveler findTraveler(ArrayList<Traveler> originTravelers, Traveler target) {
        if (originTravelers == null || originTravelers.isEmpty() || target == null) {
            return null;
        }

        for (Traveler temp : originTravelers) {
            if (temp != null && target.linkerId != null && target.linkerId.equals(temp.linkerId)) {
                return temp;
            }
        }

        return null;
    }

    /**
     * Returns null for a null input; otherwise returns a list of the same length and order.
     */
    private ArrayList<Traveler> cloneTravelers(ArrayList<Traveler> originTravelers) {
        ArrayList<Traveler> result = null;
        if (originTravelers != null) {
            result = new ArrayList<>();
            for (Traveler oldTraveler : originTravelers) {
                result.add(Traveler.createClone(oldTraveler));
            }
        }

        return result;
    }

    private static class SingletonHolder {
        private static final LocalTravelerRepository INSTANCE = new LocalTravelerRepository();
    }
}
