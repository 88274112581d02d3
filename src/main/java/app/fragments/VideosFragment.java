/*
 * Lists the videos recorded as downloaded for the signed-in user, read from the local SQLite table
 * tbl_video_material. onCreateView reads the session, sets up a vertical recycler view and calls
 * loadVideos once. loadVideos opens the database through DatabaseHelper, turns each matching row
 * into a CourseVideosData, closes the cursor and helper, and then installs a new
 * DownloadedVideosAdapter. The videos field always holds the list from the latest load.
 */
package app.fragments;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DownloadedVideosAdapter;
import app.database.DatabaseHelper;
import app.database.VideoDatabase;
import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.model.coursestructure.CourseVideosData;
import app.session.SessionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class VideosFragment extends Fragment {

    public RecyclerView videosList;
    public DownloadedVideosAdapter videoAdapter;
    public LinearLayoutManager layoutManager;

    public SessionManager session;
    public HashMap<String, String> userData;

    public File videoFile;

    public ArrayList<CourseVideosData> videos;

    public VideoDatabase loader;

    public VideosFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        //Initializing the views
        View v = inflater.inflate(R.layout.fragment_videos, container, false);

        loader = new VideoDatabase(getActivity());

        session = new SessionManager(getContext());
        userData = session.getUserDetails();

        videosList = v.findViewById(R.id.videos);
        videosList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        videosList.setLayoutManager(layoutManager);

        loadVideos();

        return v;
    }

    /**
     * Builds one CourseVideosData per row whose user_id matches the session, in cursor order. When
     * no rows match, a toast is shown and the list is left empty.
     */
    public final void loadVideos(){
        Context context = getContext();
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        // A writable handle is opened even though this method only reads.
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        String userId = userData.get("user_id");

        String[] projection ={
                "id",
                "user_id",
                "courseId",
                "batchId",
                "fileName",
                "fileNameEnc",
                "view_count",
        };
        // The user id is passed as a bound argument, not spliced into the SQL. If the session has
        // no user_id, the argument is null.
        String selection = "user_id = ?";
        String[] case_string = {userId};
        videos = new ArrayList<>();
        Cursor cs = db.query("tbl_video_material", projection, selection, case_string, null, null, null);
        // moveToFirst returns false when no row matches. Otherwise the loop steps through the rows
        // until it passes the last one.
        if(cs.moveToFirst()){
            while(!cs.isAfterLast()){
                // Each column is looked up by name on every row. Every name is in the projection,
                // so each index is valid.
                int id = cs.getInt(cs.getColumnIndex("id"));
                String courseId = cs.getString(cs.getColumnIndex("courseId"));
                String batchId = cs.getString(cs.getColumnIndex("batchId"));
                String fileNameEnc = cs.getString(cs.getColumnIndex("fileNameEnc"));
                String viewCount = cs.getString(cs.getColumnIndex("view_count"));
                String fileName = cs.getString(cs.getColumnIndex("fileName"));
                String user_id = cs.getString(cs.getColumnIndex("user_id"));

                CourseVideosData videoData = new CourseVideosData(id, user_id, courseId, batchId, fileName, fileNameEnc, viewCount);
                videos.add(videoData);
                cs.moveToNext();
            }
        }else{
            videos.clear();
        }
        // The cursor is closed before the helper, so the database is released only after all rows
        // are read.
        cs.close();
        databaseHelper.close();

        if(videos.isEmpty()){
            Toast.makeText(getContext(), "No Videos found", Toast.LENGTH_SHORT).show();
        }
        // A new adapter is built on every load, an empty one too, so a deleted last row does not
        // stay on screen. Its delete listener holder keeps a reference to this fragment.
        videoAdapter = new DownloadedVideosAdapter(getActivity(), videos, new VideoDeleteListenerHolder(this));
        videosList.setAdapter(videoAdapter);
    }
}
