/*
 * Handles the demo videos API reply for a WallVideosFragment and writes the results straight into
 * that fragment's public fields. A successful body either reports "conn_error", which logs the
 * user out, or carries a list. The list fills the recycler view, or the no-record layout is shown
 * when it is empty. Non-success replies and network failures only show a toast. Every path ends by
 * dismissing the fragment's loading dialog if it is still set.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.adapter.DemoVideosAdapter;
import app.prinefen.livestreaming.activity.loginreg.LoginActivity;
import app.prinefen.livestreaming.model.demovideos.DemoVideosData;
import app.prinefen.livestreaming.model.demovideos.DemoVideosModel;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DemoVideosCallback implements Callback<DemoVideosModel> {
    public final WallVideosFragment fragment;

    public DemoVideosCallback(WallVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<DemoVideosModel> call, Response<DemoVideosModel> response) {
        Log.e("response", "" + response);
        if (response.isSuccessful()){
            DemoVideosModel data = response.body();
            String msg = data.getMessage();
            List<DemoVideosData> videos = data.getData();
            // A "conn_error" message clears the session and starts LoginActivity. The return skips
            // the dismiss below, so it dismisses the loading dialog itself.
            if(msg.equalsIgnoreCase("conn_error")){
                fragment.sessionManager.clear();
                if (fragment.isAdded()) {
                    fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
                }
                if (fragment.loadingDialog != null) {
                    fragment.loadingDialog.dismiss();
                }
                return;
            }else{
                // An empty list only shows the no-record layout; any adapter set earlier stays on
                // the recycler view.
                if(videos.size() < 1){
                    fragment.noRecordLayout.setVisibility(View.VISIBLE);
                }else{
                    fragment.noRecordLayout.setVisibility(View.GONE);
                    // A new adapter is built from the fresh list rather than updating the old one
                    // in place.
                    fragment.adapter = new DemoVideosAdapter(fragment.getActivity(), videos);
                    fragment.recyclerView.setAdapter(fragment.adapter);
                }
            }
        }else{
            Context context = fragment.getContext();
            // The try swallows any failure from makeText, for instance when getContext() returns
            // null after the fragment has detached.
            try {
                Toast.makeText(context, "Invalid response from server", Toast.LENGTH_LONG).show();
            }catch (Exception e){}
        }
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
    }

    @Override
    public void onFailure(Call<DemoVideosModel> call, Throwable t) {
        // IOException marks a transport problem such as no network. Any other throwable, such as a
        // body that cannot be parsed, gets the generic message.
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
        // The dialog field can be null, so it is checked before dismissing.
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
    }
}
