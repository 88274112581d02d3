package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import app.prinefen.livestreaming.model.bannermodel.BannerData;
import app.session.SessionManager;

import java.util.HashMap;
import java.util.List;

/**
 * Pager adapter over the banner list. a() returns the banner count, so the list must not be null.
 */
public class BannerAdapter extends b.b0.a.a_2 {
    public final Context context;
    public final LayoutInflater inflater;
    public final List<BannerData> banners;
    /**
     * sessionManager and sessionData start null and are filled by BannerClickListener on each
     * batch click.
     */
    public SessionManager sessionManager;
    public HashMap<String, String> sessionData;

    public BannerAdapter(Context context, List<BannerData> banners) {
        super();
        this.context = context;
        this.banners = banners;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int a() {
        return banners.size();
    }
}
