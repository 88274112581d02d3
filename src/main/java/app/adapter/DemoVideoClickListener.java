/*
 * Opens PlayerActivity for the entry at a fixed position, passing the adapter's raw list value as
 * the videoId extra; the position is the one captured when the card was bound.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.prinefen.livestreaming.activity.PlayerActivity;

public class DemoVideoClickListener implements View.OnClickListener {
    public final YoutubeThumbsAdapter adapter;
    public final int position;

    public DemoVideoClickListener(YoutubeThumbsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PlayerActivity.class);
        intent.putExtra("videoId", adapter.videoIds.get(position));
        adapter.context.startActivity(intent);
    }
}
