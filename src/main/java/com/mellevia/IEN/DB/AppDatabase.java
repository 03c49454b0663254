package com.mellevia.IEN.DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// The app's local database (plain SQLite): the book and guide files the user downloaded
public class AppDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "ien.db";
    private static final int DATABASE_VERSION = 1;

    private final FilesDao filesDao = new FilesDao(this);

    private AppDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static AppDatabase createPersistentDatabase(Context context) {
        return new AppDatabase(context.getApplicationContext());
    }

    public FilesDao Dao() {
        return filesDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE files (id INTEGER PRIMARY KEY, path TEXT, treeId INTEGER, title TEXT, "
                + "isActive INTEGER, downloadCount INTEGER, treePath TEXT, pdfPath TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS files");
        onCreate(db);
    }
}
