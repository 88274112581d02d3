/*
 * Handles the Retrofit reply to the live lecture list request for a LiveClassesFragment, and
 * writes results straight into the fragment's public fields. A failed check or a transport error
 * shows a toast, and a conn_error message sends the user to login. A normal reply either fills the
 * RecyclerView or shows the empty-state layout. Every path through both callbacks dismisses
 * progressDialog without a null check, so the fragment must create it before enqueuing the call.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.LiveClassesAdapter;
import app.prinefen.livestreaming.activity.loginreg.LoginActivity;
import app.prinefen.livestreaming.model.livemodel.LiveData;
import app.prinefen.livestreaming.model.livemodel.LiveModel;

import com.google.gson.Gson;
import app.util.AppUtils;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveLectureResponseCallback implements Callback<LiveModel> {

    public final LiveClassesFragment fragment;

    public LiveLectureResponseCallback(LiveClassesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<LiveModel> call, Response<LiveModel> response) {
        // AppUtils.checkResponse decides whether the reply is usable. When the check fails, the
        // body is never read and only the dialog is closed.
        if (!AppUtils.checkResponse("", response, "response")) {
            Context context = fragment.getContext();
            try {
                // Toast creation is wrapped so that an exception, such as one from a null context
                // after the fragment detaches, is swallowed instead of escaping the callback.
                Toast.makeText(context, "Invalid response from server", Toast.LENGTH_LONG).show();
            } catch (Exception ignored) {
            }
            fragment.progressDialog.dismiss();
            return;
        }
        LiveModel homemodel = response.body();
        // The list is stored on the fragment before the message is checked, so it is replaced even
        // when the session turns out to have ended.
        fragment.liveDataList = homemodel.getData();
        String res = homemodel.getMessage();
        Log.e("Lecturelist", AppUtils.newBuilder("").append(new Gson().toJson(fragment.liveDataList)).toString());

        // A conn_error message in any letter case is treated as an ended session: the session is
        // cleared and LoginActivity is started.
        if (res.equalsIgnoreCase("conn_error")) {
            fragment.sessionManager.logout();
            // startActivity needs a host activity, so it runs only while the fragment is attached.
            if (fragment.isAdded()) {
                fragment.startActivity(new Intent(fragment.getContext(), LoginActivity.class));
            }
            fragment.progressDialog.dismiss();
            return;
        } else {
            // An empty list only shows noRecordLayout and leaves any earlier adapter bound. A
            // non-empty list builds a fresh adapter and a vertical layout manager on every reply.
            if (fragment.liveDataList.size() < 1) {
                fragment.noRecordLayout.setVisibility(View.VISIBLE);
            } else {
                fragment.noRecordLayout.setVisibility(View.GONE);
                List<LiveData> mProductArrayList = fragment.liveDataList;
                Context context = fragment.getContext();
                fragment.adapter = new LiveClassesAdapter(context, mProductArrayList);
                fragment.recyclerView.setAdapter(fragment.adapter);
                fragment.layoutManager = new LinearLayoutManager(fragment.getContext(), RecyclerView.VERTICAL, false);
                fragment.recyclerView.setLayoutManager(fragment.layoutManager);
            }
        }
        fragment.progressDialog.dismiss();
    }

    @Override
    public void onFailure(Call<LiveModel> call, Throwable t) {
        // An IOException marks a network-level failure and gets the short retry toast. Any other
        // throwable is reported as an invalid server response.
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

        fragment.progressDialog.dismiss();
    }
}
