package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.model.bannermodel.BannerData;
import app.prinefen.livestreaming.model.coursemodel.BannerBatchDetail;
import app.session.SessionManager;

import common.util.AppUtils;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * A banner with a non-empty image URL opens that URL with a Custom Tabs style intent. Otherwise a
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
        // getImageUrl() and getBatchId() must not return null. An empty string selects the other
        // branch.
        if (!banner.getImageUrl().equalsIgnoreCase("")) {
            Log.e("getImageUrl", AppUtils.builder("").append(banner.getImageUrl()).toString());

            Intent intent = new Intent("android.intent.action.VIEW");

            b.d.a.a_2 builder = new b.d.a.a_2();
            // OR-ing 0xff000000 forces full opacity, e.g. 0x00336699 becomes 0xff336699.
            builder.a = ContextCompat.getColor(adapter.context, R.color.color_primary) | 0xff000000;

            if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                Bundle extras = new Bundle();
                // The intent is new, so this check always passes and the session extra is always
                // added with a null binder.
                extras.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(extras);
            }
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            Integer color = builder.a;
            Bundle extras = new Bundle();
            if (color != null) {
                extras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", color);
            }
            intent.putExtras(extras);
            intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);

            new b.d.a.b_2(intent, null).a(adapter.context, Uri.parse(banner.getImageUrl()));
        } else {
            if (!banner.getBatchId().equalsIgnoreCase("")) {
                String batch_id = banner.getBatchId();
                // Session data is reloaded on every click, so the request uses the current
                // connection key and user id.
                adapter.sessionManager = new SessionManager(adapter.context);
                adapter.sessionData = adapter.sessionManager.getUserDetails();
                final Call<ArrayList<BannerBatchDetail>> call = b.i.b.f_2
                        .E()
                        .get_single_batch_detail(
                                adapter.sessionData.get("connection_key"),
                                adapter.sessionData.get("user_id"),
                                batch_id
                        );
                call.enqueue(new BatchDetailCallback(adapter, batch_id));
            }
        }
    }


}
