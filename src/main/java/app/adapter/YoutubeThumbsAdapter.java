/*
 * Shows one card per YouTube video id, with its thumbnail picture. Binding wraps the id in a watch
 * URL, runs it through getVideoId and builds the thumbnail address from the result. Tapping the
 * card runs a DemoVideoClickListener for that position, which plays the raw list entry.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.prinefen.livestreaming.R;

import com.bumptech.glide.Glide;

import app.util.AppUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YoutubeThumbsAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Must not be null; getItemCount and the click listener index it directly.
     */
    public List<String> videoIds;

    public YoutubeThumbsAdapter(Context context, List<String> videoIds) {
        this.context = context;
        this.videoIds = videoIds;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_demo_videos_item, parent, false);
        return new YoutubeThumbViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        YoutubeThumbViewHolder viewHolder = (YoutubeThumbViewHolder) holder;


        // For an entry abc the watch URL gives abc back, so the picture is the 0.jpg thumbnail of
        // that id; a null id puts the text null into the address.
        String imageUrl = AppUtils.newBuilder("http://img.youtube.com/vi/").append(getVideoId(AppUtils.newBuilder("https://www.youtube.com/watch?v=").append(videoIds.get(position)).toString())).append("/0.jpg").toString();

        Glide.with(context).load(imageUrl)
                .placeholder(R.drawable.image_patchholder)
                .error(R.drawable.image_patchholder)
                .into(viewHolder.thumbnail);


        viewHolder.card.setOnClickListener(new DemoVideoClickListener(this, position));

    }

    // Extracts the YouTube video id from a short or full watch/embed URL, or null if none is found
    public static String getVideoId(String url) {
        // Stripping the suffix first means a watch URL ending in &feature=youtu.be is not taken
        // for a short link: watch?v=abc&feature=youtu.be becomes watch?v=abc, and the pattern
        // returns abc.
        String cleaned = url.replace("&feature=youtu.be", "");
        if (cleaned.toLowerCase().contains("youtu.be")) {
            // A short link ending in /xyz returns xyz, including any query text after it.
            return cleaned.substring(cleaned.lastIndexOf("/") + 1);
        }
        Matcher matcher = Pattern.compile("(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*").matcher(cleaned);
        if (matcher.find()) {
            return matcher.group();
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return videoIds.size();
    }


    public class YoutubeThumbViewHolder extends RecyclerView.ViewHolder {
        public final CardView card;
        public TextView nameView;
        public ImageView thumbnail;

        public YoutubeThumbViewHolder(@NonNull View itemView) {
            super(itemView);
            this.card = (CardView) itemView.findViewById(R.id.layout);
            this.nameView = (TextView) itemView.findViewById(R.id.name);
            this.thumbnail = (ImageView) itemView.findViewById(R.id.imageView);
        }
    }
}
