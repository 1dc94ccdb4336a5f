/*
 * Plays one YouTube video and shows a grid of videos related to it beneath the player. The
 * starting video id comes from the "playVideoId" extra and is stored in searchingKey. The player
 * reads searchingKey and cues that video once initialization succeeds. ProgressTask also reads it
 * and asks YoutubeConnector.RelatedVideoSearch for related videos on a worker thread. Tapping a
 * grid item loads that video and makes it the new searchingKey, so the refresh button then fetches
 * videos related to it. The fullScreen flag, kept current by the player's fullscreen listener,
 * makes the back arrow and the back key leave fullscreen before they close the activity.
 */
package com.telrora.sohaibraza.hd2;

import Adapter.VideoListAdapter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.ArrayList;
import java.util.List;

public class PlayVideo extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener, YouTubePlayer.PlayerStateChangeListener {

    /**
     * Request code passed to the error dialog shown when player initialization fails with a
     * recoverable error.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    private YouTubePlayerView playerView;
    private YouTubePlayer player;

    GridView grid_view_video_list;
    List<VideoDetail> videoDetailList;
    VideoListAdapter adapter;
    ImageView imageView;
    ImageView imageView_opps;
    LinearLayout appBar;
    Button button_refresh;

    LinearLayout custom_action_bar;

    /**
     * Mirrors the player's fullscreen state; only the OnFullscreenListener set in
     * onInitializationSuccess changes it.
     */
    boolean fullScreen;

    private boolean mAutoRotation;


    private ProgressBar bar;
    /**
     * Video id shared by the player and the related-video search; it is replaced whenever a grid
     * item is tapped.
     */
    String searchingKey;

    TextView textView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_video);
        // True only when the system auto-rotate setting reads 1; a missing setting counts as 0,
        // meaning off. It is read once here and later picks the fullscreen flags.
        mAutoRotation = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
        // getViews also starts player initialization, so the player callbacks can only arrive
        // after this call.
        getViews();

        imageView.setImageResource(R.drawable.back_arrow);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In fullscreen the arrow only leaves fullscreen; a second tap finishes the
                // activity with the slide-up animation.
                if (fullScreen) {
                    player.setFullscreen(false);
                } else {
                    finish();
                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                }
            }
        });

        Bundle extras = getIntent().getExtras();
        // With no extras there is no video id, so nothing is fetched and the grid stays empty.
        if (extras != null) {
            searchingKey = extras.getString("playVideoId");
            fetchData();
        }
        grid_view_video_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored before loading so that a refresh fetches videos related to the video now
                // playing.
                searchingKey = videoDetailList.get(position).getId();
                // player stays null until initialization succeeds on a fresh player, so taps
                // before then only update searchingKey.
                if (player != null) {
                    player.loadVideo(videoDetailList.get(position).getId());
                }
            }
        });
        button_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchData();
            }
        });

    }


    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {

        // b is the library's wasRestored flag; for a restored player none of this setup runs and
        // player stays null.
        if (!b) {
            player = youTubePlayer;
            player.setPlayerStateChangeListener(this);
            // cueVideo prepares the video without starting playback, unlike the loadVideo call
            // used for grid taps.
            player.cueVideo(searchingKey);
            player.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
                @Override
                public void onFullscreen(boolean _isFullscreen) {
                    fullScreen = _isFullscreen;
                }
            });
            // With auto-rotate on, turning to landscape always switches to fullscreen. Otherwise
            // the player takes over the system UI in fullscreen instead. Both variants let the
            // player control orientation and use a custom layout.
            if (mAutoRotation) {
                player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT
                        | YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE
                        | YouTubePlayer.FULLSCREEN_FLAG_CONTROL_ORIENTATION);
            } else {
                player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT
                        | YouTubePlayer.FULLSCREEN_FLAG_CONTROL_SYSTEM_UI
                        | YouTubePlayer.FULLSCREEN_FLAG_CONTROL_ORIENTATION);
            }

        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        // Recoverable errors get the library's own resolution dialog; all others show the
        // formatted error text in a long toast.
        if (youTubeInitializationResult.isUserRecoverableError()) {
            youTubeInitializationResult.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            String errorMessage = String.format(getString(R.string.error_player),
                    youTubeInitializationResult.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    private void getViews() {
        // Empty until ProgressTask replaces it with the search result.
        videoDetailList = new ArrayList<VideoDetail>();
        grid_view_video_list = (GridView) findViewById(R.id.grid_view_video_list);
        imageView = (ImageView) findViewById(R.id.imageView_nav_drawer);
        imageView_opps = (ImageView) findViewById(R.id.imageView_opps);
        textView = (TextView) findViewById(R.id.textView_network);
        bar = (ProgressBar) findViewById(R.id.progressBar);
        button_refresh = (Button) findViewById(R.id.button_refresh);
        playerView = (YouTubePlayerView) findViewById(R.id.player_view);
        custom_action_bar = (LinearLayout) findViewById(R.id.custom_action_bar);
        // Initialization is asynchronous; the result comes back through onInitializationSuccess or
        // onInitializationFailure on this activity.
        playerView.initialize("YOUR_YOUTUBE_API_KEY", this);
        appBar = (LinearLayout) findViewById(R.id.custom_action_bar);
    }

    private void fetchData() {
        // The grid is shown and the error views hidden before the task finishes; setGridView
        // reverses this if the search returns null.
        if (isNetworkAvailable()) {
            new ProgressTask().execute();
            grid_view_video_list.setVisibility(View.VISIBLE);
            textView.setVisibility(View.INVISIBLE);
            imageView_opps.setVisibility(View.INVISIBLE);
            button_refresh.setVisibility(View.INVISIBLE);
        } else {
            textView.setVisibility(View.VISIBLE);
            grid_view_video_list.setVisibility(View.INVISIBLE);
            imageView_opps.setVisibility(View.VISIBLE);
            button_refresh.setVisibility(View.VISIBLE);
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.network_problem), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Runs the related-video request off the UI thread, then fills the grid back on the UI thread.
     */
    private class ProgressTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            bar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            YoutubeConnector yc = new YoutubeConnector(getApplicationContext());
            // Replaces the whole list; a null result means the request failed with an IOException.
            videoDetailList = yc.RelatedVideoSearch(searchingKey);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            setGridView();
            bar.setVisibility(View.GONE);
        }
    }

    void setGridView() {
        // An empty list still gets an adapter and shows an empty grid with no message; only null
        // brings up the error views and the refresh button.
        if (videoDetailList != null) {
            adapter = new VideoListAdapter(getApplicationContext(), videoDetailList);
            grid_view_video_list.setAdapter(adapter);
        } else {
            textView.setText("Not video found.");
            textView.setVisibility(View.VISIBLE);
            imageView_opps.setVisibility(View.VISIBLE);
            grid_view_video_list.setVisibility(View.INVISIBLE);
            button_refresh.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Required by PlayerStateChangeListener; this callback and the ones below take no action.
     */
    @Override
    public void onLoading() {

    }

    @Override
    public void onLoaded(String s) {

    }

    @Override
    public void onAdStarted() {

    }

    @Override
    public void onVideoStarted() {

    }

    @Override
    public void onVideoEnded() {

    }

    @Override
    public void onError(YouTubePlayer.ErrorReason errorReason) {

    }

    @Override
    public void onBackPressed() {
        // Mirrors the back arrow: the first press leaves fullscreen, and a later press closes the
        // activity with the slide-up animation.
        if (fullScreen) {
            player.setFullscreen(false);
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
        }
    }


    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as
        // unavailable.
        return networkInfo != null && networkInfo.isConnected();
    }
}
