/*
 * Keeps batch download records in the local database through a BatchInfoDao built from the given
 * context; each record is found by a string key plus an int id. Calls to save, delete and
 * updateFinished are synchronized on this manager, so writes through one instance run one at a
 * time, while exists and queryByKey run without that lock.
 */
package com.qualerel.batch;

import android.content.Context;

import com.qualerel.download.entity.BatchInfo;
import com.qualerel.batch.db.BatchInfoDao;

import java.util.List;

public class BatchManager {

    private final BatchInfoDao dao;

    public BatchManager(Context context) {
        dao = new BatchInfoDao(context);
    }

    public synchronized void save(BatchInfo info) {
        dao.insert(info);
    }

    public synchronized void delete(String key) {
        dao.deleteByKey(key);
    }

    public synchronized void updateFinished(String key, int id, long finished) {
        dao.updateFinished(key, id, finished);
    }

    public boolean exists(String key, int id) {
        return dao.exists(key, id);
    }

    public List<BatchInfo> queryByKey(String key) {
        return dao.queryByKey(key);
    }
}
