/*
 * Turns the latest-batches response into HomeFragment state. A body accepted by
 * AppUtils.checkResponse with the message "conn_error" (any case) clears the session and, if the
 * fragment is attached, opens LoginActivity; an empty data list gives a short "No Record Found"
 * toast; a non-empty list is wrapped in a new LatestBatchAdapter on upscRecyclerView. Rejected
 * responses and failures only toast, and this class never dismisses the fragment's loading dialog.
 */
package app.fragments;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.adapter.LatestBatchAdapter;
import app.prinefen.livestreaming.activity.loginreg.LoginActivity;
import app.prinefen.livestreaming.model.coursemodel.BatchDetail;
import app.prinefen.livestreaming.model.latestbatches.LatestBatchesModel;
import app.util.AppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LatestBatchesCallback implements Callback<LatestBatchesModel> {
    public final HomeFragment fragment;

    public LatestBatchesCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<LatestBatchesModel> call, Response<LatestBatchesModel> response) {
        // The body is read only after AppUtils.checkResponse accepts the response; otherwise the
        // else branch shows a toast.
        if (AppUtils.checkResponse("", response, "response")) {
            List<BatchDetail> courseList = new ArrayList<>();
            LatestBatchesModel listModel = response.body();
            String message = listModel.getMessage();
            String responseCode = listModel.getResponse();
            courseList = listModel.getData();
            String msg = listModel.getMessage();
            Log.e("message", msg + "");
            // The message decides the branch before the data list is looked at, so a "conn_error"
            // reply logs the user out even if it carries data.
            if (msg.equalsIgnoreCase("conn_error")) {
                fragment.sessionManager.clear();
                // startActivity on a detached fragment throws IllegalStateException, so the login
                // screen opens only while the fragment is added; the session is cleared either
                // way.
                if (fragment.isAdded()) {
                    fragment.startActivity(new Intent(fragment.getContext(), LoginActivity.class));
                }
            } else {
                if (courseList.size() < 1) {
                    // getContext() is null once the fragment is detached; the empty catch keeps a
                    // late response from crashing the app over a toast.
                    try {
                        Toast.makeText(fragment.getContext(), "No Record Found", Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {
                    }

                } else {
                    // Each successful response installs a fresh adapter instead of updating the
                    // data of an earlier one.
                    fragment.batchAdapter = new LatestBatchAdapter(fragment.getActivity(), courseList, new HostHolder(fragment));
                    fragment.upscRecyclerView.setAdapter(fragment.batchAdapter);
                }
            }


        } else {
            try {
                Toast.makeText(fragment.getContext(), "Invalid response from server", Toast.LENGTH_LONG).show();
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public void onFailure(Call<LatestBatchesModel> call, Throwable t) {
        // Retrofit reports network and I/O problems as IOException; anything else, such as a body
        // that fails to convert, gets the invalid-response message.
        if (t instanceof IOException) {
            try {
                Toast.makeText(fragment.getContext(), "Internet connection error :( Please retry", Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {
            }
        } else {
            try {
                Toast.makeText(fragment.getContext(), "Invalid response from server", Toast.LENGTH_LONG).show();
            } catch (Exception ex) {
            }
        }
    }
}
