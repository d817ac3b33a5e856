package com.dorvitra;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

/**
 * Stores favorite workouts in one table. Rows are looked up, updated and deleted by workout code,
 * not by _id.
 */
public class FavoriteReaderDbHelper extends SQLiteOpenHelper {

    /**
     * The exercise count is TEXT, matching the String getter on FavoriteItemData. wo_code has no
     * unique constraint, so the same code can be stored more than once.
     */
    public static final String CREATE_TABLE_FAVORITE = "create table favorite ("
            + "_id INTEGER PRIMARY KEY autoincrement, "
            + "wo_code TEXT, "
            + "wo_name TEXT, "
            + "wo_exercise_num TEXT, "
            + "wo_icon TEXT)";

    public static final String DELETE_TABLE_FAVORITE = "drop table if exists favorite";
    // If you change database schema, you must increment the database version.
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "FavoriteReader.db";

    public FavoriteReaderDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Create table here
        db.execSQL(CREATE_TABLE_FAVORITE);
    }

    /**
     * Any version change drops the table and every saved favorite before recreating it. Raising
     * DATABASE_VERSION therefore means accepting that loss.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Discard the data and start over
        db.execSQL(DELETE_TABLE_FAVORITE);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Downgrades get the same drop-and-recreate. Without this override, SQLiteOpenHelper
        // throws on a downgrade.
        onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * Returns the new row's _id, or -1 if the insert failed. Existing rows with the same code are
     * not checked.
     */
    public long addFavorite(FavoriteItemData fdata) {

        // Gets the data repository in write mode
        SQLiteDatabase db = getWritableDatabase();

        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put(FavoriteReaderContract.FavoriteEntry.COLUMN_WO_CODE, fdata.getCode());
        values.put(FavoriteReaderContract.FavoriteEntry.COLUMN_WO_NAME, fdata.getName());
        values.put(FavoriteReaderContract.FavoriteEntry.COLUMN_WO_EXCERCISE_NUM, fdata.getExcerciseNum());
        values.put(FavoriteReaderContract.FavoriteEntry.COLUMN_WO_ICON, fdata.getIcon());

        // Insert the new row, returning the primary key value of the new row
        return db.insert(FavoriteReaderContract.FavoriteEntry.TABLE, null, values);
    }

    /**
     * Returns the number of rows removed: 0 when no row has this code, or more than 1 if the code
     * was stored repeatedly. The code is bound through "?", so its text is never parsed as SQL.
     */
    public int deleteFavorite(String code) {

        // Gets the data repository in write mode
        SQLiteDatabase db = getWritableDatabase();

        // Define 'where' part of query.
        String selection = FavoriteReaderContract.FavoriteEntry.COLUMN_WO_CODE + " = ?";
        // Specify arguments in placeholder order.
        String[] selectionArg = { code };
        // Issue SQL statement.
        return db.delete(FavoriteReaderContract.FavoriteEntry.TABLE, selection, selectionArg);
    }

    /**
     * Sets name, count and icon on every row whose code matches fdata's code. The code itself is
     * not changed. Returns the number of rows affected, which is 0 when the code is not stored.
     */
    public int updateFavorite(FavoriteItemData fdata) {

        // Gets the data repository
        SQLiteDatabase db = getReadableDatabase();

        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put(FavoriteReaderContract.FavoriteEntry.COLUMN_WO_NAME, fdata.getName());
        values.put(FavoriteReaderContract.FavoriteEntry.COLUMN_WO_EXCERCISE_NUM, fdata.getExcerciseNum());
        values.put(FavoriteReaderContract.FavoriteEntry.COLUMN_WO_ICON, fdata.getIcon());

        // Which row to update, based on the workout code
        String selection = FavoriteReaderContract.FavoriteEntry.COLUMN_WO_CODE + " = ?";
        String[] selectionArgs = { fdata.getCode() };

        return db.update(
                FavoriteReaderContract.FavoriteEntry.TABLE,
                values,
                selection,
                selectionArgs);
    }

    /**
     * Returns the favorite with this code, or null when no row matches.
     */
    public FavoriteItemData getFavorite(String code) {

        FavoriteItemData fdata = null;

        // Gets the data repository in read mode
        SQLiteDatabase db = getReadableDatabase();

        // Which columns to return
        String[] cols = {"*"};

        // Define 'where' part of query.
        String selection = FavoriteReaderContract.FavoriteEntry.COLUMN_WO_CODE + " = ? ";
        // Specify arguments in placeholder order.
        String[] selectionArgs = { code };

        // Issue SQL statement.
        Cursor c = db.query(
                FavoriteReaderContract.FavoriteEntry.TABLE,  // The table to query
                cols,                               // The columns to return
                selection,                                // The columns for the WHERE clause
                selectionArgs,                            // The values for the WHERE clause
                null,                                     // don't group the rows
                null,                                     // don't filter by row groups
                null                                 // The sort order
        );

        // If several rows share the code, only the first one returned is used.
        if (c.moveToFirst()) {
            fdata = new FavoriteItemData();
            fdata.setCode(c.getString(c.getColumnIndex(FavoriteReaderContract.FavoriteEntry.COLUMN_WO_CODE)));
            fdata.setName(c.getString(c.getColumnIndex(FavoriteReaderContract.FavoriteEntry.COLUMN_WO_NAME)));
            fdata.setExcerciseNum(c.getString(c.getColumnIndex(FavoriteReaderContract.FavoriteEntry.COLUMN_WO_EXCERCISE_NUM)));
            fdata.setIcon(c.getString(c.getColumnIndex(FavoriteReaderContract.FavoriteEntry.COLUMN_WO_ICON)));
        }
        c.close();
        Log.v("getFavorite()", "Return favorite item: " + fdata);

        return fdata;
    }

    /**
     * Returns every favorite, in the order SQLite returns them, since no sort order is given. An
     * empty table gives an empty list, never null.
     */
    public ArrayList<FavoriteItemData> getFavorites() {

        // Gets the data repository in read mode
        SQLiteDatabase db = getReadableDatabase();

        // Which columns to return
        String[] cols = {"*"};

        // Issue SQL statement.
        Cursor c = db.query(
                FavoriteReaderContract.FavoriteEntry.TABLE,  // The table to query
                cols,                               // The columns to return
                null,                                // The columns for the WHERE clause
                null,                            // The values for the WHERE clause
                null,                                     // don't group the rows
                null,                                     // don't filter by row groups
                null                                 // The sort order
        );

        ArrayList<FavoriteItemData> arrFavor = new ArrayList<FavoriteItemData>();
        // moveToFirst is false on an empty cursor, so the do-while body never runs in that case.
        if (c.moveToFirst()) {
            do {
                FavoriteItemData fdata = new FavoriteItemData();
                fdata.setCode(c.getString(c.getColumnIndex(FavoriteReaderContract.FavoriteEntry.COLUMN_WO_CODE)));
                fdata.setName(c.getString(c.getColumnIndex(FavoriteReaderContract.FavoriteEntry.COLUMN_WO_NAME)));
                fdata.setExcerciseNum(c.getString(c.getColumnIndex(FavoriteReaderContract.FavoriteEntry.COLUMN_WO_EXCERCISE_NUM)));
                fdata.setIcon(c.getString(c.getColumnIndex(FavoriteReaderContract.FavoriteEntry.COLUMN_WO_ICON)));
                arrFavor.add(fdata);
            } while (c.moveToNext());
        }
        c.close();

        return arrFavor;
    }

}
