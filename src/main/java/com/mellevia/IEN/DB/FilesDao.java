package com.mellevia.IEN.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.mellevia.IEN.model.Files;

import java.util.ArrayList;
import java.util.List;

public class FilesDao {

    private final AppDatabase database;

    FilesDao(AppDatabase database) {
        this.database = database;
    }

    public void addFile(Files file) {
        ContentValues values = new ContentValues();
        values.put("id", file.getId());
        values.put("path", file.getPath());
        values.put("treeId", file.getTreeId());
        values.put("title", file.getTitle());
        values.put("isActive", file.isIsActive());
        values.put("downloadCount", file.getDownloadCount());
        values.put("treePath", file.getTreePath());
        values.put("pdfPath", file.getPdfPath());
        database.getWritableDatabase().insertWithOnConflict("files", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<Files> getAllFileByIds(List<Integer> ids) {
        List<Files> files = new ArrayList<>();
        if (ids.isEmpty()) {
            return files;
        }
        try (Cursor cursor = database.getReadableDatabase().rawQuery(
                "SELECT * FROM files WHERE id IN (" + TextUtils.join(",", ids) + ")", null)) {
            while (cursor.moveToNext()) {
                Files file = new Files();
                file.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                file.setPath(cursor.getString(cursor.getColumnIndexOrThrow("path")));
                file.setTreeId(cursor.getInt(cursor.getColumnIndexOrThrow("treeId")));
                file.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                file.setIsActive(cursor.getInt(cursor.getColumnIndexOrThrow("isActive")) != 0);
                file.setDownloadCount(cursor.getInt(cursor.getColumnIndexOrThrow("downloadCount")));
                file.setTreePath(cursor.getString(cursor.getColumnIndexOrThrow("treePath")));
                file.setPdfPath(cursor.getString(cursor.getColumnIndexOrThrow("pdfPath")));
                files.add(file);
            }
        }
        return files;
    }
}
