// Stand-in for the OpenRUM agent's SQLite hooks (not served): calls pass straight through to SQLiteDatabase.
package com.openrum.sdk.agent.engine.external;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

public final class SQLiteInstrumentation {
  private SQLiteInstrumentation() {}

  public static Cursor query(SQLiteDatabase db, boolean distinct, String table, String[] columns, String selection,
      String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
    return db.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
  }

  public static Cursor query(SQLiteDatabase db, boolean distinct, String table, String[] columns, String selection,
      String[] selectionArgs, String groupBy, String having, String orderBy, String limit, CancellationSignal cancellationSignal) {
    return db.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit, cancellationSignal);
  }

  public static Cursor query(SQLiteDatabase db, String table, String[] columns, String selection, String[] selectionArgs,
      String groupBy, String having, String orderBy) {
    return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
  }

  public static Cursor query(SQLiteDatabase db, String table, String[] columns, String selection, String[] selectionArgs,
      String groupBy, String having, String orderBy, String limit) {
    return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
  }

  public static Cursor queryWithFactory(SQLiteDatabase db, SQLiteDatabase.CursorFactory cursorFactory, boolean distinct,
      String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having,
      String orderBy, String limit) {
    return db.queryWithFactory(cursorFactory, distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
  }

  public static Cursor queryWithFactory(SQLiteDatabase db, SQLiteDatabase.CursorFactory cursorFactory, boolean distinct,
      String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having,
      String orderBy, String limit, CancellationSignal cancellationSignal) {
    return db.queryWithFactory(cursorFactory, distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy,
        limit, cancellationSignal);
  }

  public static Cursor rawQuery(SQLiteDatabase db, String sql, String[] selectionArgs) {
    return db.rawQuery(sql, selectionArgs);
  }

  public static Cursor rawQuery(SQLiteDatabase db, String sql, String[] selectionArgs, CancellationSignal cancellationSignal) {
    return db.rawQuery(sql, selectionArgs, cancellationSignal);
  }

  public static Cursor rawQueryWithFactory(SQLiteDatabase db, SQLiteDatabase.CursorFactory cursorFactory, String sql,
      String[] selectionArgs, String editTable) {
    return db.rawQueryWithFactory(cursorFactory, sql, selectionArgs, editTable);
  }

  public static Cursor rawQueryWithFactory(SQLiteDatabase db, SQLiteDatabase.CursorFactory cursorFactory, String sql,
      String[] selectionArgs, String editTable, CancellationSignal cancellationSignal) {
    return db.rawQueryWithFactory(cursorFactory, sql, selectionArgs, editTable, cancellationSignal);
  }

  public static long insert(SQLiteDatabase db, String table, String nullColumnHack, ContentValues values) {
    return db.insert(table, nullColumnHack, values);
  }

  public static long insertOrThrow(SQLiteDatabase db, String table, String nullColumnHack, ContentValues values) {
    return db.insertOrThrow(table, nullColumnHack, values);
  }

  public static long replace(SQLiteDatabase db, String table, String nullColumnHack, ContentValues initialValues) {
    return db.replace(table, nullColumnHack, initialValues);
  }

  public static long replaceOrThrow(SQLiteDatabase db, String table, String nullColumnHack, ContentValues initialValues) {
    return db.replaceOrThrow(table, nullColumnHack, initialValues);
  }

  public static long insertWithOnConflict(SQLiteDatabase db, String table, String nullColumnHack, ContentValues initialValues,
      int conflictAlgorithm) {
    return db.insertWithOnConflict(table, nullColumnHack, initialValues, conflictAlgorithm);
  }

  public static int delete(SQLiteDatabase db, String table, String whereClause, String[] whereArgs) {
    return db.delete(table, whereClause, whereArgs);
  }

  public static int update(SQLiteDatabase db, String table, ContentValues values, String whereClause, String[] whereArgs) {
    return db.update(table, values, whereClause, whereArgs);
  }

  public static int updateWithOnConflict(SQLiteDatabase db, String table, ContentValues values, String whereClause,
      String[] whereArgs, int conflictAlgorithm) {
    return db.updateWithOnConflict(table, values, whereClause, whereArgs, conflictAlgorithm);
  }

  public static void execSQL(SQLiteDatabase db, String sql) {
    db.execSQL(sql);
  }

  public static void execSQL(SQLiteDatabase db, String sql, Object[] bindArgs) {
    db.execSQL(sql, bindArgs);
  }
}
