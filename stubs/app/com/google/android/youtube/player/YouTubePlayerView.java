/*
 * Stand-in for the YouTube Android Player API's YouTubePlayerView: a plain view whose player
 * plays nothing. It keeps and logs (tag "YouTubePlayer") the video it is asked to cue or load, and
 * reports fullscreen changes to its listener.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class YouTubePlayerView extends View implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /** Like the real player, answers later on the main thread, never inside this call. */
    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerView.this, new Player(), false);
            }
        });
    }

    private static class Player implements YouTubePlayer {
        private static final String TAG = "YouTubePlayer";
        private String videoId;
        private boolean fullscreen;
        private OnFullscreenListener onFullscreenListener;

        @Override
        public void cueVideo(String videoId) {
            this.videoId = videoId;
            Log.i(TAG, "cueVideo " + videoId);
        }

        @Override
        public void loadVideo(String videoId) {
            this.videoId = videoId;
            Log.i(TAG, "loadVideo " + videoId);
        }

        @Override
        public void setFullscreen(boolean fullscreen) {
            if (this.fullscreen != fullscreen) {
                this.fullscreen = fullscreen;
                Log.i(TAG, "setFullscreen " + fullscreen + " " + videoId);
                if (onFullscreenListener != null) {
                    onFullscreenListener.onFullscreen(fullscreen);
                }
            }
        }

        @Override
        public void addFullscreenControlFlag(int controlFlag) {
            // Nothing to control: the stand-in has no system UI or orientation of its own.
        }

        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
            onFullscreenListener = listener;
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            // Nothing plays, so no state ever changes.
        }
    }
}
