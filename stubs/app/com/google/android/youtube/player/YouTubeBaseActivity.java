/*
 * Stand-in for the YouTube Android Player API's YouTubeBaseActivity, which is not served to this
 * build: a plain Activity that hosts a YouTubePlayerView.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
