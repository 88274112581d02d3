/*
 * Shows demo videos as rows with a title and a YouTube thumbnail. For each row it turns the stored
 * video id into a watch URL, extracts the id back out of that URL to build the thumbnail address,
 * and sets a play button that opens PlayerActivity with the stored id.
 */
package app.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.activity.PlayerActivity;
import app.prinefen.livestreaming.model.demovideos.DemoVideosData;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DemoVideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final FragmentActivity context;
    /**
     * May be null; getItemCount then reports no rows.
     */
    public List<DemoVideosData> videos;

    public DemoVideosAdapter(FragmentActivity context, List<DemoVideosData> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public int getItemCount() {
        return (videos == null) ? 0 : videos.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_success_stories, parent, false);
        return new DemoVideoViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        DemoVideosData video = videos.get(position);
        DemoVideoViewHolder holder = (DemoVideoViewHolder) viewHolder;
        holder.description.setText(video.getTitle());

        String videoId;

        String urls = "https://www.youtube.com/watch?v=" + video.getVideoId();
        // Removing this suffix first keeps a watch URL that ends with it from being taken for a
        // short youtu.be link by the next test.
        urls = urls.replace("&feature=youtu.be", "");

        if (urls.toLowerCase().contains("youtu.be")) {
            // For a short link, the id is everything after the last slash.
            videoId = urls.substring(urls.lastIndexOf("/") + 1);

        } else {
            // The lookbehind starts the match right after watch?v=, /videos/ or embed/, and the
            // character class stops it at #, & or ?; for a stored id abc&t=5, the built URL yields
            // abc.
            String pattern = "(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
            Pattern compiledPattern = Pattern.compile(pattern);
            Matcher matcher = compiledPattern.matcher(urls);
            if (matcher.find()) {

                videoId = matcher.group();

            } else {
                // With no match the id stays null, and the thumbnail address then contains the
                // text null.
                videoId = null;
            }

        }

        String imageUrl = "http://img.youtube.com/vi/" + videoId + "/0.jpg";

        Log.e("imageUrl", imageUrl + "");

        Glide.with(context).load(imageUrl)
                .placeholder(R.drawable.image_patchholder)
                .error(R.drawable.image_patchholder)
                .into(holder.thumbnail);


        holder.playLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PlayerActivity.class);
                // The player receives the stored id as it is, not the extracted one.
                intent.putExtra("videoId", video.getVideoId());
                context.startActivity(intent);
            }
        });

    }

    public class DemoVideoViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public ImageView playLayout;
        public TextView description;

        public DemoVideoViewHolder(@NonNull View itemView) {
            super(itemView);
            // The view with id layout is cast to ImageView, so the row layout must use an
            // ImageView there.
            playLayout = (ImageView) itemView.findViewById(R.id.layout);
            thumbnail = (ImageView) itemView.findViewById(R.id.imageView);
            description = (TextView) itemView.findViewById(R.id.description);
        }
    }

}
