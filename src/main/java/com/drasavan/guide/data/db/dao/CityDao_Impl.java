/*
 * Loads the cities of one country by binding the id into the SQL, querying the held RoomDatabase
 * and copying each cursor row's ten columns into a new CityBean. The statement comes from Room's
 * pool and goes back to it in finally, after the cursor is closed, on both normal and failing
 * paths.
 */
package com.drasavan.guide.data.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.drasavan.guide.data.db.entity.CityBean;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

public final class CityDao_Impl implements CityDao {
  private final RoomDatabase __db;

  public CityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<CityBean> queryCityByCountryId(int countryId) {
    // The SQL has no ORDER BY, so rows come back in whatever order SQLite yields, and callers that
    // need a sort must apply it themselves.
    final String _sql = "SELECT * FROM city WHERE country_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long because SQLite binds integers as 64-bit values; an id that has
    // no cities yields an empty list.
    _statement.bindLong(_argIndex, countryId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // All ten column indexes are resolved once by name before the loop; a missing column throws
      // here instead of leaving fields unset.
      final int _cursorIndexOfCityId = _cursor.getColumnIndexOrThrow("city_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("city_name");
      final int _cursorIndexOfEnName = _cursor.getColumnIndexOrThrow("city_name_en");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfIsHot = _cursor.getColumnIndexOrThrow("is_hot");
      final int _cursorIndexOfHotWeight = _cursor.getColumnIndexOrThrow("hot_weight");
      final int _cursorIndexOfSpell = _cursor.getColumnIndexOrThrow("spell");
      final int _cursorIndexOfInitial = _cursor.getColumnIndexOrThrow("spell_initial");
      final int _cursorIndexOfCountryId = _cursor.getColumnIndexOrThrow("country_id");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      // The list is sized to the row count so it does not reallocate while filling.
      final List<CityBean> _result = new ArrayList<CityBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CityBean _item;
        _item = new CityBean();
        final int _tmpCityId;
        _tmpCityId = _cursor.getInt(_cursorIndexOfCityId);
        _item.setCityId(_tmpCityId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpEnName;
        _tmpEnName = _cursor.getString(_cursorIndexOfEnName);
        _item.setEnName(_tmpEnName);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final int _tmpIsHot;
        _tmpIsHot = _cursor.getInt(_cursorIndexOfIsHot);
        _item.setIsHot(_tmpIsHot);
        final int _tmpHotWeight;
        _tmpHotWeight = _cursor.getInt(_cursorIndexOfHotWeight);
        _item.setHotWeight(_tmpHotWeight);
        final String _tmpSpell;
        _tmpSpell = _cursor.getString(_cursorIndexOfSpell);
        _item.setSpell(_tmpSpell);
        final String _tmpInitial;
        _tmpInitial = _cursor.getString(_cursorIndexOfInitial);
        _item.setInitial(_tmpInitial);
        final int _tmpCountryId_1;
        _tmpCountryId_1 = _cursor.getInt(_cursorIndexOfCountryId);
        _item.setCountryId(_tmpCountryId_1);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        // Only the ten stored columns are copied; isFirst and selected are not columns, so each
        // loaded bean keeps them false.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
