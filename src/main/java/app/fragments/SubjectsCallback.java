/*
 * Handles the batch subjects reply for NotesFragment. A non-empty list becomes a SubjectAdapter
 * whose taps go to SubjectClickListener. An empty list, a non-success reply or a failure only
 * shows a toast. It does not touch the loading dialog, which belongs to the notes request.
 */
package app.fragments;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import app.adapter.SubjectAdapter;
import app.prinefen.livestreaming.model.coursestructure.SubjectData;
import app.prinefen.livestreaming.model.coursestructure.SubjectsModel;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubjectsCallback implements Callback<SubjectsModel> {
    public final NotesFragment fragment;

    public SubjectsCallback(NotesFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onResponse(Call<SubjectsModel> call, Response<SubjectsModel> response) {
        Log.e("response", "" + response);
        if (response.isSuccessful()) {
            // Unlike the other replies, the body's message is not checked here, so a "conn_error"
            // does not log the user out on this path.
            List<SubjectData> data = response.body().getData();

            // Gson serializes the list to JSON only for the log line.
            Log.e("subjectList", new StringBuilder("").append(new Gson().toJson(data)).toString());

            // With no subjects, the strip keeps no adapter and the user stays on the notes for
            // subject "0".
            if(data.size()<1){
                Context context = fragment.getContext();
                try {
                    Toast.makeText(context, "No Record Found", Toast.LENGTH_SHORT).show();
                }catch (Exception e){}
            }else{
                // Each subject tap listener holds the fragment, so a tap can call loadPdfs on it.
                fragment.subjectAdapter = new SubjectAdapter(fragment.getActivity(), data, new SubjectClickListener(fragment));
                fragment.subjectsList.setAdapter(fragment.subjectAdapter);
            }
        }else{
            Context context = fragment.getContext();
            try {
                Toast.makeText(context, "Invalid response from server", Toast.LENGTH_LONG).show();
            }catch (Exception e){}
        }
    }

    @Override
    public void onFailure(Call<SubjectsModel> call, Throwable t) {
        // IOException means the network failed. Other throwables get the generic message.
        if (t instanceof IOException) {
            try {
                Toast.makeText(fragment.getContext(), "Internet connection error :( Please retry", Toast.LENGTH_SHORT).show();
            }catch (Exception e){}
        }else {
            Context context = fragment.getContext();
            try {
                Toast.makeText(context, "Invalid response from server", Toast.LENGTH_LONG).show();
            }catch (Exception e){}
        }
    }
}
