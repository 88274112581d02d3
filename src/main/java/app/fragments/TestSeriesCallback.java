/*
 * Handles the reply to the test-series request from TestListFragment, putting the returned tests
 * into its storiesList, or showing emptyLayout when there are none. A conn_error message logs the
 * user out and opens LoginActivity, if the fragment is still added, instead of touching the list.
 * Unsuccessful replies and failed calls only show a toast. Unlike the current-affairs callback, no
 * progress dialog is closed here.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.prinefen.livestreaming.activity.loginreg.LoginActivity;
import app.prinefen.livestreaming.model.testseries.TestSeriesData;
import app.prinefen.livestreaming.model.testseries.TestSeriesModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.adapter.testseries.TestSeriesAdapter;

/**
 * Binds the test list to TestListFragment.
 */
public class TestSeriesCallback implements Callback<TestSeriesModel> {
    /**
     * Must have session, emptyLayout and storiesList set before a reply arrives.
     */
    public final TestListFragment fragment;
    public TestSeriesCallback(TestListFragment m) {
        this.fragment = m;
    }
    @Override
    public void onResponse(Call<TestSeriesModel> call, Response<TestSeriesModel> response) {
        Log.e("response", "" + response);
        if (response.isSuccessful()) {
            List<TestSeriesData> blogWordpressResponses = new ArrayList<>();
            TestSeriesModel blogWordpressResponse = response.body();
            blogWordpressResponses = blogWordpressResponse.getData();
            String message = blogWordpressResponse.getMessage();
            Log.e("message",""+message);
            if(message.equalsIgnoreCase("conn_error")){
                fragment.session.logoutUser();
                if (fragment.isAdded()) {
                    // Uses getActivity() as the intent's context, where the other callbacks use
                    // getContext(). Both are null once the fragment is detached, which the isAdded
                    // check rules out.
                    fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
                }
            } else {
                if (blogWordpressResponses.size() < 1) {
                    fragment.emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.emptyLayout.setVisibility(View.GONE);
                    // storyAdapter is replaced on each non-empty reply; item clicks go through a
                    // ListenerBridge bound to the fragment.
                    fragment.storyAdapter = new TestSeriesAdapter(fragment.getActivity(), blogWordpressResponses, new ListenerBridge(fragment));
                    fragment.storiesList.setAdapter(fragment.storyAdapter);
                }
            }
        } else {
            Context context = fragment.getContext();
            CharSequence text = "Invalid response from server";
            int duration = Toast.LENGTH_LONG;
            // The empty catch lets a detached fragment, whose context is null, skip the toast
            // instead of crashing.
            try {
                Toast toast = Toast.makeText(context, text, duration);
                toast.show();
            } catch (Exception e){
            }
        }
    }
    @Override
    public void onFailure(Call<TestSeriesModel> call, Throwable t) {
        // An IOException marks a call that failed at the network level and gets the retry message;
        // any other throwable gets the server message.
        if (t instanceof IOException) {
            try {
                Toast.makeText(fragment.getContext(), "Internet connection error :( Please retry", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
        } else {
            Context context = fragment.getContext();
            int duration = Toast.LENGTH_LONG;
            try {
                Toast toast = Toast.makeText(context, "Invalid response from server", duration);
                toast.show();
            } catch (Exception e) {
            }
        }
    }
}
