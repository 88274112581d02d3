/*
 * Handles the Retrofit result of a batch-details request for a CourseDetailsActivity. On success
 * it fills the activity's duration, timing, price, language and banner views from the first
 * BannerBatchDetail in the list, and wires the planner, demo, buy and preview buttons to that same
 * entry. On an empty list, a rejected response or a failure it shows a Toast instead. Failure,
 * empty and filled results and rejected responses all reach activity.loadingDialog.dismiss(). The
 * callback writes straight into the activity's public fields, so those views and its dateFormatter
 * must exist before the call completes.
 */
package app.courses.listeners;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.activity.PlayerActivity;
import app.prinefen.livestreaming.activity.courses.BuyCourseActivity;
import app.prinefen.livestreaming.activity.courses.CourseDetailsActivity;
import app.prinefen.livestreaming.model.coursemodel.BannerBatchDetail;

import java.io.IOException;
import java.util.ArrayList;

import app.util.AppUtils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BatchDetailsCallback implements Callback<ArrayList<BannerBatchDetail>> {

    /**
     * Screen whose public views, loading dialog and videoYoutubeId field this callback reads and
     * writes.
     */
    public final CourseDetailsActivity activity;

    public BatchDetailsCallback(CourseDetailsActivity activity){
        this.activity = activity;
    }


    @Override
    public void onFailure(Call<ArrayList<BannerBatchDetail>> call, Throwable t) {
        // Retrofit reports transport problems such as lost connectivity or a timeout as
        // IOException; any other throwable goes to the else branch and is shown as a bad server
        // response.
        if (t instanceof IOException) {
            Toast.makeText(activity, "Internet connection error :( Please retry", Toast.LENGTH_SHORT).show();
        } else {
            try {
                Toast.makeText(activity, "Invalid response from server", Toast.LENGTH_LONG).show();
            }catch (Exception e){

            }
        }
        // Concatenating with an empty string turns a null message into the text "null", because
        // Log.e needs a non-null message.
        Log.e("onFailure", "" + t.getMessage());
        activity.loadingDialog.dismiss();

    }

    @Override
    public void onResponse(Call<ArrayList<BannerBatchDetail>> call, Response<ArrayList<BannerBatchDetail>> response) {
        // The body is read only when AppUtils.checkResponse accepts the response; otherwise the
        // final else branch reports an invalid response.
        if (AppUtils.checkResponse("", response, "userListresponse")) {
            ArrayList<BannerBatchDetail> bannerBatchDetails = response.body();

            Log.e("userList", "" + new Gson().toJson(bannerBatchDetails));
            // The dialog is dismissed before the size check, so both the empty case and the filled
            // case close it.
            activity.loadingDialog.dismiss();
            // Only index 0 is used after this check; if three batches come back, the second and
            // third are ignored.
            if (bannerBatchDetails.size() < 1) {
                try {
                    Toast.makeText(activity.getApplicationContext(), "No Record Found", Toast.LENGTH_SHORT).show();
                }catch (Exception e){

                }
            } else {
                activity.durationView.setText(activity.dateFormatter.formatDate(bannerBatchDetails.get(0).getBatchStartDate()) +" - "+ activity.dateFormatter.formatDate(bannerBatchDetails.get(0).getBatchEndDate()));
                // Times are shown as the server sends them, so "10:00" and "12:00" become "10:00 -
                // 12:00".
                activity.timingView.setText(bannerBatchDetails.get(0).getStartTime() + " - " + bannerBatchDetails.get(0).getEndTime());
                // A fee of 4999 gives "INR 4999 + GST"; the fee is appended as returned, with no
                // rounding or currency formatting.
                activity.priceView.setText("INR " + bannerBatchDetails.get(0).getBatchFee() + " + GST");
                activity.languageView.setText(bannerBatchDetails.get(0).getLanguage());
                // Stored on the activity so the demo button below can read it at click time.
                activity.videoYoutubeId = bannerBatchDetails.get(0).getVideoYoutubeId();
                String imageurl = "https://media.example/uploaded/batch_images/" + bannerBatchDetails.get(0).getAndroidImage();
                // The same drawable is shown while the image loads and if loading fails.
                Glide.with(activity).load(imageurl).placeholder(R.drawable.image_patchholder).error(R.drawable.image_patchholder).into(activity.bannerView);
                // Each listener below captures bannerBatchDetails and reads entry 0 when clicked.
                // A later successful response replaces these listeners, because a view holds only
                // one click listener.
                activity.downloadPlannerButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e("file_name", "" + bannerBatchDetails.get(0).getBatchScheduleName());
                        String url = "http://media.example/uploaded/batch_schedule/" + bannerBatchDetails.get(0).getBatchScheduleName();
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        activity.startActivity(i);
                    }
                });



                activity.viewDemoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each click switches videoList between shown and gone and swaps the
                        // arrow; in either direction, a non-empty videoYoutubeId then reaches
                        // loadDemoVideos.
                        if(activity.videoList.getVisibility() == View.VISIBLE){
                            activity.videoList.setVisibility(View.GONE);
                            Drawable img = activity.getResources().getDrawable( R.drawable.ic_baseline_arrow_drop_down_24);
                            // setCompoundDrawables expects each drawable to have bounds already
                            // set, so the intrinsic size is applied first.
                            img.setBounds( 0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight() );
                            activity.viewDemoButton.setCompoundDrawables(null, null, img, null);
                            if(activity.videoYoutubeId.equalsIgnoreCase("")){
                                return;
                            }

                        }else{
                            activity.videoList.setVisibility(View.VISIBLE);
                            Drawable img = activity.getResources().getDrawable( R.drawable.ic_baseline_arrow_drop_up_24);
                            img.setBounds( 0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight() );
                            activity.viewDemoButton.setCompoundDrawables(null, null, img, null);
                            if(activity.videoYoutubeId.equalsIgnoreCase("")){
                                return;
                            }
                        }

                        CourseDetailsActivity.loadDemoVideos(activity, activity.videoYoutubeId);
                    }
                });

                activity.buyNowButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity.getApplicationContext(), BuyCourseActivity.class);
                        // BuyCourseActivity receives entry 0's batch and course ids as the extras
                        // "batchId" and "courseId".
                        intent.putExtra("batchId", bannerBatchDetails.get(0).getBatchId());
                        intent.putExtra("courseId", bannerBatchDetails.get(0).getCourseId());
                        activity.startActivity(intent);
                    }
                });

                activity.thumbnailView.setOnClickListener((new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity.getApplicationContext(), PlayerActivity.class);
                        intent.putExtra("title", "Batch Preview");
                        // PlayerActivity gets entry 0's preview id as "videoId" and a fixed title.
                        intent.putExtra("videoId", bannerBatchDetails.get(0).getPreview());
                        activity.startActivity(intent);

                    }
                }));

            }
        } else {
            // The Toast is wrapped so that an exception from it cannot skip the dismiss that
            // follows.
            try {
                Toast.makeText(activity.getApplicationContext(), "Invalid response from server", Toast.LENGTH_LONG).show();
            }catch (Exception e){
                ;
            }
            activity.loadingDialog.dismiss();
        }
    }
}
