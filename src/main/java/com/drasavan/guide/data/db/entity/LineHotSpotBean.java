/*
 * Room entity for the line_hot_spot table, holding one scenic spot per row keyed by spot_id, with
 * its name, a weight, a rank and a type code in public fields.
 */
package com.drasavan.guide.data.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "line_hot_spot")
public class LineHotSpotBean {
    /**
     * 景点id
     */
    @PrimaryKey
    @ColumnInfo(name = "spot_id")
    public int spot_id;
    /**
     * 景点名称
     */
    @ColumnInfo(name = "spot_name")
    public String spot_name;
    /**
     * 权重
     */
    @ColumnInfo(name = "hot_weight")
    public int hot_weight;
    /**
     * 排名
     */
    @ColumnInfo(name = "rank")
    public int rank;
    /**
     * 景点类型
     */
    @ColumnInfo(name = "type")
    public int type;
}
