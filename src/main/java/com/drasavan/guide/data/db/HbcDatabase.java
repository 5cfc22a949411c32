/*
 * Room database with country area-code and city tables. It is built lazily as one shared instance
 * on the application context, and it exposes one DAO per table.
 */
package com.drasavan.guide.data.db;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.drasavan.guide.base.core.ApplicationBase;
import com.drasavan.guide.data.db.dao.AreaCodeDao;
import com.drasavan.guide.data.db.dao.CityDao;
import com.drasavan.guide.data.db.entity.AreaCodeBean;
import com.drasavan.guide.data.db.entity.CityBean;

import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * 数据库
 */
@Database(entities = {AreaCodeBean.class, CityBean.class}, version = 1, exportSchema = false)
@TypeConverters(Converters.class)
public abstract class HbcDatabase extends RoomDatabase {

    public static final String DB_NAME = "cclx.db";

    // The field is volatile so that a thread seeing a non-null INSTANCE also sees a fully built
    // database. The double-checked lock in getDb relies on this.
    private static volatile HbcDatabase INSTANCE;

    public abstract AreaCodeDao areaCodeDao();

    public abstract CityDao cityDao();

    // The first null check skips the lock once the database exists. The second check, inside the
    // lock, stops two threads that both saw null from each building a database.
    public static HbcDatabase getDb() {
        if (INSTANCE == null) {
            synchronized (HbcDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(ApplicationBase.getAppContext(), HbcDatabase.class,
                            DB_NAME).build();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 数据库升级 1 -> 2，无迁移操作
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        // The body does nothing, so moving from version 1 to 2 keeps every table exactly as it
        // was.
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

        }
    };

}
