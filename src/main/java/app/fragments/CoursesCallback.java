/*
 * Handles the reply to AllCoursesFragment's course-wise batch request by writing into that
 * fragment's public fields. A successful body's data list either reveals noRecordLayout when empty
 * or becomes a CourseAdapter. That adapter's row taps call the fragment's own onBatchClick. A
 * "conn_error" message clears the session and opens LoginActivity. Each path through both methods
 * ends by dismissing the loading dialog if the fragment still holds one.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.adapter.batch.CourseAdapter;
import app.prinefen.livestreaming.activity.loginreg.LoginActivity;
import app.prinefen.livestreaming.model.coursemodel.CourseData;
import app.prinefen.livestreaming.model.coursemodel.CoursesModel;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CoursesCallback implements Callback<CoursesModel> {
    public final AllCoursesFragment fragment;

    public CoursesCallback(AllCoursesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<CoursesModel> call, Response<CoursesModel> response) {
        if (response.isSuccessful() && null != response.body()){

            CoursesModel resultArray = response.body();
            List<CourseData> resultList = resultArray.getData();

            String message = resultArray.getMessage();
            Log.e("message", "" + message);

            // The match ignores case, so "CONN_ERROR" counts too. There is no return here, so the
            // data list below is still checked and shown after the session is cleared.
            if(message.equalsIgnoreCase("conn_error")){
                fragment.sessionManager.clear();
                // startActivity needs the fragment attached to a host, so it is guarded by
                // isAdded(); the session is cleared either way.
                if (fragment.isAdded()) {
                    fragment.startActivity(new Intent(fragment.getContext(), LoginActivity.class));
                }
            }
            if(resultList.size() < 1){
                fragment.noRecordLayout.setVisibility(View.VISIBLE);
            }else {
                fragment.noRecordLayout.setVisibility(View.GONE);
                // The fragment itself is passed as the listener, so row taps land in
                // AllCoursesFragment.onBatchClick.
                fragment.courseAdapter = new CourseAdapter(fragment.getActivity() ,resultList, fragment);
                fragment.recyclerView.setAdapter(fragment.courseAdapter);
            }

        }
        else {
            Context tempContext = fragment.getContext();
            String messgae = "Invalid response from server";
            try{
                Toast.makeText(tempContext, messgae, Toast.LENGTH_LONG).show();
            }catch (Exception e){ }
        }

        // This sits after both branches, so success, conn_error and a bad status all dismiss the
        // dialog. The null check covers a destroyed view, where onDestroyView has set the field to
        // null.
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
    }

    @Override
    public void onFailure(Call<CoursesModel> call, Throwable t) {
        // An IOException gets the short connection-retry toast; any other throwable gets the
        // generic server message.
        if (t instanceof IOException) {
            try{
                Toast.makeText(fragment.getContext(), "Internet connection error :( Please retry", Toast.LENGTH_SHORT).show();
            }catch (Exception e){ }
        }
        else {
            Context tempContext = fragment.getContext();
            String messgae = "Invalid response from server";
            try{
                Toast.makeText(tempContext, messgae, Toast.LENGTH_LONG).show();
            }catch (Exception e){ }
        }

        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
    }
}
