/*
 * Handles the Retrofit reply to the subject list request of a LectureListFragment, and stores a
 * usable reply in subjectsModel. A conn_error message logs the user out and opens login, and an
 * empty list gives a No Record Found toast. Otherwise a SubjectAdapter is bound whose clicks go to
 * SubjectSelectListener, which loads that subject's videos. Only onFailure dismisses
 * fragment.loader.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.adapter.SubjectAdapter;
import app.prinefen.livestreaming.activity.loginreg.LoginActivity;
import app.prinefen.livestreaming.model.coursestructure.SubjectData;
import app.prinefen.livestreaming.model.coursestructure.SubjectsModel;

import com.google.gson.Gson;
import app.util.AppUtils;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubjectsResponseCallback implements Callback<SubjectsModel> {

    public final LectureListFragment fragment;

    public SubjectsResponseCallback(LectureListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<SubjectsModel> call, Response<SubjectsModel> response) {
        // If the check fails, the method returns after the toast without storing a model.
        if (!AppUtils.checkResponse("", response, "response")) {
            Context context = fragment.getContext();
            try {
                Toast.makeText(context, "Invalid response from server", Toast.LENGTH_LONG).show();
            } catch (Exception ignored) {
            }
            return;
        }
        fragment.subjectsModel = response.body();
        List<SubjectData> subjectList = fragment.subjectsModel.getData();

        Log.e("subjectList", AppUtils.newBuilder("").append(new Gson().toJson(subjectList)).toString());
        String msg = fragment.subjectsModel.getMessage();
        Log.e("message", "" + msg);
        // equalsIgnoreCase is called on the message itself, so the body needs a non-null message.
        // conn_error in any letter case ends the session through fragment.prefs.
        if (msg.equalsIgnoreCase("conn_error")) {
            fragment.prefs.logout();
            if (fragment.isAdded()) {
                fragment.startActivity(new Intent(fragment.getContext(), LoginActivity.class));
            }
        } else {
            if (subjectList.size() < 1) {
                Context context = fragment.getContext();
                try {
                    Toast.makeText(context, "No Record Found", Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {
                }
            } else {
                // Each reply builds a new listener around the same fragment. A subject click then
                // updates that fragment's subject label, subjectId and video list.
                SubjectSelectListener listener = new SubjectSelectListener(fragment);
                fragment.subjectAdapter = new SubjectAdapter(fragment.getActivity(), subjectList, listener);
                fragment.subjectList.setAdapter(fragment.subjectAdapter);
            }
        }
    }

    @Override
    public void onFailure(Call<SubjectsModel> call, Throwable t) {
        // An IOException is reported as a connection problem, and any other throwable as an
        // invalid server response.
        if (t instanceof IOException) {
            try {
                Toast.makeText(fragment.getContext(), "Internet connection error :( Please retry", Toast.LENGTH_SHORT).show();
            } catch (Exception ignored) {
            }
        } else {
            Context context = fragment.getContext();
            try {
                Toast.makeText(context, "Invalid response from server", Toast.LENGTH_LONG).show();
            } catch (Exception ignored) {
            }
        }

        fragment.loader.dismiss();
    }
}
