package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Wrapper over the app's SQLite file. open() must be called before any query, because database
 * stays null until then.
 */
public class VideoDatabase {

    public final Context context;
    public SQLiteDatabase database;
    public DatabaseHelper dbHelper;

    public VideoDatabase(Context context) {
        this.context = context;
    }

    /**
     * Each call creates a new helper and connection. It returns this so calls can be chained.
     */
    public VideoDatabase open() throws SQLException {
        dbHelper = new DatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
        return this;
    }

    /**
     * Returns the id of the last matching row the cursor yields, or 0 when none match. No order is
     * given, so with rows 3 and 7 the result is not guaranteed to be 7.
     */
    public int getVideoIdForCourse(String courseId) {

        // define coloumns required for output
        String[] columns = {"id", "courseId"};

        // define selection to select rows
        String selection = "courseId = ?";

        // define selection arguments which replace ? in selection query
        String[] selectionArgs = {courseId};

        Cursor cursor = database.query(
                // table to query
                "tbl_video_material",

                // coloumns required for output
                columns,

                // coloumns for the WHERE clause
                selection,

                // list of values for the WHERE clause
                selectionArgs,

                // don't group the rows
                null,

                // don't filter by row groups
                null,

                // orderBy
                null
        );

        // 0 never clashes with a real id, since AUTOINCREMENT ids start at 1.
        int id = 0;
        if (cursor.moveToFirst()) {

            while (!cursor.isAfterLast()) {
                id = cursor.getInt(cursor.getColumnIndex("id"));
                cursor.moveToNext();
            }

        }
        // The cursor is closed before returning so its resources are released.
        cursor.close();

        return id;
    }


}
