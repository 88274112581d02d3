/*
 * Runs when the user confirms deleting a downloaded video from VideosFragment. It works directly
 * on that fragment's loader, videoFile and videos fields.
 */
package app.fragments;

import android.content.DialogInterface;
import android.util.Log;

import app.prinefen.livestreaming.model.coursestructure.CourseVideosData;

import java.io.File;

import app.network.ApiClient;

/**
 * Confirm action for deleting a downloaded video. It removes the table row, then the file, then
 * rebuilds the list.
 */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final VideosFragment owner;
    public final CourseVideosData videoData;

    public DeleteConfirmListener(VideosFragment owner, CourseVideosData videoData) {
        this.owner = owner;
        this.videoData = videoData;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The loader's database must be open before delete is called on it just below.
        owner.loader.open();
        // For example, id 42 gives the where clause "id=42", with no bound arguments.
        String query = "id="+String.valueOf(videoData.getId());
        owner.loader.database.delete("tbl_video_material", query, null);
        // The path joins getDownloadDir, a "/" and the video's getFileNameEnc value. The result is
        // kept in owner.videoFile.
        owner.videoFile = new File(ApiClient.getDownloadDir(owner.getContext())+"/"+videoData.getFileNameEnc());
        Log.e("file", ""+owner.videoFile);
        owner.videoFile.delete();
        // The list is rebuilt from an empty state whether or not the file removal succeeded.
        owner.videos.clear();
        owner.loadVideos();
    }
}
