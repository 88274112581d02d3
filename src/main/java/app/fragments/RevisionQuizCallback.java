/*
 * Handles the daily revision quiz reply for a RevisionQuizFragment and writes the results into
 * that fragment's public fields. When a successful body's message is "conn_error", it clears the
 * session and opens LoginActivity. Otherwise the list either shows the empty view or becomes a new
 * CurrentAffairsAdapter whose taps go to a RevisionQuizClickListener. Non-success replies and
 * failures only show a toast. The fragment's dialog is null-checked before each dismiss because
 * onDestroyView sets it to null.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.adapter.CurrentAffairsAdapter;
import app.prinefen.livestreaming.activity.loginreg.LoginActivity;
import app.prinefen.livestreaming.model.currentaffair.CurrentAffairData;
import app.prinefen.livestreaming.model.currentaffair.CurrentAffairModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RevisionQuizCallback implements Callback<CurrentAffairModel> {

    public final RevisionQuizFragment fragment;

    public RevisionQuizCallback(RevisionQuizFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<CurrentAffairModel> call, Response<CurrentAffairModel> response) {
        Log.e("response", "" + response);
        if (response.isSuccessful()){
            List<CurrentAffairData> list = new ArrayList<>();
            CurrentAffairModel model = response.body();
            List<CurrentAffairData> listdata = model.getData();
            String message = model.getMessage();
            Log.e("message", message+"");
            // A "conn_error" message clears the session and opens LoginActivity. The return skips
            // the dismiss below, so it dismisses the dialog itself.
            if(message.equalsIgnoreCase("conn_error")){
                fragment.session.clear();
                if (fragment.isAdded()) {
                    // isAdded guards startActivity, which throws when the fragment is detached.
                    fragment.startActivity(new Intent(fragment.getContext(), LoginActivity.class));
                }
                if (fragment.progressDialog != null) {
                    fragment.progressDialog.dismiss();
                }
                return;
            }else{
                // An empty list only shows the empty view and leaves any earlier adapter in place.
                if(listdata.size() < 1){
                    fragment.emptyView.setVisibility(View.VISIBLE);
                }else{
                    fragment.emptyView.setVisibility(View.GONE);
                    // Each item's tap listener keeps the fragment so it can start the viewer
                    // intent from it.
                    fragment.adapter = new CurrentAffairsAdapter(fragment.getActivity(), listdata, new RevisionQuizClickListener( fragment));
                    fragment.recyclerView.setAdapter(fragment.adapter);
                }
            }
        }else{
            Context context = fragment.getContext();
            try {
                Toast.makeText(context, "Invalid response from server", Toast.LENGTH_LONG).show();
            }catch (Exception e){}
        }
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
    }

    @Override
    public void onFailure(Call<CurrentAffairModel> call, Throwable t) {
        // Here the dialog is dismissed before the toast is attempted.
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
        // IOException means the network failed. Any other throwable gets the generic message.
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
