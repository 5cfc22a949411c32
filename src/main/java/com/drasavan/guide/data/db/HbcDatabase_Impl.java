/*
 * Concrete HbcDatabase. It builds the open helper that creates and checks the country and city
 * tables, registers both tables for change tracking, empties them on request, and hands out one
 * lazily made DAO per table. On a new file the helper runs createAllTables and then onCreate. On
 * each open it runs onOpen, and validateMigration compares the live schema against the expected
 * columns.
 */
package com.drasavan.guide.data.db;

import androidx.room.RoomDatabase;

import com.drasavan.guide.data.db.dao.AreaCodeDao;
import com.drasavan.guide.data.db.dao.AreaCodeDao_Impl;
import com.drasavan.guide.data.db.dao.CityDao;
import com.drasavan.guide.data.db.dao.CityDao_Impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HbcDatabase_Impl extends HbcDatabase {
  // The field is volatile for the double-checked creation in areaCodeDao.
  private volatile AreaCodeDao _areaCodeDao;

  // The field is volatile for the double-checked creation in cityDao.
  private volatile CityDao _cityDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to Delegate is the schema version, matching version = 1 on HbcDatabase. The two
    // strings after the delegate are identity hashes that Room stores and compares on open.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // country_id is the primary key. IF NOT EXISTS lets this run against a file that already
        // holds the table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `country` (`country_id` INTEGER NOT NULL, `country_name` TEXT, `country_name_en` TEXT, `spell_initial` TEXT, `area_code` INTEGER NOT NULL, `iso_code` TEXT, PRIMARY KEY(`country_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `city` (`city_id` INTEGER NOT NULL, `city_name` TEXT, `city_name_en` TEXT, `location` TEXT, `is_hot` INTEGER NOT NULL, `hot_weight` INTEGER NOT NULL, `spell` TEXT, `spell_initial` TEXT, `country_id` INTEGER NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`city_id`))");
        // room_master_table keeps a single row, id 42, holding the identity hash. Room checks this
        // hash on later opens to detect a schema that changed without a version bump.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"19cd0e9b0780cc29a0cbe02e06af1e4f\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the two data tables and leaves room_master_table in place.
        _db.execSQL("DROP TABLE IF EXISTS `country`");
        _db.execSQL("DROP TABLE IF EXISTS `city`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks added through the builder and may be null, so it is
        // checked before each callback is notified in order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open database first and then sets up change tracking on it, so the callbacks
        // that follow run against a tracked connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected country schema. Each Column gives a name, SQL type, not-null flag
        // and primary-key position, where 1 marks country_id as the sole key and 0 means a column
        // is not part of it.
        final HashMap<String, TableInfo.Column> _columnsCountry = new HashMap<String, TableInfo.Column>(6);
        _columnsCountry.put("country_id", new TableInfo.Column("country_id", "INTEGER", true, 1));
        _columnsCountry.put("country_name", new TableInfo.Column("country_name", "TEXT", false, 0));
        _columnsCountry.put("country_name_en", new TableInfo.Column("country_name_en", "TEXT", false, 0));
        _columnsCountry.put("spell_initial", new TableInfo.Column("spell_initial", "TEXT", false, 0));
        _columnsCountry.put("area_code", new TableInfo.Column("area_code", "INTEGER", true, 0));
        _columnsCountry.put("iso_code", new TableInfo.Column("iso_code", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountry = new TableInfo("country", _columnsCountry, _foreignKeysCountry, _indicesCountry);
        // Reads the actual table from the file. Any difference in columns, foreign keys or indices
        // throws, which stops the open instead of letting it run on a mismatched schema.
        final TableInfo _existingCountry = TableInfo.read(_db, "country");
        if (!_infoCountry.equals(_existingCountry)) {
          throw new IllegalStateException("Migration didn't properly handle country(com.drasavan.guide.data.db.entity.AreaCodeBean).\n"
                  + " Expected:\n" + _infoCountry + "\n"
                  + " Found:\n" + _existingCountry);
        }
        // Runs the same check for city, with ten columns and city_id as the key.
        final HashMap<String, TableInfo.Column> _columnsCity = new HashMap<String, TableInfo.Column>(10);
        _columnsCity.put("city_id", new TableInfo.Column("city_id", "INTEGER", true, 1));
        _columnsCity.put("city_name", new TableInfo.Column("city_name", "TEXT", false, 0));
        _columnsCity.put("city_name_en", new TableInfo.Column("city_name_en", "TEXT", false, 0));
        _columnsCity.put("location", new TableInfo.Column("location", "TEXT", false, 0));
        _columnsCity.put("is_hot", new TableInfo.Column("is_hot", "INTEGER", true, 0));
        _columnsCity.put("hot_weight", new TableInfo.Column("hot_weight", "INTEGER", true, 0));
        _columnsCity.put("spell", new TableInfo.Column("spell", "TEXT", false, 0));
        _columnsCity.put("spell_initial", new TableInfo.Column("spell_initial", "TEXT", false, 0));
        _columnsCity.put("country_id", new TableInfo.Column("country_id", "INTEGER", true, 0));
        _columnsCity.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCity = new TableInfo("city", _columnsCity, _foreignKeysCity, _indicesCity);
        final TableInfo _existingCity = TableInfo.read(_db, "city");
        if (!_infoCity.equals(_existingCity)) {
          throw new IllegalStateException("Migration didn't properly handle city(com.drasavan.guide.data.db.entity.CityBean).\n"
                  + " Expected:\n" + _infoCity + "\n"
                  + " Found:\n" + _existingCity);
        }
      }
    }, "19cd0e9b0780cc29a0cbe02e06af1e4f", "a56332b65b521736476ea803eacdfb35");
    // Wraps the RoomOpenHelper as the SQLite callback, so its delegate methods run when the
    // configured factory opens the named file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Lists the tables whose writes notify observers. These names must match the CREATE TABLE
    // names above.
    return new InvalidationTracker(this, "country","city");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the deletes and the VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or, on failure,
      // neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `country`");
      _db.execSQL("DELETE FROM `city`");
      super.setTransactionSuccessful();
    } finally {
      // The finally always ends the transaction and then forces a full WAL checkpoint so freed
      // pages reach the main file. VACUUM is skipped while an outer transaction is still open,
      // since SQLite cannot vacuum inside one.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AreaCodeDao areaCodeDao() {
    // This is a fast path without locking. The null check is repeated inside synchronized(this) so
    // that concurrent first calls create a single AreaCodeDao_Impl.
    if (_areaCodeDao != null) {
      return _areaCodeDao;
    } else {
      synchronized(this) {
        if(_areaCodeDao == null) {
          _areaCodeDao = new AreaCodeDao_Impl(this);
        }
        return _areaCodeDao;
      }
    }
  }

  @Override
  public CityDao cityDao() {
    // Uses the same lazy, single-instance pattern for CityDao_Impl.
    if (_cityDao != null) {
      return _cityDao;
    } else {
      synchronized(this) {
        if(_cityDao == null) {
          _cityDao = new CityDao_Impl(this);
        }
        return _cityDao;
      }
    }
  }
}
