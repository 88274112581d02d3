/*
 * Lists the lectures of one batch, using the courseId and batchId arguments plus the session's
 * connection key and user id. On creation it requests the batch's subjects, handled by a
 * SubjectsResponseCallback given this fragment, and loads lecture videos for subject id "0" unless
 * subjectId is already set. loadCourseVideos shows the loading dialog, fetches videos for the
 * given subject and puts a new CourseVideosAdapter into the vertical list, or shows the no-record
 * layout when the list is empty. The search view filters through that adapter once it exists. The
 * loading dialog is closed on every completion path and again when the view is destroyed.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CourseVideosAdapter;
import app.adapter.SubjectAdapter;
import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.activity.loginreg.LoginActivity;
import app.prinefen.livestreaming.model.coursestructure.CourseDetailVideos;
import app.prinefen.livestreaming.model.coursestructure.CourseVideosData;
import app.prinefen.livestreaming.model.coursestructure.SubjectsModel;
import app.session.SessionManager;
import app.util.LoadingDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import com.google.gson.Gson;
import app.util.AppUtils;
import app.network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LectureListFragment extends Fragment {

    /**
     * subjectId starts null, is set to "0" when the view is built without one, and is not updated
     * by loadCourseVideos, whose parameter shadows it.
     */
    public String subjectId, courseId, batchId;
    public RecyclerView subjectList, lectureList;
    public LinearLayoutManager horizontalLayoutManager, verticalLayoutManager;
    /**
     * Replaced by each successful video response, even when the new list is empty.
     */
    public List<CourseVideosData> courseVideos;
    public SubjectAdapter subjectAdapter;
    /**
     * Stays null until the first non-empty video response, which is why both search handlers check
     * it.
     */
    public CourseVideosAdapter lectureAdapter;
    public SearchView searchView;
    public SubjectsModel subjectsModel;
    public SessionManager prefs;
    public LoadingDialog loader;
    public TextView subjectNameText;
    public HashMap<String, String> session;
    public LinearLayout noRecordLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lectures, container, false);
        searchView = view.findViewById(R.id.searchView);
        // One dialog instance serves every request made by this fragment.
        loader = new LoadingDialog(getActivity());
        prefs = new SessionManager(getContext());
        session = prefs.getUserDetails();
        subjectNameText = view.findViewById(R.id.subject_name);
        noRecordLayout = view.findViewById(R.id.norecodvisibility);
        // Both ids must be present in the arguments, since they are logged at once and sent with
        // every request.
        courseId = getArguments().getString("courseId");
        batchId = getArguments().getString("batchId");
        Log.e("courseIdNotes", courseId);
        Log.e("batchIdNotes", batchId);
        searchView.setQueryHint("Search by title/date");
        // Both handlers return true to mark the query as handled, so SearchView does not run its
        // default submit behaviour.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (lectureAdapter != null) {
                    lectureAdapter.getFilter().filter(query);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (lectureAdapter == null) {
                    // Before any lectures have loaded, every keystroke shows this toast.
                    Toast.makeText(getActivity(), "No Record found", Toast.LENGTH_SHORT).show();
                } else {
                    lectureAdapter.getFilter().filter(newText);
                }

                return true;
            }
        });
        subjectList = view.findViewById(R.id.horizontal_recycler1);
        // Fixed size lets RecyclerView skip relayout of the list itself when its item contents
        // change.
        subjectList.setHasFixedSize(true);
        horizontalLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        subjectList.setLayoutManager(horizontalLayoutManager);

        lectureList = view.findViewById(R.id.pdfs);
        // The lecture list gets its layout manager only when the first non-empty response arrives.
        lectureList.setHasFixedSize(true);

        Log.e("USER_ID", "" + session.get("connection_key") + "CONNECTION_KEY" + "" + session.get("user_id"));
        String string = session.get("connection_key");
        String string2 = session.get("user_id");

        // Asynchronous; the subject response can arrive before or after the video response started
        // just below.
        ApiClient.getApi().get_batch_subjects(string, string2, batchId)
                .enqueue(new SubjectsResponseCallback(LectureListFragment.this));


        Log.e("subjectid", "" + subjectId);
        // With no subject chosen, the literal id "0" is sent and also kept in the field.
        if (subjectId == null) {
            subjectId = "0";
            loadCourseVideos(subjectId);
            Log.e("subjectid", " not found" + subjectId);
        } else {
            loadCourseVideos(subjectId);
            Log.e("subjectid", "  found" + subjectId);

        }

        return view;
    }


    /**
     * Can be called again for another subject; each call sends the session's current key and user
     * id with the course, batch and given subject ids.
     */
    public final void loadCourseVideos(String subjectId) {
        Log.e("BatchId", "" + session.get("connection_key") + "CONNECTION_KEY" + "" + session.get("user_id") + "USER_ID" + "" + courseId + "CourseId" + "" + batchId);
        Log.e("SubjectId", "" + subjectId);
        // Shown before the request is queued and closed in whichever callback runs.
        loader.show();
        ApiClient.getApi().course_details_video(session.get("connection_key"), session.get("user_id"), courseId, batchId, subjectId)
                .enqueue(new Callback<CourseDetailVideos>() {
                    @Override
                    public void onResponse(Call<CourseDetailVideos> call, Response<CourseDetailVideos> response) {
                        // The body is read only when AppUtils.checkResponse accepts the response.
                        if (AppUtils.checkResponse("", response, "response")) {
                            CourseDetailVideos videosModel = response.body();
                            courseVideos = videosModel.getData();
                            String Message = videosModel.getMessage();
                            Log.e("Lecturelist", "" + new Gson().toJson(courseVideos));
                            // An ended session clears stored prefs and, if still attached, opens
                            // login; the early return skips the dismissal at the end, so it is
                            // done here first.
                            if (Message.equalsIgnoreCase("conn_error")) {
                                prefs.clear();
                                if (isAdded()) {
                                    startActivity(new Intent(getContext(), LoginActivity.class));
                                }
                                loader.dismiss();
                                return;
                            } else {
                                // An empty list shows the no-record layout but leaves the previous
                                // adapter attached, so earlier lectures stay listed and
                                // searchable.
                                if (courseVideos.size() < 1) {
                                    noRecordLayout.setVisibility(View.VISIBLE);
                                } else {
                                    noRecordLayout.setVisibility(View.GONE);
                                    // A new adapter per response, holding a
                                    // SubjectFragmentListener that wraps this fragment.
                                    lectureAdapter = new CourseVideosAdapter(getContext(), courseVideos, new SubjectFragmentListener(LectureListFragment.this));
                                    lectureList.setAdapter(lectureAdapter);
                                    // A fresh vertical layout manager is attached right after the
                                    // adapter on each filled response.
                                    verticalLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                                    lectureList.setLayoutManager(verticalLayoutManager);
                                }
                            }
                        } else {
                            Context mContext = getContext();
                            try {
                                Toast.makeText(mContext, "Invalid response from server", Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                            }
                        }
                        // Closes the dialog for the filled, empty and failed-check paths alike.
                        loader.dismiss();

                    }

                    @Override
                    public void onFailure(Call<CourseDetailVideos> call, Throwable t) {
                        // Retrofit reports network failures as IOException, so those get a retry
                        // hint and other failures the invalid-response text.
                        if (t instanceof IOException) {
                            try {
                                Toast.makeText(getContext(), "Internet connection error :( Please retry", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                            }
                        } else {
                            // error case
                            Context mContext = getContext();
                            try {
                                Toast.makeText(mContext, "Invalid response from server", Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                            }
                        }
                        // Runs after either toast, so every failure closes the spinner.
                        loader.dismiss();

                    }
                });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A request still in flight when the view goes away would otherwise leave the dialog on
        // screen until its callback arrived.
        if (loader != null) {
            loader.dismiss();
        }
    }
}
