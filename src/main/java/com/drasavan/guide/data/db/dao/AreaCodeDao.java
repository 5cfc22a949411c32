/*
 * Declares the Room queries over the country table: one returns every row, the other returns rows
 * whose name or area code match a LIKE pattern, both sorted by spell_initial.
 */
package com.drasavan.guide.data.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.drasavan.guide.data.db.entity.AreaCodeBean;

import java.util.List;

@Dao
public interface AreaCodeDao {
    /**
     * 查询所有的地区编码
     */
    @Query("SELECT * FROM country ORDER BY spell_initial")
    List<AreaCodeBean> queryAreaCode();

    /**
     * 根据关键字检索符合条件的地区编码
     *
     * @param keyword 匹配国家/地区名称或区号的 LIKE 模式
     */
    @Query("SELECT * FROM country WHERE country_name LIKE :keyword OR area_code LIKE :keyword ORDER BY spell_initial")
    List<AreaCodeBean> queryAreaCodeOfKey(String keyword);
}
