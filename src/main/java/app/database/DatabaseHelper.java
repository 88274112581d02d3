/*
 * Opens the SQLite file gs.db at schema version 1 and, when the file is first created, builds two
 * tables of per-user course material records: one for video files and one for PDF files. Each row
 * is keyed by an autoincrement id.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "gs.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table tbl_video_material(id INTEGER PRIMARY KEY AUTOINCREMENT, courseId TEXT, batchId TEXT, user_id TEXT, fileName TEXT, fileNameEnc TEXT, view_count TEXT)");
        db.execSQL("create table tbl_pdf_material(id INTEGER PRIMARY KEY AUTOINCREMENT, courseId TEXT, batchId TEXT, user_id TEXT, fileName TEXT, fileNameEnc TEXT, file_type TEXT, download_type TEXT, view_count TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        onCreate(sqLiteDatabase);
    }
}
