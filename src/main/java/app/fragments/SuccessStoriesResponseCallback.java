/*
 * Handles the Retrofit reply to the success stories request of a SuccessStoriesFragment. A reply
 * that holds stories binds a SuccessStoriesAdapter2 whose item clicks go to
 * SuccessStoryClickListener and open the video player. An empty list shows noRecordLayout, and
 * conn_error logs the user out and opens login. Every progressDialog dismissal is null-checked, so
 * the request may run without a dialog ever being created.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.adapter.SuccessStoriesAdapter2;
import app.prinefen.livestreaming.activity.loginreg.LoginActivity;
import app.prinefen.livestreaming.model.successstories.SuccessStoriesData;
import app.prinefen.livestreaming.model.successstories.SuccessStoriesModel;

import com.google.gson.Gson;
import app.util.AppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SuccessStoriesResponseCallback implements Callback<SuccessStoriesModel> {

    public final SuccessStoriesFragment fragment;

    public SuccessStoriesResponseCallback(SuccessStoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<SuccessStoriesModel> call, Response<SuccessStoriesModel> response) {
        // A failed check closes the dialog, if there is one, and returns before the body is read.
        if (!AppUtils.checkResponse("", response, "response")) {
            Context context = fragment.getContext();
            try {
                Toast.makeText(context, "Invalid response from server", Toast.LENGTH_LONG).show();
            } catch (Exception ignored) {
            }
            if (fragment.progressDialog != null) {
                fragment.progressDialog.dismiss();
            }
            return;
        }
        List<SuccessStoriesData> datumList = new ArrayList<>();

        SuccessStoriesModel SuccessStoriesmodel = response.body();
        String res = SuccessStoriesmodel.getMessage();
        SuccessStoriesmodel.getResponse();
        // datumList now refers to the model's own list, and the empty ArrayList created above only
        // served as its starting value.
        datumList = SuccessStoriesmodel.getData();


        Log.e("datumList", AppUtils.newBuilder("").append(new Gson().toJson(datumList)).toString());
        String msg = SuccessStoriesmodel.getMessage();
        Log.e("message", "" + msg);
        // The message is read into both res and msg from the same model, and msg drives the
        // branch. conn_error in any letter case clears the session.
        if (msg.equalsIgnoreCase("conn_error")) {
            fragment.sessionManager.logout();
            if (fragment.isAdded()) {
                // This path passes getActivity() as the Intent's context, and starts LoginActivity
                // only while the fragment is attached.
                fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
            }
            if (fragment.progressDialog != null) {
                fragment.progressDialog.dismiss();
            }
            return;
        } else {
            // noRecordLayout is set in both branches, so a later non-empty reply hides an empty
            // state shown earlier.
            if (datumList.size() < 1) {
                fragment.noRecordLayout.setVisibility(View.VISIBLE);
            } else {
                fragment.noRecordLayout.setVisibility(View.GONE);
                SuccessStoryClickListener listener = new SuccessStoryClickListener(fragment);
                fragment.adapter = new SuccessStoriesAdapter2(fragment.getActivity(), datumList, listener);
                fragment.recyclerView.setAdapter(fragment.adapter);
            }
        }
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
    }

    @Override
    public void onFailure(Call<SuccessStoriesModel> call, Throwable t) {
        // An IOException gets the short retry toast, and any other throwable is reported as an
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

        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
    }
}
