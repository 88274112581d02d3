/*
 * Starts offline playback of a downloaded video. Through the adapter's listener, cast to
 * VideoDeleteListenerHolder, it reaches the owning fragment and its VideoDatabase. It reads that
 * course's rows from the local video table and logs the stored video id for the video. It then
 * opens OfflineVideoPlayer with the whole video object serialized to JSON.
 */
package app.adapter;

import android.content.Intent;
import android.database.Cursor;
import android.util.Log;
import android.view.View;

import app.database.VideoDatabase;
import app.fragments.VideoDeleteListenerHolder;
import app.prinefen.livestreaming.activity.downloads.OfflineVideoPlayer;
import app.prinefen.livestreaming.model.coursestructure.CourseVideosData;

import com.google.gson.Gson;

import app.util.AppUtils;

import java.util.ArrayList;

public class OfflineVideoClickListener implements View.OnClickListener {
    public final DownloadedVideosAdapter adapter;
    public final CourseVideosData video;

    public OfflineVideoClickListener(DownloadedVideosAdapter adapter, CourseVideosData video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        VideoDeleteListenerHolder holder = (VideoDeleteListenerHolder) adapter.listener;
        CourseVideosData videoData = video;
        // The database is opened before the query below reads videoDatabase.database.
        holder.owner.loader.open();
        VideoDatabase videoDatabase = holder.owner.loader;
        // The video's numeric id is used as the courseId selection value.
        String courseId = String.valueOf(videoData.getId());

        // Reads the locally stored videos of this course
        ArrayList<CourseVideosData> userlist = new ArrayList<>();
        String[] columns = {"id", "user_id", "courseId", "batchId", "fileName", "fileNameEnc", "view_count"};
        String[] selectionArgs = {courseId};
        // The ? placeholder binds courseId as an argument, so the value needs no quoting in the
        // SQL.
        Cursor cursor = videoDatabase.database.query("tbl_video_material", columns, "courseId = ?", selectionArgs, null, null, null);
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                // Each name read here is listed in columns above, since getColumnIndex returns -1
                // for any name outside the projection.
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String rowCourseId = cursor.getString(cursor.getColumnIndex("courseId"));
                String batchId = cursor.getString(cursor.getColumnIndex("batchId"));
                String fileName = cursor.getString(cursor.getColumnIndex("fileName"));
                String fileNameEnc = cursor.getString(cursor.getColumnIndex("fileNameEnc"));
                String userId = cursor.getString(cursor.getColumnIndex("user_id"));
                String viewCount = cursor.getString(cursor.getColumnIndex("view_count"));
                userlist.add(new CourseVideosData(id, userId, rowCourseId, batchId, fileName, fileNameEnc, viewCount));
                cursor.moveToNext();
            }
        } else {
            userlist.clear();
        }
        // Closed before the activity starts, so the cursor is not held open.
        cursor.close();

        Log.e("idVideoExist", "" + holder.owner.loader.getVideoIdForCourse(AppUtils.newBuilder("").append(videoData.getVideoId()).toString()));

        Intent intent = new Intent(holder.owner.getContext(), OfflineVideoPlayer.class);
        // OfflineVideoPlayer has to rebuild the CourseVideosData from this Gson JSON stored under
        // the model key.
        intent.putExtra("model", new Gson().toJson(videoData));
        // Started from the fragment, which must still be attached for this call to work.
        holder.owner.startActivity(intent);
    }
}
