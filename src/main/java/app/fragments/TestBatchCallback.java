/*
 * Handles the reply to TestSeriesFragment's test batch request by writing into that fragment's
 * public fields. A successful body's data list either reveals noRecordLayout when empty or becomes
 * a TestCategoryAdapter set on recyclerView. A "conn_error" message, compared ignoring case,
 * clears the session and opens LoginActivity when the fragment is still added. It then dismisses
 * the dialog and stops there. Other failures show a toast, and each path dismisses the dialog if
 * one is still held.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.adapter.testseries.TestCategoryAdapter;
import app.prinefen.livestreaming.activity.loginreg.LoginActivity;
import app.prinefen.livestreaming.model.testseries.TestBatchDataModel;
import app.prinefen.livestreaming.model.testseries.TestBatchModel;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills TestSeriesFragment's category list. The fragment is also passed to TestCategoryAdapter as
 * the TestBatchListener for the nested rows.
 */
public class TestBatchCallback implements Callback<TestBatchModel> {
    public final TestSeriesFragment fragment;

    public TestBatchCallback(TestSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<TestBatchModel> call, Response<TestBatchModel> response) {
        // A non-2xx status or a null body takes the else branch and shows the generic server
        // message.
        if (response.isSuccessful() && null != response.body()){

            TestBatchModel resultArray = response.body();
            List<TestBatchDataModel> resultList = resultArray.getData();
            String message = resultArray.getMessage();
            Log.e("message", "" + message);

            // The early return skips the progressDialog.dismiss() at the end of this method. On
            // this path it is dismissed before the return.
            if(message.equalsIgnoreCase("conn_error"))
            {
                fragment.sessionManager.clear();
                if (fragment.isAdded()) {
                    // The context is the hosting activity; isAdded() just above means the fragment
                    // is attached to one.
                    fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
                }
                if (fragment.progressDialog != null) {
                    fragment.progressDialog.dismiss();
                }
                return;
            }

            // An empty list only reveals noRecordLayout and leaves recyclerView's adapter
            // unchanged.
            if(resultList.size() < 1){
                fragment.noRecordLayout.setVisibility(View.VISIBLE);
            }else{
                fragment.noRecordLayout.setVisibility(View.GONE);
                // The adapter is kept only in this local variable, so the fragment holds no
                // reference to it afterwards.
                TestCategoryAdapter adapter = new TestCategoryAdapter(fragment.getContext() ,resultList, fragment);
                fragment.recyclerView.setAdapter(adapter);
            }
        }
        else {
            Context tempContext = fragment.getContext();
            String messgae = "Invalid response from server";
            try{
                // Any exception from the toast is caught and dropped, so a detached fragment does
                // not crash the callback.
                Toast.makeText(tempContext, messgae, Toast.LENGTH_LONG).show();
            }catch (Exception e){ }
        }
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
    }

    @Override
    public void onFailure(Call<TestBatchModel> call, Throwable t) {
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
        // Concatenating with an empty string logs a null cause as the text "null".
        Log.e("onFailure", "" + t.getCause());
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
    }
}
