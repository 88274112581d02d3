/*
 * Feeds a ViewPager with banner pages. instantiateItem inflates one page per position, loads its
 * picture with Glide and attaches a BannerClickListener, and destroyItem removes that page again.
 * The listener reaches back into this adapter for its context and fills the two session fields
 * when it needs them.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.model.bannermodel.BannerData;
import app.session.SessionManager;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;

/**
 * Pager adapter over the banner list. getCount() returns the banner count, so the list must not be
 * null. Each page shows the banner's picture, and a tap runs BannerClickListener.
 */
public class BannerAdapter extends PagerAdapter {
    public final Context context;
    public final LayoutInflater inflater;
    public final List<BannerData> banners;
    /**
     * Left null here; BannerClickListener creates the session manager and reads sessionData only
     * when a banner with a batch id is tapped.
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
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page View itself is the key object that instantiateItem returns, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching, so the pager receives the page only once, through the
        // addView call below.
        View page = inflater.inflate(R.layout.row_banner_item, container, false);
        ImageView image = page.findViewById(R.id.imageView);
        BannerData banner = banners.get(position);
        // For example, image name "b1.png" gives ".../banner_images/b1.png".
        String imageUrl = "https://media.example/uploaded/banner_images/" + banner.getImageName();
        // The same drawable is shown while the picture loads and if loading fails.
        Glide.with(context).load(imageUrl).placeholder(R.drawable.image_patchholder)
                .error(R.drawable.image_patchholder).into(image);
        image.setOnClickListener(new BannerClickListener(this, banner));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
