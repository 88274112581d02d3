/*
 * Shows a batch's notes as PDFs under a horizontal strip of subjects. onCreateView reads courseId
 * and batchId from its arguments and enqueues the batch subjects request, which SubjectsCallback
 * handles. It also loads the notes for subjectId "0" right away. Tapping a subject calls back into
 * loadPdfs with that subject's id, through SubjectClickListener, and the notes list is replaced.
 * The search box filters whichever notes adapter is current. Only loadPdfs shows and dismisses the
 * loading dialog.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.NotesAdapter;
import app.adapter.SubjectAdapter;
import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.activity.loginreg.LoginActivity;
import app.prinefen.livestreaming.model.coursestructure.CourseDataPdf;
import app.prinefen.livestreaming.model.coursestructure.CourseDetailPdfModel;
import app.prinefen.livestreaming.model.coursestructure.SubjectsModel;
import app.session.SessionManager;
import app.util.LoadingDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiClient;

public class NotesFragment extends Fragment {

    public LinearLayoutManager subjectLayoutManager, batchLayoutManager;
    public SubjectAdapter subjectAdapter;
    public NotesAdapter pdfAdapter;
    public RecyclerView subjectsList, pdfsList;
    public LinearLayout emptyView;

    public TextView subjectName;

    public SessionManager session;
    public HashMap<String, String> userData;
    /**
     * subjectId starts as "0", the subject loaded before the user picks one.
     */
    public String courseId, batchId, subjectId="0";

    public SearchView searchView;

    public LoadingDialog progressDialog;

    public NotesFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        //Initializing the views
        View v = inflater.inflate(R.layout.fragment_notes, container, false);
        searchView = v.findViewById(R.id.searchView);

        progressDialog = new LoadingDialog(getActivity());

        session = new SessionManager(getContext());
        userData = session.getUserDetails();

        emptyView = v.findViewById(R.id.norecodvisibility);

        // getArguments() must be non-null and hold both ids. Log.e below throws on a null message,
        // so a missing id fails here at once.
        courseId = getArguments().getString("courseId");
        batchId = getArguments().getString("batchId");

        Log.e("courseIdNotes", courseId);
        Log.e("batchIdNotes", batchId);

        searchView.setQueryHint("Search by title/date");

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String arg0) {
                // Before the first notes reply there is no adapter, so each keystroke only shows
                // "No Record found".
                if (pdfAdapter == null){
                    Toast.makeText(getActivity(), "No Record found", Toast.LENGTH_SHORT).show();
                }else {
                    pdfAdapter.getFilter().filter(arg0);
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // the notes may not be loaded yet
                if (pdfAdapter != null) {
                    pdfAdapter.getFilter().filter(query);
                }
                return true;
            }

        });

        subjectName = v.findViewById(R.id.subject_name);

        subjectsList = v.findViewById(R.id.horizontal_recycler1);
        // The subjects strip scrolls horizontally and the notes list vertically, and each has its
        // own layout manager.
        subjectsList.setHasFixedSize(true);
        subjectLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        subjectsList.setLayoutManager(subjectLayoutManager);

        pdfsList = v.findViewById(R.id.pdfs);
        pdfsList.setHasFixedSize(true);
        batchLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        pdfsList.setLayoutManager(batchLayoutManager);

        Log.e("USER_ID", new StringBuilder("").append(userData.get("user_id")).toString());
        // The subjects request and the first notes request run side by side. Neither waits for the
        // other, and only the notes request drives the loading dialog.
        Call<SubjectsModel> call = ApiClient.getApi().get_batch_subjects(userData.get("connection_key"), userData.get("user_id"), batchId);
        call.enqueue(new SubjectsCallback(this));

        Log.e("subjectid", ""+subjectId);

        // This keeps the first load from ever passing a null subject id.
        if(subjectId == null) subjectId="0";

        loadPdfs(subjectId);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is kept: a reply that arrives after this still dismisses it.

        if (progressDialog != null) {
            progressDialog.dismiss();
        }

    }

    /**
     * Fetches the notes for one subject of the current course and batch and installs a new
     * NotesAdapter. Each call shows the dialog and enqueues its own request.
     */
    public final void loadPdfs(String subId){

        Log.e("BatchId", new StringBuilder("")
                .append(userData.get("user_id")).append("USER_ID")
                .append(courseId).append("CourseId")
                .append(batchId).toString());
        Log.e("SubjectId", ""+subId);

        // Dismissed in both onResponse and onFailure. On the "conn_error" path, the method returns
        // before reaching the dismiss at the end, so it dismisses the dialog first.
        progressDialog.show();
        // subId picks the subject: "0" on the first load, or the tapped subject's id when called
        // from SubjectClickListener.
        ApiClient.getApi().course_details_pdf(userData.get("connection_key"), userData.get("user_id"), courseId, batchId, subId).enqueue(new Callback<CourseDetailPdfModel>() {
            @Override
            public void onResponse(Call<CourseDetailPdfModel> call, Response<CourseDetailPdfModel> response) {
                Log.e("response", "" + response);
                if (response.isSuccessful()) {
                    CourseDetailPdfModel data = response.body();
                    List<CourseDataPdf> pdfList = data.getData();
                    String message = data.getMessage();
                    Log.e("message", message+"");
                    // The message is checked before the list is touched, so a conn_error reply
                    // with no data still logs the user out.
                    if(message.equalsIgnoreCase("conn_error")){
                        session.clear();
                        // startActivity throws when the fragment is no longer attached, hence the
                        // isAdded check.
                        if (isAdded()) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                        progressDialog.dismiss();
                        return;
                    }else{
                        // Both branches build an adapter. An empty reply therefore also replaces
                        // the previous subject's notes, and search still has an adapter to filter.
                        if(pdfList.size() < 1){
                            emptyView.setVisibility(View.VISIBLE);
                            pdfAdapter = new NotesAdapter(getActivity(), pdfList, new PdfClickListener(NotesFragment.this));
                        }else{
                            emptyView.setVisibility(View.GONE);
                            pdfAdapter = new NotesAdapter(getActivity(), pdfList, new PdfClickListener(NotesFragment.this));
                        }
                        pdfsList.setAdapter(pdfAdapter);
                    }
                } else {
                    Context context = getContext();
                    try {
                        Toast.makeText(context, "Invalid response from server", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        // ignore toast failures
                    }
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<CourseDetailPdfModel> call, Throwable t) {
                // IOException means the network failed. Other throwables, such as a body that
                // cannot be parsed, get the generic message.
                if (t instanceof IOException) {
                    try {
                        Toast.makeText(getContext(), "Internet connection error :( Please retry", Toast.LENGTH_SHORT).show();
                    }catch (Exception e){}
                }else {
                    Context context = getContext();
                    try {
                        Toast.makeText(context, "Invalid response from server", Toast.LENGTH_LONG).show();
                    }catch (Exception e){}
                }
                progressDialog.dismiss();
            }
        });

    }
}
