/*
 * Handles the reply to MyCoursesFragment's subscribed-batch request by writing straight into that
 * fragment's public fields. A successful, non-null list is stored in batchDetails. An empty list
 * shows noRecordLayout; otherwise the list becomes a MyCoursesAdapter whose row taps go to a
 * MyCoursesBatchListener for the same fragment. Both methods dismiss the loading dialog if the
 * fragment still holds one, and other outcomes are reported with a toast.
 */
package app.fragments;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.adapter.MyCoursesAdapter;
import app.prinefen.livestreaming.model.coursemodel.BatchDetail;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BatchDetailCallback implements Callback<ArrayList<BatchDetail>> {
    public final MyCoursesFragment fragment;

    public BatchDetailCallback(MyCoursesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ArrayList<BatchDetail>> call, Response<ArrayList<BatchDetail>> response) {
        // A non-2xx status or a null body takes the else branch, which shows the server's own
        // response message.
        if (response.isSuccessful() && null != response.body()){

            fragment.batchDetails = response.body();
            if(fragment.batchDetails.size() < 1){
                fragment.noRecordLayout.setVisibility(View.VISIBLE);
            }else{
                fragment.noRecordLayout.setVisibility(View.GONE);
                ArrayList<BatchDetail> bList = fragment.batchDetails;
                // An adapter is built only for a non-empty list, so an empty reply leaves any
                // adapter already on recyclerView in place.
                fragment.adapter = new MyCoursesAdapter(fragment.getActivity() ,bList, new MyCoursesBatchListener(fragment));
                fragment.recyclerView.setAdapter(fragment.adapter);
            }

            if (fragment.progressDialog != null) {
                fragment.progressDialog.dismiss();
            }
        }else {
            if (fragment.progressDialog != null) {
                fragment.progressDialog.dismiss();
            }
            Context tempContext = fragment.getContext();
            String messgae = response.message();
            // Any exception from building or showing the toast is caught and dropped, so a reply
            // that finds no usable context does not crash the callback.
            try{
                Toast.makeText(tempContext, messgae, Toast.LENGTH_LONG).show();
            }catch (Exception e){ }
        }
    }

    @Override
    public void onFailure(Call<ArrayList<BatchDetail>> call, Throwable t) {
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
        // An IOException gets the connection-retry toast; any other throwable gets the generic
        // server message.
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
    }
}
