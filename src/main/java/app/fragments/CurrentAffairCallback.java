/*
 * Handles the reply to the current-affairs request from DailyAffairsFragment, filling that
 * fragment's recycler view or showing its empty view. It reads and writes the fragment's public
 * fields: session for logout, plus emptyView, recyclerView, adapter and progressDialog. The
 * progress dialog is dismissed on every path, including the early return for conn_error and both
 * kinds of failure.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.prinefen.livestreaming.activity.loginreg.LoginActivity;
import app.prinefen.livestreaming.model.currentaffair.CurrentAffairData;
import app.prinefen.livestreaming.model.currentaffair.CurrentAffairModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.adapter.CurrentAffairsAdapter;

public class CurrentAffairCallback implements Callback<CurrentAffairModel> {
    /**
     * The fragment whose views this callback updates; its fields must be set before the reply
     * arrives.
     */
    public final DailyAffairsFragment host;

    public CurrentAffairCallback(DailyAffairsFragment host) {
        this.host = host;
    }

    @Override
    public void onResponse(Call<CurrentAffairModel> call, Response<CurrentAffairModel> response) {
        Log.e("response", "" + response);
        if (response.isSuccessful()) {
            List<CurrentAffairData> blogWordpressResponses = new ArrayList<>();
            CurrentAffairModel blogWordpressResponse = response.body();
            blogWordpressResponses = blogWordpressResponse.getData();
            String message = blogWordpressResponse.getMessage();
            Log.e("message", "" + message);
            // This branch returns early, so it dismisses the dialog itself; the shared dismissal
            // at the end of the method is skipped.
            if (message.equalsIgnoreCase("conn_error")) {
                host.session.logoutUser();
                if (host.isAdded()) {
                    host.startActivity(new Intent(host.getContext(), LoginActivity.class));
                }
                if (host.progressDialog != null) {
                    host.progressDialog.dismiss();
                }
                return;
            }
            // An empty list shows emptyView and leaves any adapter already on the recycler view in
            // place.
            if (blogWordpressResponses.size() < 1) {
                host.emptyView.setVisibility(View.VISIBLE);
            } else {
                host.emptyView.setVisibility(View.GONE);
                // A new adapter is built for each non-empty reply, with a DailyAffairClickListener
                // bound to the same fragment for item clicks.
                host.adapter = new CurrentAffairsAdapter(host.getActivity(), blogWordpressResponses, new DailyAffairClickListener(host));
                host.recyclerView.setAdapter(host.adapter);
            }
        } else {
            Context context = host.getContext();
            CharSequence text = "Invalid response from server";
            int duration = Toast.LENGTH_LONG;
            try {
                Toast toast = Toast.makeText(context, text, duration);
                toast.show();
            } catch (Exception e){
            }
        }
        // Null-checked because the dialog may never have been created. Reached after both a
        // successful reply and an HTTP error.
        if (host.progressDialog != null) {
            host.progressDialog.dismiss();
        }
    }

    @Override
    public void onFailure(Call<CurrentAffairModel> call, Throwable t) {
        // Failures close the dialog first. Then an IOException, meaning the network call itself
        // failed, gets the retry message, and anything else gets the server message.
        if (host.progressDialog != null) {
            host.progressDialog.dismiss();
        }
        if (t instanceof IOException) {
            try {
                Toast.makeText(host.getContext(), "Internet connection error :( Please retry", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
        } else {
            Context context = host.getContext();
            int duration = Toast.LENGTH_LONG;
            try {
                Toast toast = Toast.makeText(context, "Invalid response from server", duration);
                toast.show();
            } catch (Exception e) {
            }
        }
    }
}
