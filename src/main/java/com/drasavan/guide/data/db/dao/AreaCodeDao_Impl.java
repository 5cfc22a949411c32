/*
 * Implements the country-table queries by running SQL on the held RoomDatabase and copying each
 * cursor row into a new AreaCodeBean through its setters. Both methods follow the same steps in
 * order: acquire a pooled statement, bind any arguments, query, resolve column indexes by name
 * once, and walk the rows. They then close the cursor and release the statement in finally, so
 * both are freed even when mapping throws.
 */
package com.drasavan.guide.data.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.drasavan.guide.data.db.entity.AreaCodeBean;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

public final class AreaCodeDao_Impl implements AreaCodeDao {
  /**
   * Database that every query runs against; it is supplied once in the constructor and never
   * replaced.
   */
  private final RoomDatabase __db;

  public AreaCodeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<AreaCodeBean> queryAreaCode() {
    final String _sql = "SELECT * FROM country ORDER BY spell_initial";
    // The second argument is the number of placeholders to bind, which is zero here because the
    // SQL takes no arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are looked up once before the loop; getColumnIndexOrThrow throws if the table
      // lacks a column, so a renamed column fails here instead of leaving fields empty.
      final int _cursorIndexOfCountryId = _cursor.getColumnIndexOrThrow("country_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("country_name");
      final int _cursorIndexOfNameEn = _cursor.getColumnIndexOrThrow("country_name_en");
      final int _cursorIndexOfSortLetters = _cursor.getColumnIndexOrThrow("spell_initial");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("area_code");
      final int _cursorIndexOfIso = _cursor.getColumnIndexOrThrow("iso_code");
      // The capacity is the row count, so the list never grows during the loop; an empty table
      // yields an empty list, not null.
      final List<AreaCodeBean> _result = new ArrayList<AreaCodeBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AreaCodeBean _item;
        _item = new AreaCodeBean();
        final int _tmpCountryId;
        _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
        _item.setCountryId(_tmpCountryId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpNameEn;
        _tmpNameEn = _cursor.getString(_cursorIndexOfNameEn);
        _item.setNameEn(_tmpNameEn);
        final String _tmpSortLetters;
        _tmpSortLetters = _cursor.getString(_cursorIndexOfSortLetters);
        _item.setSortLetters(_tmpSortLetters);
        final int _tmpCode;
        _tmpCode = _cursor.getInt(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpIso;
        _tmpIso = _cursor.getString(_cursorIndexOfIso);
        _item.setIso(_tmpIso);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both return and exception; release hands the statement back to Room's pool, so it
      // must not be touched afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AreaCodeBean> queryAreaCodeOfKey(String key) {
    final String _sql = "SELECT * FROM country WHERE country_name LIKE ? OR area_code LIKE ? ORDER BY spell_initial";
    // Two slots are needed because the same key fills both LIKE placeholders, one for country_name
    // and one for area_code.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null key binds SQL NULL, and LIKE NULL is never true in SQLite, so every row is skipped
    // and the list comes back empty.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The key is used as-is as the pattern, so callers add wildcards themselves: "%86%" matches
      // area codes 86 and 886 alike, because SQLite compares the integer as text.
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCountryId = _cursor.getColumnIndexOrThrow("country_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("country_name");
      final int _cursorIndexOfNameEn = _cursor.getColumnIndexOrThrow("country_name_en");
      final int _cursorIndexOfSortLetters = _cursor.getColumnIndexOrThrow("spell_initial");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("area_code");
      final int _cursorIndexOfIso = _cursor.getColumnIndexOrThrow("iso_code");
      final List<AreaCodeBean> _result = new ArrayList<AreaCodeBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AreaCodeBean _item;
        _item = new AreaCodeBean();
        final int _tmpCountryId;
        _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
        _item.setCountryId(_tmpCountryId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpNameEn;
        _tmpNameEn = _cursor.getString(_cursorIndexOfNameEn);
        _item.setNameEn(_tmpNameEn);
        final String _tmpSortLetters;
        _tmpSortLetters = _cursor.getString(_cursorIndexOfSortLetters);
        _item.setSortLetters(_tmpSortLetters);
        final int _tmpCode;
        _tmpCode = _cursor.getInt(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpIso;
        _tmpIso = _cursor.getString(_cursorIndexOfIso);
        _item.setIso(_tmpIso);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
