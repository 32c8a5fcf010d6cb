/*
 * Opens or creates the app's SQLite file at schema version 1, holding one params table of string
 * id, text content and version columns keyed by an autoincrement pid.
 */
package com.brinofen.doloton.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MySqlLiteHelp extends SQLiteOpenHelper {

    private final static String DATABASE_NAME = "doloton_app.db";
    private final static int DATABASE_VERSION = 1;

    public final static String TABLE_PARAMS = "params";//缓存表
    /**
     * Deletes every row but keeps the table; onUpgrade uses it.
     */
    private final static String CLEAR_TABLE = "delete from " + TABLE_PARAMS;

    //创建表
    private final static String PARAMS_CREATE_TABLE_SQL = "" +
            "create table " + TABLE_PARAMS + "(" +
            "pid integer primary key autoincrement," +
            "id varchar(40)," +
            "content text," +
            "version varchar(40)" + ");";

    /**
     * Package-private, so only classes in this package such as Storage create it.
     */
    MySqlLiteHelp(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls this only when the database file does not exist yet.
        db.execSQL(PARAMS_CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only an upgrade from version 1 empties the cached rows; the schema is kept as it is.
        if (oldVersion == 1) {
            db.execSQL(CLEAR_TABLE);
        }
    }
}
