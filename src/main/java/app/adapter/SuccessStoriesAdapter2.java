/*
 * Shows success stories as rows with a description and a YouTube thumbnail, and sends a row tap to
 * a SuccessStoryListener. Binding builds a watch link from the stored YouTube id, pulls the video
 * id back out of that link, and builds a thumbnail address from it. Glide then loads that image
 * into the row, showing a placeholder drawable while loading and on error.
 */
package app.adapter;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.model.successstories.SuccessStoriesData;

import app.ui.callbacks.SuccessStoryListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SuccessStoriesAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public SuccessStoryListener listener;
    public List<SuccessStoriesData> stories;
    public final FragmentActivity context;

    public SuccessStoriesAdapter2(FragmentActivity context, List<SuccessStoriesData> stories, SuccessStoryListener listener) {
        this.context = context;
        this.stories = stories;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {

        // A null story list counts as empty.
        return stories == null ? 0 : stories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_success_stories, parent, false);
        RecyclerView.ViewHolder holder = new StoryViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final SuccessStoriesData story = stories.get(position);

        StoryViewHolder storyViewHolder = (StoryViewHolder) holder;
        storyViewHolder.descriptionView.setText(story.getDescription());



        String url = "https://www.youtube.com/watch?v=";
        String youtubeId = story.getYoutubeId();
        // The stored id is appended to a watch link, so id "abc123" gives a link ending in
        // "watch?v=abc123".
        String youtubeLink = url + youtubeId;

        // This share suffix is removed before the host check, so a stored id such as
        // "abc123&feature=youtu.be" is cut back to "abc123".
        youtubeLink = youtubeLink.replace("&feature=youtu.be","");

        // Extract the video id to build the thumbnail URL
        String videoId = null;
        // This branch runs only if "youtu.be" still appears somewhere in the link after that
        // suffix has been removed.
        if (youtubeLink.toLowerCase().contains("youtu.be")) {

            // For a short link, the id is whatever follows the last slash.
            videoId = youtubeLink.substring(youtubeLink.lastIndexOf("/") + 1);
        } else {

            // The lookbehind finds the text after "watch?v=", "/videos/" or "embed/" and stops at
            // the first #, & or ?. A stored id of "abc123&t=5" therefore yields "abc123".
            String pattern = "(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
            Pattern compiledPattern = Pattern.compile(pattern);
            Matcher matcher = compiledPattern.matcher(youtubeLink);
            if (matcher.find()) {
                videoId = matcher.group();
            }
        }
        // The thumbnail address is the fixed image path with the extracted id inserted before
        // "/0.jpg".
        String  imageUrl = "http://img.youtube.com/vi/" + videoId + "/0.jpg";

        Log.e("imageUrl", "" + imageUrl);

        // The same drawable serves as the placeholder while loading and as the image shown if
        // loading fails. Starting a new load into the view makes Glide clear the earlier request,
        // so a recycled row does not end up with the previous story's picture.
        RequestBuilder<Drawable> builder = Glide.with(context).load(imageUrl).placeholder(R.drawable.image_patchholder);
        builder.error(R.drawable.image_patchholder).into(storyViewHolder.thumbnail);

        // The anonymous listener captures the story from this bind. The adapter's listener field
        // is read only when the tap happens.
        storyViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSuccessStoryClick(story);
            }
        });
    }

    /**
     * Holds one row's views. The clickable container is an ImageView found under the id
     * R.id.layout.
     */
    public class StoryViewHolder extends RecyclerView.ViewHolder {

        public ImageView container;
        public ImageView thumbnail;
        public TextView descriptionView;

        public StoryViewHolder(View view) {
            super(view);

            container = (ImageView) view.findViewById(R.id.layout);
            thumbnail = (ImageView) view.findViewById(R.id.imageView);
            descriptionView = (TextView) view.findViewById(R.id.description);
        }
    }
}
