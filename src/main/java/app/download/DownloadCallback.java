/*
 * Handles the server's reply to a video download request and records the downloaded file in the
 * local tbl_video_material table. If the reply passes AppUtils.checkResponse, it shows the server
 * message, looks up an existing row for the course, and then updates that row or inserts a new
 * one. A bad reply or a failed call only shows a toast. It shares state with the owning service:
 * it replaces service.serverApi with a fresh VideoDatabase and reads user_id from
 * service.userDetails.
 */
package app.download;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import app.database.VideoDatabase;
import app.prinefen.livestreaming.model.coursemodel.DownloadRespose;
import app.prinefen.livestreaming.service.VideoDownloadservice;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.AppUtils;

public class DownloadCallback implements Callback<DownloadRespose> {

    public final VideoDownloadservice service;
    /**
     * Identifiers of the requested download, fixed at construction and written into the row once
     * the reply arrives.
     */
    public final String courseId,fileName,fileNameEnc,batchId;

    public DownloadCallback(VideoDownloadservice service, String courseId, String batchId, String fileName, String fileNameEnc) {

        this.service = service;
        this.courseId = courseId;
        this.batchId = batchId;
        this.fileName = fileName;
        this.fileNameEnc = fileNameEnc;
    }

    @Override
    public void onResponse(Call<DownloadRespose> call, Response<DownloadRespose> response) {
        if (AppUtils.checkResponse("", response, "response")) {
            String message = response.body().getMessage();
            int idVideoExist;

            Toast.makeText(service, "Download Completed " + message, Toast.LENGTH_SHORT).show();

            // A new database wrapper is created on every reply and stored on the service,
            // replacing whatever serverApi held before.
            service.serverApi = new VideoDatabase(service.getApplicationContext());
            service.serverApi.open();
            idVideoExist = service.serverApi.getVideoIdForCourse("" + courseId);
            // The connection is closed right after the lookup, so each branch below must call
            // open() again before writing.
            service.serverApi.dbHelper.close();
            Log.e("idVideoExist", "" + idVideoExist);
            // A non-zero result is taken as the id of the course's existing row; zero leads to an
            // insert.
            if (idVideoExist != 0) {
                // the video is already stored: refresh its row
                service.serverApi.open();
                String user_id = service.userDetails.get("user_id");
                ContentValues values = new ContentValues();
                values.put("user_id", user_id);
                values.put("batchId", batchId);
                values.put("fileName", fileName);
                values.put("fileNameEnc", fileNameEnc);
                // view_count is reset to 0 on both paths, so downloading a file again restarts its
                // count.
                values.put("view_count", 0L);
                service.serverApi.database.update("tbl_video_material", values, "id = " + idVideoExist, null);
                service.serverApi.dbHelper.close();
                Log.e("update", service.counter + "");
            } else {
                service.serverApi.open();
                ContentValues values = new ContentValues();
                values.put("courseId", courseId);
                values.put("user_id", service.userDetails.get("user_id"));
                // The insert reads the batch id from the service, while the update path uses the
                // batchId passed to this callback.
                values.put("batchId", service.batchId);
                values.put("fileName", fileName);
                values.put("fileNameEnc", fileNameEnc);
                values.put("view_count", 0L);
                service.serverApi.database.insert("tbl_video_material", null, values);
                service.serverApi.dbHelper.close();
                Log.e("insert", service.counter + "");
            }

        } else {
            // Showing the toast is wrapped so that any exception it raises is swallowed instead of
            // escaping the Retrofit callback.
            Context context = service.getApplicationContext();
            try {
                Toast.makeText(context, "Invalid response from server", Toast.LENGTH_LONG).show();
            } catch (Exception e2) {
                // ignored
            }
        }
    }

    @Override
    public void onFailure(Call<DownloadRespose> call, Throwable t) {
        Context context = service.getApplicationContext();
        // String concatenation turns a null message into the text "null" rather than passing null
        // to the toast.
        String errorMessage = "" + t.getMessage();
        try {
            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
        } catch (Exception e2) {
            // ignored
        }

        Log.e("onFailure", "" + t.getCause());
    }
}
