package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Stand-in for the YouTube Android Player API, which no registry serves: the plain activity the
 * app's YouTube screens extend.
 */
public class YouTubeBaseActivity extends Activity {
}
