// Stand-in for the Aliyun SLS Android SDK (old LOGClient, not served): the store of logs not sent yet (kept in memory here).
package com.aliyun.sls.android.sdk;

import java.util.ArrayList;
import java.util.List;

public class SLSDatabaseManager {
    private static final SLSDatabaseManager INSTANCE = new SLSDatabaseManager();
    private final List<LogEntity> records = new ArrayList<>();

    public static SLSDatabaseManager getInstance() {
        return INSTANCE;
    }

    public synchronized void insertRecordIntoDB(LogEntity entity) {
        records.add(entity);
    }

    /** A copy: records may be deleted while the caller walks it. */
    public synchronized List<LogEntity> queryRecordFromDB() {
        return new ArrayList<>(records);
    }

    public synchronized void deleteRecordFromDB(LogEntity entity) {
        records.remove(entity);
    }
}
