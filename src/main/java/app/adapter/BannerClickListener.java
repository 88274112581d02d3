/*
 * Handles a tap on one banner page. It either opens the banner's link in a Custom Tab tinted with
 * the app's primary color, or requests the batch details and hands the result to
 * BatchDetailCallback, which may open the course screen. The session credentials for that request
 * are read through the adapter's session fields.
 */
package app.adapter;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.model.bannermodel.BannerData;
import app.prinefen.livestreaming.model.coursemodel.BannerBatchDetail;
import app.network.ApiClient;
import app.session.SessionManager;

import app.util.AppUtils;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * A banner with a non-empty image URL opens that URL in a Custom Tab. Otherwise a
 * non-empty batch id leads to course details. A banner where both are empty does nothing on click.
 */
public class BannerClickListener implements View.OnClickListener {
    public final BannerData banner;
    public final BannerAdapter adapter;

    public BannerClickListener(BannerAdapter adapter, BannerData banner) {
        this.adapter = adapter;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        // equalsIgnoreCase("") is a plain emptiness test, and it needs getImageUrl and getBatchId
        // to return non-null strings.
        if (!banner.getImageUrl().equalsIgnoreCase("")) {
            Log.e("getImageUrl", AppUtils.newBuilder("").append(banner.getImageUrl()).toString());

            CustomTabColorSchemeParams.Builder builder = new CustomTabColorSchemeParams.Builder();
            // OR-ing 0xff000000 forces the alpha byte to full, so a color resource such as
            // 0x80336699 becomes 0xff336699 and the toolbar is opaque.
            builder.setToolbarColor(ContextCompat.getColor(adapter.context, R.color.color_primary) | 0xff000000);

            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                    .setDefaultColorSchemeParams(builder.build())
                    .build();
            customTabsIntent.launchUrl(adapter.context, Uri.parse(banner.getImageUrl()));
        } else {
            if (!banner.getBatchId().equalsIgnoreCase("")) {
                String batch_id = banner.getBatchId();
                // The connection key and user id are read from the stored session and sent along
                // with the batch id.
                adapter.sessionManager = new SessionManager(adapter.context);
                adapter.sessionData = adapter.sessionManager.getUserDetails();
                final Call<ArrayList<BannerBatchDetail>> call = ApiClient
                        .getApi()
                        .get_single_batch_detail(
                                adapter.sessionData.get("connection_key"),
                                adapter.sessionData.get("user_id"),
                                batch_id
                        );
                // The request runs asynchronously; the callback keeps the batch id so it can pass
                // it on to the course screen.
                call.enqueue(new BatchDetailCallback(adapter, batch_id));
            }
        }
    }


}
