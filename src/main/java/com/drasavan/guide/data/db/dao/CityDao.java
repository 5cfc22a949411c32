/*
 * Declares the Room query that loads every city row belonging to one country id.
 */
package com.drasavan.guide.data.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.drasavan.guide.data.db.entity.CityBean;

import java.util.List;

@Dao
public interface CityDao {
    @Query("SELECT * FROM city WHERE country_id = :countryId")
    List<CityBean> queryCityByCountryId(int countryId);

}
