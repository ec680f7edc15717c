/*
 * A ContextWrapper that moves database files into a fixed folder under /data/data named by
 * currentUserId. The two openOrCreateDatabase overrides open the file at that redirected path and
 * ignore the requested mode.
 */
package com.obdavia.jsmanager.method.GreenDao;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.IOException;

public class GreenDaoContext extends ContextWrapper {
    private String currentUserId;

    public GreenDaoContext(Context base) {
        super(base);
        currentUserId = "JsonMedia";
    }

    public static GreenDaoContext getInstance(Context base) {
        return new GreenDaoContext(base);
    }

    @Override
    public File getDatabasePath(String name) {
        // The path is built as /data/data, then currentUserId, then name, and any missing folder
        // or empty file is created. For example, the name JSManager.db gives
        // /data/data/JsonMedia/JSManager.db.
        File baseFile = new File("/data/data");
        if (! baseFile.exists())
            baseFile.mkdirs();
        StringBuffer buffer = new StringBuffer();
        buffer.append(baseFile.getPath());
        buffer.append(File.separator);
        buffer.append(currentUserId);
        // currentDBHome is read before the separator and name are appended, so one buffer yields
        // both the folder path and the file path.
        String currentDBHome = buffer.toString();
        String dbDir = buffer.append(File.separator).append(name).toString();
        File dir = new File(currentDBHome);
        if (! dir.exists())
            dir.mkdirs();
        boolean isFileCreateSuccess = false;
        File dbFile = new File(dbDir);
        if (! dbFile.exists()) {
            try {
                isFileCreateSuccess = dbFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else
            isFileCreateSuccess = true;
        // If the file neither existed nor could be created, the wrapped context's usual database
        // path is returned instead.
        if (isFileCreateSuccess)
            return dbFile;
        else
            return super.getDatabasePath(name);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        // The error handler is dropped, the same as mode.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }
}
