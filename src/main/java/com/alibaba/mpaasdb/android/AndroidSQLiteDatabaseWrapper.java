/*
 * Adapts an Android SQLiteDatabase to the MPSQLiteDatabase interface by holding one database and
 * forwarding each call to it. Transaction, locking, version, size, sync and configuration methods
 * pass straight through to the database. Listener and cursor factory arguments are first unwrapped
 * from their MP types with getReal(). For a non-null database, query, insert, replace, delete,
 * update and execSQL calls go to the static methods of SQLiteInstrumentation, with the database as
 * the first argument, instead of being called on the database directly.
 */
package com.alibaba.mpaasdb.android;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.util.Pair;

import com.alibaba.mpaasdb.MPSQLiteDatabase;
import com.alibaba.mpaasdb.MPSQLiteStatement;
import com.alibaba.mpaasdb.MPSQLiteTransactionListener;
import com.openrum.sdk.agent.engine.external.SQLiteInstrumentation;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Adds no locking, caching or state of its own beyond the one database reference, so concurrency
 * and transaction nesting behave exactly as the wrapped database defines them.
 */
public class AndroidSQLiteDatabaseWrapper implements MPSQLiteDatabase {

    /**
     * Set only by the constructor and never reassigned in this class; every method dereferences
     * it, so a null database makes any call throw NullPointerException.
     */
    private SQLiteDatabase mReal;

    public AndroidSQLiteDatabaseWrapper(SQLiteDatabase database) {
        // Stores the reference as given without opening or copying it; the caller supplies an
        // already opened database, and close() here closes that same instance.
        mReal = database;
    }

    @Override
    public Object getReal() {
        // Returns the very database object held here, so code that calls it directly skips the
        // SQLiteInstrumentation routing used by the query and write methods below.
        return mReal;
    }

    @Override
    public void setLockingEnabled(boolean lockingEnabled) {
        mReal.setLockingEnabled(lockingEnabled);
    }

    @Override
    public void beginTransaction() {
        // Pure pass-through, so the platform's sequence applies: begin, do work, call
        // setTransactionSuccessful, then endTransaction in a finally block, or the work is rolled
        // back.
        mReal.beginTransaction();
    }

    @Override
    public void beginTransactionNonExclusive() {
        mReal.beginTransactionNonExclusive();
    }

    @Override
    public void beginTransactionWithListener(MPSQLiteTransactionListener transactionListener) {
        // Unwraps the MP listener to the platform type with getReal(); a null listener stays null,
        // and a getReal() result that is not a SQLiteTransactionListener makes the cast throw
        // ClassCastException before any transaction starts.
        SQLiteTransactionListener realListener = transactionListener == null ? null : (SQLiteTransactionListener)transactionListener.getReal();
        mReal.beginTransactionWithListener(realListener);
    }

    @Override
    public void beginTransactionWithListenerNonExclusive(MPSQLiteTransactionListener transactionListener) {
        // Same unwrapping as the exclusive variant; only the platform call differs, starting the
        // transaction in non-exclusive mode.
        SQLiteTransactionListener realListener = transactionListener == null ? null : (SQLiteTransactionListener)transactionListener.getReal();
        mReal.beginTransactionWithListenerNonExclusive(realListener);
    }

    @Override
    public void endTransaction() {
        // The platform commits here only if setTransactionSuccessful was called since the matching
        // begin; otherwise the changes are rolled back.
        mReal.endTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        mReal.setTransactionSuccessful();
    }

    @Override
    public boolean inTransaction() {
        return mReal.inTransaction();
    }

    @Override
    public boolean isDbLockedByCurrentThread() {
        return mReal.isDbLockedByCurrentThread();
    }

    @Override
    public boolean isDbLockedByOtherThreads() {
        return mReal.isDbLockedByOtherThreads();
    }

    @Override
    public boolean yieldIfContended() {
        // Both no-argument yield methods map to yieldIfContendedSafely, so they behave identically
        // through this wrapper.
        return mReal.yieldIfContendedSafely();
    }

    @Override
    public boolean yieldIfContendedSafely() {
        return mReal.yieldIfContendedSafely();
    }

    @Override
    public boolean yieldIfContendedSafely(long sleepAfterYieldDelay) {
        // The delay is passed unchanged to the platform, which uses it as the sleep time after
        // yielding.
        return mReal.yieldIfContendedSafely(sleepAfterYieldDelay);
    }

    @Override
    public Map<String, String> getSyncedTables() {
        return mReal.getSyncedTables();
    }

    @Override
    public int getVersion() {
        return mReal.getVersion();
    }

    @Override
    public void setVersion(int version) {
        mReal.setVersion(version);
    }

    @Override
    public long getMaximumSize() {
        return mReal.getMaximumSize();
    }

    @Override
    public long setMaximumSize(long numBytes) {
        // Returns the platform's result rather than echoing numBytes, so callers should read the
        // returned value as the size actually in effect.
        return mReal.setMaximumSize(numBytes);
    }

    @Override
    public long getPageSize() {
        return mReal.getPageSize();
    }

    @Override
    public void setPageSize(long numBytes) {
        mReal.setPageSize(numBytes);
    }

    @Override
    public void markTableSyncable(String table, String deletedTable) {
        mReal.markTableSyncable(table, deletedTable);
    }

    @Override
    public void markTableSyncable(String table, String foreignKey, String updateTable) {
        mReal.markTableSyncable(table, foreignKey, updateTable);
    }

    @Override
    public MPSQLiteStatement compileStatement(String sql) {
        // Each call compiles a new platform statement and wraps it in a fresh
        // AndroidSQLiteStatementWrapper; statement execution is not routed through
        // SQLiteInstrumentation here.
        return new AndroidSQLiteStatementWrapper(mReal.compileStatement(sql));
    }

    @Override
    public Cursor query(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        // The field is declared as SQLiteDatabase, so for any non-null database instanceof yields
        // true, the negated test is false, and the else branch runs; all query overloads below
        // follow this same test.
        if (!(mReal instanceof SQLiteDatabase)) {
            return mReal.query(distinct,table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        } else {
            Cursor cursor = null;
            SQLiteDatabase sqLiteDatabase = mReal;
            // The cursor from SQLiteInstrumentation.query is returned unchanged, so closing it
            // stays the caller's job.
            cursor = SQLiteInstrumentation.query(sqLiteDatabase,distinct,table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);

            return cursor;
        }
    }

    @Override
    public Cursor query(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit, CancellationSignal cancellationSignal) {
        if (!(mReal instanceof SQLiteDatabase)) {
            return mReal.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit, cancellationSignal);
        } else {
            Cursor cursor = null;
            SQLiteDatabase sqLiteDatabase = mReal;
            // The cancellation signal is passed along unchanged, so cancelling it affects the
            // query the same way it would on a direct platform call.
            cursor = SQLiteInstrumentation.query(sqLiteDatabase, distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit,cancellationSignal);

            return cursor;
        }
    }

    @Override
    public Cursor queryWithFactory(MPCursorFactory cursorFactory, boolean distinct, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        // Unwraps the MP factory with getReal() and casts it to the platform factory; a null
        // factory stays null and is passed on as null.
        SQLiteDatabase.CursorFactory realCursorFactory = cursorFactory == null ? null : (SQLiteDatabase.CursorFactory)cursorFactory.getReal();

        if (!(mReal instanceof SQLiteDatabase)) {
            return mReal.queryWithFactory(realCursorFactory, distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        } else {
            Cursor cursor = null;
            SQLiteDatabase sqLiteDatabase = mReal;
            // Forwards the unwrapped factory in the same argument position as the platform method,
            // so the factory chosen by the caller still builds the cursor.
            cursor = SQLiteInstrumentation.queryWithFactory(sqLiteDatabase, realCursorFactory, distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);

            return cursor;
        }
    }

    @Override
    public Cursor queryWithFactory(MPCursorFactory cursorFactory, boolean distinct, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit, CancellationSignal cancellationSignal) {
        SQLiteDatabase.CursorFactory realCursorFactory = cursorFactory == null ? null : (SQLiteDatabase.CursorFactory)cursorFactory.getReal();

        if (!(mReal instanceof SQLiteDatabase)) {
            return mReal.queryWithFactory(realCursorFactory, distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit,cancellationSignal);
        } else {
            Cursor cursor = null;
            SQLiteDatabase sqLiteDatabase = mReal;
            cursor = SQLiteInstrumentation.queryWithFactory(sqLiteDatabase, realCursorFactory, distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit,cancellationSignal);

            return cursor;
        }
    }

    @Override
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        if (!(mReal instanceof SQLiteDatabase)) {
            return mReal.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        } else {
            Cursor cursor = null;
            SQLiteDatabase sqLiteDatabase = mReal;
            // This overload has no distinct or limit arguments and maps to the matching
            // seven-argument SQLiteInstrumentation.query.
            cursor = SQLiteInstrumentation.query(sqLiteDatabase, table, columns, selection, selectionArgs, groupBy, having, orderBy);

            return cursor;
        }
    }

    @Override
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        if (!(mReal instanceof SQLiteDatabase)) {
            return mReal.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        } else {
            Cursor cursor = null;
            SQLiteDatabase sqLiteDatabase = mReal;
            // Adds only the limit string to the previous overload; it is passed as text, for
            // example "10", without parsing here.
            cursor = SQLiteInstrumentation.query(sqLiteDatabase, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);

            return cursor;
        }
    }

    @Override
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        if (!(mReal instanceof SQLiteDatabase)) {
            return mReal.rawQuery(sql, selectionArgs);
        } else {
            Cursor cursor = null;
            SQLiteDatabase sqLiteDatabase = mReal;
            // The selectionArgs are bound to the ? placeholders of sql in order, by the platform,
            // not by this wrapper.
            cursor = SQLiteInstrumentation.rawQuery(sqLiteDatabase, sql, selectionArgs);

            return cursor;
        }
    }

    @Override
    public Cursor rawQuery(String sql, String[] selectionArgs, CancellationSignal cancellationSignal) {
        if (!(mReal instanceof SQLiteDatabase)) {
            return mReal.rawQuery(sql, selectionArgs, cancellationSignal);
        } else {
            Cursor cursor = null;
            SQLiteDatabase sqLiteDatabase = mReal;
            cursor = SQLiteInstrumentation.rawQuery(sqLiteDatabase, sql, selectionArgs, cancellationSignal);

            return cursor;
        }
    }

    @Override
    public Cursor rawQueryWithFactory(MPCursorFactory cursorFactory, String sql, String[] selectionArgs, String editTable) {
        // Factory unwrapping matches queryWithFactory: null stays null, and any other value must
        // be a platform CursorFactory.
        SQLiteDatabase.CursorFactory realCursorFactory = cursorFactory == null ? null : (SQLiteDatabase.CursorFactory)cursorFactory.getReal();

        if (!(mReal instanceof SQLiteDatabase)) {
            return mReal.rawQueryWithFactory(realCursorFactory, sql, selectionArgs, editTable);
        } else {
            Cursor cursor = null;
            SQLiteDatabase sqLiteDatabase = mReal;
            // editTable is forwarded unchanged alongside sql and selectionArgs.
            cursor = SQLiteInstrumentation.rawQueryWithFactory(sqLiteDatabase, realCursorFactory, sql, selectionArgs, editTable);

            return cursor;
        }
    }

    @Override
    public Cursor rawQueryWithFactory(MPCursorFactory cursorFactory, String sql, String[] selectionArgs, String editTable, CancellationSignal cancellationSignal) {
        SQLiteDatabase.CursorFactory realCursorFactory = cursorFactory == null ? null : (SQLiteDatabase.CursorFactory)cursorFactory.getReal();

        if (!(mReal instanceof SQLiteDatabase)) {
            return mReal.rawQueryWithFactory(realCursorFactory, sql, selectionArgs, editTable, cancellationSignal);
        } else {
            Cursor cursor = null;
            SQLiteDatabase sqLiteDatabase = mReal;
            cursor = SQLiteInstrumentation.rawQueryWithFactory(sqLiteDatabase, realCursorFactory, sql, selectionArgs, editTable, cancellationSignal);

            return cursor;
        }
    }

    @Override
    public long insert(String table, String nullColumnHack, ContentValues values) {
        if (!(mReal instanceof SQLiteDatabase)) {
            return mReal.insert(table, nullColumnHack, values);
        } else {
            // The 0 is always overwritten on the next step; the caller receives exactly what
            // SQLiteInstrumentation.insert returns.
            long result = 0;
            SQLiteDatabase sqLiteDatabase = mReal;
            result = SQLiteInstrumentation.insert(sqLiteDatabase, table, nullColumnHack, values);

            return result;
        }
    }

    @Override
    public long insertOrThrow(String table, String nullColumnHack, ContentValues values) {
        if (!(mReal instanceof SQLiteDatabase)) {
            // No exception handling here, so any exception raised for a failed insert reaches the
            // caller unchanged.
            return mReal.insertOrThrow(table, nullColumnHack, values);
        } else {
            long result = 0;
            SQLiteDatabase sqLiteDatabase = mReal;
            result = SQLiteInstrumentation.insertOrThrow(sqLiteDatabase, table, nullColumnHack, values);

            return result;
        }
    }

    @Override
    public long replace(String table, String nullColumnHack, ContentValues initialValues) {
        if (!(mReal instanceof SQLiteDatabase)) {
            return mReal.replace(table, nullColumnHack, initialValues);
        } else {
            long result = 0;
            SQLiteDatabase sqLiteDatabase = mReal;
            // initialValues is handed on as is, together with nullColumnHack, which names the
            // column set to NULL when the values are empty.
            result = SQLiteInstrumentation.replace(sqLiteDatabase, table, nullColumnHack, initialValues);

            return result;
        }
    }

    @Override
    public long replaceOrThrow(String table, String nullColumnHack, ContentValues initialValues) {
        if (!(mReal instanceof SQLiteDatabase)) {
            return mReal.replaceOrThrow(table, nullColumnHack, initialValues);
        } else {
            long result = 0;
            SQLiteDatabase sqLiteDatabase = mReal;
            // Like insertOrThrow, failures propagate to the caller instead of being turned into a
            // return code.
            result = SQLiteInstrumentation.replaceOrThrow(sqLiteDatabase, table, nullColumnHack, initialValues);

            return result;
        }
    }

    @Override
    public long insertWithOnConflict(String table, String nullColumnHack, ContentValues initialValues, int conflictAlgorithm) {
        if (!(mReal instanceof SQLiteDatabase)) {
            return mReal.insertWithOnConflict(table, nullColumnHack, initialValues, conflictAlgorithm);
        } else {
            long result = 0;
            SQLiteDatabase sqLiteDatabase = mReal;
            // conflictAlgorithm is passed through untouched, for example
            // SQLiteDatabase.CONFLICT_REPLACE, so its meaning is the platform's.
            result = SQLiteInstrumentation.insertWithOnConflict(sqLiteDatabase, table, nullColumnHack, initialValues, conflictAlgorithm);

            return result;
        }
    }

    @Override
    public int delete(String table, String whereClause, String[] whereArgs) {
        if (!(mReal instanceof SQLiteDatabase)) {
            return mReal.delete(table, whereClause, whereArgs);
        } else {
            int result = 0;
            SQLiteDatabase sqLiteDatabase = mReal;
            // The returned count comes straight from SQLiteInstrumentation.delete; with a null
            // whereClause the platform deletes all rows.
            result = SQLiteInstrumentation.delete(sqLiteDatabase, table, whereClause, whereArgs);

            return result;
        }
    }

    @Override
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        if (!(mReal instanceof SQLiteDatabase)) {
            return mReal.update(table, values, whereClause, whereArgs);
        } else {
            int result = 0;
            SQLiteDatabase sqLiteDatabase = mReal;
            // values and whereArgs are forwarded in the platform's order, so whereArgs bind only
            // to the ? placeholders in whereClause.
            result = SQLiteInstrumentation.update(sqLiteDatabase, table, values, whereClause, whereArgs);

            return result;
        }
    }

    @Override
    public int updateWithOnConflict(String table, ContentValues values, String whereClause, String[] whereArgs, int conflictAlgorithm) {
        if (!(mReal instanceof SQLiteDatabase)) {
            return mReal.updateWithOnConflict(table, values, whereClause, whereArgs, conflictAlgorithm);
        } else {
            int result = 0;
            SQLiteDatabase sqLiteDatabase = mReal;
            // Combines the update arguments with a conflictAlgorithm, both passed through without
            // checks.
            result = SQLiteInstrumentation.updateWithOnConflict(sqLiteDatabase, table, values, whereClause, whereArgs, conflictAlgorithm);

            return result;
        }
    }

    @Override
    public void execSQL(String sql) {
        if (!(mReal instanceof SQLiteDatabase)) {
            mReal.execSQL(sql);
        } else {
            SQLiteDatabase sqLiteDatabase = mReal;
            // Returns nothing and catches nothing, so SQL errors from
            // SQLiteInstrumentation.execSQL reach the caller.
            SQLiteInstrumentation.execSQL(sqLiteDatabase, sql);
        }
    }

    @Override
    public void execSQL(String sql, Object[] bindArgs) {
        if (!(mReal instanceof SQLiteDatabase)) {
            mReal.execSQL(sql, bindArgs);
        } else {
            SQLiteDatabase sqLiteDatabase = mReal;
            // bindArgs are forwarded as is, so the platform binds them to the statement's
            // placeholders.
            SQLiteInstrumentation.execSQL(sqLiteDatabase, sql, bindArgs);
        }
    }

    @Override
    public boolean isReadOnly() {
        return mReal.isReadOnly();
    }

    @Override
    public boolean isOpen() {
        return mReal.isOpen();
    }

    @Override
    public boolean needUpgrade(int newVersion) {
        // Delegates the comparison of newVersion against the stored version to the platform.
        return mReal.needUpgrade(newVersion);
    }

    @Override
    public String getPath() {
        return mReal.getPath();
    }

    @Override
    public void setLocale(Locale locale) {
        mReal.setLocale(locale);
    }

    @Override
    public void setMaxSqlCacheSize(int cacheSize) {
        mReal.setMaxSqlCacheSize(cacheSize);
    }

    @Override
    public void setForeignKeyConstraintsEnabled(boolean enable) {
        mReal.setForeignKeyConstraintsEnabled(enable);
    }

    @Override
    public boolean enableWriteAheadLogging() {
        return mReal.enableWriteAheadLogging();
    }

    @Override
    public void disableWriteAheadLogging() {
        mReal.disableWriteAheadLogging();
    }

    @Override
    public boolean isWriteAheadLoggingEnabled() {
        return mReal.isWriteAheadLoggingEnabled();
    }

    @Override
    public List<Pair<String, String>> getAttachedDbs() {
        // Returns the platform's list of attached databases as name and path pairs, without
        // copying it.
        return mReal.getAttachedDbs();
    }

    @Override
    public boolean isDatabaseIntegrityOk() {
        return mReal.isDatabaseIntegrityOk();
    }

    @Override
    public void close() {
        // Closes the wrapped database itself; the reference is kept, so later calls through this
        // wrapper reach a closed database.
        mReal.close();
    }

}
