/*
 * Creates the single City table in city.db at version 1 the first time a database handle is
 * requested.
 */
package com.weldelix.car.drivingjiang.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CityOpenHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "city.db";
    private static final int DATABASE_VERSION = 1;

    public CityOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);

    }

    /**
     * Raising DATABASE_VERSION calls this empty method, so the existing table and its rows stay
     * unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * id is a separate autoincrement key with no uniqueness on city_id, so inserting the same list
     * twice stores duplicate cities.
     */
    public static final String CREATE_TABLE = "create table City (" +
            "id integer primary key autoincrement," +
            "city_id integer," +
            "parent_id integer," +
            "region_id integer," +
            "region_name text," +
            "firstPY text," +
            "pinyin text)";
}
