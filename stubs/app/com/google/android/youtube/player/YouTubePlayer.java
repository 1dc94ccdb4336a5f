/*
 * Stand-in for the YouTube Android Player API's YouTubePlayer: only the members and nested types
 * that PlayVideo uses.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {

    int FULLSCREEN_FLAG_CONTROL_ORIENTATION = 1;
    int FULLSCREEN_FLAG_CONTROL_SYSTEM_UI = 2;
    int FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE = 4;
    int FULLSCREEN_FLAG_CUSTOM_LAYOUT = 8;

    void cueVideo(String videoId);

    void loadVideo(String videoId);

    void setFullscreen(boolean fullscreen);

    void addFullscreenControlFlag(int controlFlag);

    void setOnFullscreenListener(OnFullscreenListener listener);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean isFullscreen);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    /**
     * Holds only UNKNOWN in this stub, whereas the real ErrorReason also names causes such as
     * NETWORK_ERROR and NOT_PLAYABLE.
     */
    enum ErrorReason {
        UNKNOWN
    }
}
