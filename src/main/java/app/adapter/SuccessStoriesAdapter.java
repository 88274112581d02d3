/*
 * Shows up to four success-story videos as thumbnail cards and hands a tapped story to the
 * SuccessStoryListener. Each bind turns the story's stored YouTube id into a video id and loads
 * that video's thumbnail with Glide.
 */
package app.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.model.successstories.SuccessStoriesData;
import app.ui.callbacks.SuccessStoryListener;

import com.bumptech.glide.Glide;

import app.util.AppUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SuccessStoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final FragmentActivity context;
    public List<SuccessStoriesData> stories;
    public SuccessStoryListener listener;

    public SuccessStoriesAdapter(FragmentActivity context, List<SuccessStoriesData> stories, SuccessStoryListener listener) {
        this.context = context;
        this.stories = stories;
        this.listener = listener;
    }

    /**
     * With ten stories only the first four are shown; with three, all three are.
     */
    @Override
    public int getItemCount() {
        // A non-null list reports at most four rows.
        return stories == null ? 0 : Math.min(4, stories.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.row_demo_videos_item, parent, false);
        return new SuccessStoryViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions stay below four, so only the first four stories are ever bound.
        final SuccessStoriesData story = stories.get(position);
        SuccessStoryViewHolder viewHolder = (SuccessStoryViewHolder) holder;
        StringBuilder sb = AppUtils.newBuilder("http://img.youtube.com/vi/");
        // The stored value is placed after a watch prefix, then the feature suffix is stripped so
        // a plain id ending in that suffix is not taken for a short link.
        String youtubeId = AppUtils.newBuilder("https://www.youtube.com/watch?v=").append(story.getYoutubeId()).toString();
        youtubeId = youtubeId.replace("&feature=youtu.be", "");
        String videoId = null;
        // If the text still contains youtu.be, as when a short share link was stored, the id is
        // everything after the last slash.
        if (youtubeId.toLowerCase().contains("youtu.be")) {
            videoId = youtubeId.substring(youtubeId.lastIndexOf("/") + 1);
        } else {
            // The pattern takes the characters after watch?v=, /videos/ or embed/ up to the first
            // #, & or ?; for example, a stored abc123&t=5 gives abc123.
            String pattern = "(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
            Pattern compiledPattern = Pattern.compile(pattern);
            Matcher matcher = compiledPattern.matcher(youtubeId);
            // With no match, videoId stays null.
            if (matcher.find()) {
                videoId = matcher.group();
            }
        }

        // The thumbnail address combines the prefix in sb, the extracted id and the image suffix.
        String imageUrl = AppUtils.appendAndBuild(sb, videoId, "/0.jpg");
        Log.e("imageUrl", "" + imageUrl);
        // Glide shows the placeholder while loading and the same image if loading fails.
        Glide.with(context).load(imageUrl).placeholder(R.drawable.image_patchholder)
                .error(R.drawable.image_patchholder).into(viewHolder.image);

        // The story bound to this row is captured, so the tap reports that story.
        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSuccessStoryClick(story);
            }
        });

    }

    public class SuccessStoryViewHolder extends RecyclerView.ViewHolder {
        public TextView descriptionText;
        public ImageView image;
        public CardView cardView;

        public SuccessStoryViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.layout);
            image = itemView.findViewById(R.id.imageView);
            descriptionText = itemView.findViewById(R.id.description);
        }
    }
}
