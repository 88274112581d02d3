/*
 * Handles the reply to the live-class request that CourseStructureFragment enqueues while building
 * its view. A successful reply always replaces the fragment's liveData. When that list has
 * entries, the live-class tab is shown, blinked and coloured red. The fragment's tab handlers read
 * the same field later to pick that tab's colour. Unsuccessful and failed calls only show a toast.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.activity.loginreg.LoginActivity;
import app.prinefen.livestreaming.model.livemodel.LiveModel;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.gson.Gson;

/**
 * Works through the fragment's public fields rather than state of its own, so session,
 * liveClassTab and myanimation must be set before a reply arrives. On Android, Retrofit delivers
 * replies on the main thread, after onCreateView has returned and set them.
 */
public class CourseStructureCallback implements Callback<LiveModel> {
    public final CourseStructureFragment courseFragment;
    public CourseStructureCallback(CourseStructureFragment internshipFragment) {
        this.courseFragment = internshipFragment;
    }
    @Override
    public void onResponse(Call<LiveModel> call, Response<LiveModel> response) {
        Log.e("response", "" + response);
        if (response.isSuccessful()) {
            LiveModel blogWordpressResponse = response.body();
            // Assigned before the message is checked, so a conn_error reply replaces liveData too.
            courseFragment.liveData = blogWordpressResponse.getData();
            String message = blogWordpressResponse.getMessage();
            Log.e("Lecturelist",""+new Gson().toJson(courseFragment.liveData));
            // A conn_error message, matched ignoring case, logs the user out and opens
            // LoginActivity instead of updating the tab.
            // A screen the user has left is no longer added: it can start no activity and read no
            // resources, so then the reply only logs out. Absent data counts as no live classes, as
            // in the tab handlers.
            if(message.equalsIgnoreCase("conn_error")){
                courseFragment.session.logoutUser();
                if (courseFragment.isAdded()) {
                    courseFragment.startActivity(new Intent(courseFragment.getContext(), LoginActivity.class));
                }
            } else if (courseFragment.isAdded() && courseFragment.liveData != null && courseFragment.liveData.size() >= 1) {
                courseFragment.liveClassTab.setVisibility(View.VISIBLE);
                courseFragment.liveClassTab.startAnimation(courseFragment.myanimation);
                courseFragment.liveClassTab.setTextColor(courseFragment.getResources().getColor(R.color.youtube_red));
            }
        } else {
            Context context = courseFragment.getContext();
            CharSequence text = "Invalid response from server";
            int duration = Toast.LENGTH_LONG;
            // getContext() is null once the fragment is detached. The empty catch drops any
            // exception makeText throws, so the toast is skipped instead of crashing the app.
            try {
                Toast toast = Toast.makeText(context, text, duration);
                toast.show();
            } catch (Exception e){
            }
        }
    }

    @Override
    public void onFailure(Call<LiveModel> call, Throwable t) {
        // Retrofit reports network trouble, such as no connection or a timeout, as an IOException,
        // which gets the retry message. Any other throwable gets the generic server message.
        if (t instanceof IOException) {
            try {
                Toast.makeText(this.courseFragment.getContext(), "Internet connection error :( Please retry", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
        } else {
            Context context = this.courseFragment.getContext();
            int duration = Toast.LENGTH_LONG;
            try {
                Toast toast = Toast.makeText(context, "Invalid response from server", duration);
                toast.show();
            } catch (Exception e) {
            }
        }
        Log.e("onFailure", "" + t.getMessage());
    }
}
