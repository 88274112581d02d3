/*
 * Downloads one file per queued intent on the IntentService worker thread. onHandleIntent reads
 * the file name, ids and title from the extras and posts a progress notification. It then fetches
 * that file name relative to DOWNLOAD_BASE_URL with a blocking Retrofit call and passes the body
 * to downloadFile. downloadFile writes the body into the app's download directory and updates
 * progress as it goes. finishDownload then reports the download to the API and replaces the
 * progress notification with a completion one. Every step reads the instance fields set at the
 * start of onHandleIntent, and all of them use notification id 0.
 */
package app.prinefen.livestreaming.service;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import app.database.VideoDatabase;

import app.download.DownloadCallback;

import app.session.SessionManager;

import app.network.ApiClient;

import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.interfaces.RetrofitInterface;

import androidx.core.app.NotificationCompat;

import okhttp3.ResponseBody;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class VideoDownloadservice extends IntentService {
    /**
     * Where the lecture files are downloaded from, ending in "/". The setting download.base.url
     * points it elsewhere, such as the stand-in server on this machine.
     */
    public static final String DOWNLOAD_BASE_URL = System.getProperty("download.base.url", "http://downloads.example/files/");

    /**
     * Set from the extras at the start of each onHandleIntent. IntentService handles intents one
     * at a time, so each download sees only its own values.
     */
    public String fileName, title;
    public String downloadId, batchId;
    /**
     * Created in onHandleIntent and reused by downloadFile and finishDownload to update
     * notification id 0.
     */
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    public long counter = 1;
    public VideoDatabase serverApi;
    public SessionManager sessionManager;
    public HashMap<String, String> userDetails = null;

    public final void downloadFile(ResponseBody body) throws IOException {

        int count;
        byte data[] = new byte[4096];
        long fileSize = body.contentLength();


        File baseDir = new File(ApiClient.getDownloadDir(getApplicationContext()) + "/");
        File outputFile = new File(ApiClient.getDownloadDir(getApplicationContext()) + "/", fileName);
        // Canonical paths resolve ".." and symbolic links. A fileName such as "../x" therefore
        // resolves outside baseDir and fails the prefix test. The body is closed before throwing
        // so the connection is released.
        String basePath = baseDir.getCanonicalPath();
        // The trailing separator stops a sibling path such as ".../downloads2/x" from passing a
        // prefix check against ".../downloads".
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        if (!outputFile.getCanonicalPath().startsWith(basePath)) {
            body.close();
            throw new IOException("Invalid file name: " + fileName);
        }

        // The stream is buffered in 8 KB, and each loop pass reads up to 4096 bytes into data.
        InputStream bis = new BufferedInputStream(body.byteStream(), 1024 * 8);

        OutputStream output = new FileOutputStream(outputFile);
        long total = 0;
        while ((count = bis.read(data)) != -1) {

            total += count;
            // Display percentage
            double c = (double) total * 100 / fileSize;
            int progress = (int) c;
            Log.e("currentProgress", "" + progress);

            // The notification is reposted for every chunk read, which means roughly 1,024 updates
            // for a 4 MB file.
            notificationBuilder.setProgress(100, progress, false);
            notificationBuilder.setContentText("Downloaded: " + progress + "%");
            notificationManager.notify(0, notificationBuilder.build());
            output.write(data, 0, count);
        }
        // finishDownload runs only after the whole body is written. An exception inside the loop
        // propagates to the catch in onHandleIntent instead.
        output.flush();
        output.close();
        bis.close();
        finishDownload();

    }

    public final void finishDownload() {


        String title = this.title;
        String downloadId = this.downloadId;
        String batchId = this.batchId;
        String fileName = this.fileName;


        // The session supplies the connection_key and user_id that the download-count update
        // sends.
        sessionManager = new SessionManager(VideoDownloadservice.this);
        userDetails = sessionManager.getUserDetails();

        Log.e("USER_ID", "" + userDetails.get("user_id"));

        Log.e("d", "" + downloadId);
        Log.e("batchid", "" + batchId);
        // enqueue runs the request asynchronously. DownloadCallback receives the id, batch, title
        // and file name captured above.
        ApiClient.getApi().update_downloads_count(userDetails.get("connection_key"),
                userDetails.get("user_id"), downloadId, batchId)
                .enqueue(new DownloadCallback(VideoDownloadservice.this, downloadId, batchId, title, fileName));

        try {
            Toast.makeText(getApplicationContext(), this.title + "is successfully downloaded.  This video is now listed in \"MY DOWNLOAD\" section", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // a failing toast must not stop the completion notification
        }
        // The notification is cancelled, then reposted under the same id. setProgress(0, 0, false)
        // removes the progress bar from it.
        notificationManager.cancel(0);
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setContentText("File  Download Complete");
        notificationBuilder.setSmallIcon(R.drawable.ic_baseline_download_done_24);
        notificationManager.notify(0, notificationBuilder.build());
    }


    @Override
    public void onHandleIntent(Intent intent) {
        // This one extra is used three ways: as the path requested from the server, as the local
        // file name, and as the notification title.
        fileName = intent.getStringExtra("fileNameEnc");
        batchId = intent.getStringExtra("batchId");
        downloadId = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("id", "an", NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription(fileName);
            notificationChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), null);
            notificationChannel.enableLights(false);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationBuilder = new NotificationCompat.Builder(this, "id");
        notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download);
        notificationBuilder.setContentTitle(fileName);
        notificationBuilder.setContentText("Downloading..");
        // setDefaults(0) clears the default sound, vibration and lights before a sound is set
        // explicitly. On API 26 and later the channel's settings govern instead.
        notificationBuilder.setDefaults(0);
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        notificationBuilder.setAutoCancel(true);
        notificationManager.notify(0, notificationBuilder.build());
        // Retrofit requires the base URL to end in "/", and throws IllegalArgumentException
        // otherwise.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(DOWNLOAD_BASE_URL)
                .build();

        String fileUrl = fileName;

        RetrofitInterface retrofitInterface = retrofit.create(RetrofitInterface.class);
        Call<ResponseBody> request = retrofitInterface.downloadFile(fileUrl);


        try {
            // execute blocks until the reply arrives. This is acceptable because onHandleIntent
            // already runs on the worker thread.
            Response<ResponseBody> response = request.execute();
            // An error reply has no body: it goes to the failure branch below.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("Download failed: HTTP " + response.code());
            }
            downloadFile(response.body());

        } catch (IOException e) {
            // A failure reuses notification id 0, so the progress notification becomes the error
            // notice.
            notificationManager.cancel(0);
            notificationBuilder.setProgress(0, 0, false);
            notificationBuilder.setContentText("File  Download Failed");
            notificationBuilder.setSmallIcon(android.R.drawable.stat_notify_error);
            notificationManager.notify(0, notificationBuilder.build());
            Log.e("IOException", "" + e.getMessage());
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }

    public VideoDownloadservice() {
        // The string passed here names the worker thread that IntentService runs onHandleIntent
        // on.
        super("Service");
    }


    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Clears the download notification when the app's task is removed from the recent-tasks
        // list.
        notificationManager.cancel(0);
    }
}
