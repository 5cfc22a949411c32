/*
 * Room type converters that store a Date as an epoch-millisecond Long and turn it back into a
 * Date. A null passes through unchanged in both directions.
 */
package com.drasavan.guide.data.db;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * 类型转换
 */
public class Converters {

    @TypeConverter
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
