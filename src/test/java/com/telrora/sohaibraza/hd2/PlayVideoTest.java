/*
 * Robolectric tests for PlayVideo with the player view from the stubs folder, which logs each cue
 * or load under the YouTubePlayer tag. play() opens the screen for a video id and idles the
 * looper, and lastPlayerCall() reads the newest logged call. The tests cover cueing against
 * loading, back in fullscreen, and the retry and error paths.
 */
package com.telrora.sohaibraza.hd2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The player stand-in plays the given video; the grid lists the related ones. */
@RunWith(RobolectricTestRunner.class)
public class PlayVideoTest extends StandInServerTest {
    private PlayVideo play;
    private GridView grid;

    private void play(String videoId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideo.class)
                .putExtra(MainActivity.Playing_key, videoId);
        play = Robolectric.buildActivity(PlayVideo.class, intent).setup().get();
        // The player answers initialize on a later main-loop turn, and the related search posts
        // its AsyncTask result to the main looper, so both need this idle before the grid is read.
        ShadowLooper.idleMainLooper();
        grid = (GridView) play.findViewById(R.id.grid_view_video_list);
    }

    private static String lastPlayerCall() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("YouTubePlayer");
        // Takes the newest entry; with nothing logged, get(-1) throws.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void cuesTheGivenVideoAndLoadsARelatedOne() {
        play("geonews0001");
        assertEquals("cueVideo geonews0001", lastPlayerCall());
        assertEquals(1, grid.getCount());
        assertEquals("Geo News live", titleAt(grid, 0));

        grid.performItemClick(null, 0, 0);
        assertEquals("loadVideo geonews0002", lastPlayerCall());
        assertFalse(play.isFinishing());
        play.findViewById(R.id.button_refresh).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Geo News headlines", titleAt(grid, 0));
    }

    @Test
    public void backLeavesFullscreenBeforeTheScreen() {
        play("noortv00001");
        // The private player is read by reflection so that setFullscreen fires the listener
        // PlayVideo registered, which sets play.fullScreen.
        YouTubePlayer player = ReflectionHelpers.getField(play, "player");
        View backArrow = play.findViewById(R.id.imageView_nav_drawer);

        // In fullscreen, back or the arrow only leaves fullscreen; a press outside fullscreen
        // finishes.
        player.setFullscreen(true);
        play.onBackPressed();
        assertFalse(play.fullScreen);
        assertFalse(play.isFinishing());

        player.setFullscreen(true);
        backArrow.performClick();
        assertFalse(play.fullScreen);
        assertFalse(play.isFinishing());

        backArrow.performClick();
        assertTrue(play.isFinishing());
    }

    @Test
    public void reportsAPlayerThatFailsAndAnOfflineList() {
        // Offline, the first related search fails with the network toast and a visible refresh
        // button; refreshing once online fills the grid.
        setOnline(false);
        play("haqtv000001");
        assertEquals(play.getString(R.string.network_problem), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, play.findViewById(R.id.button_refresh).getVisibility());
        setOnline(true);
        play.findViewById(R.id.button_refresh).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Haq TV naat", titleAt(grid, 0));

        YouTubePlayerView playerView = (YouTubePlayerView) play.findViewById(R.id.player_view);
        // A recoverable result such as SERVICE_MISSING shows its error dialog, while an
        // unrecoverable DEVELOPER_KEY_INVALID gives a toast naming the result.
        play.onInitializationFailure(playerView, YouTubeInitializationResult.SERVICE_MISSING);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        play.onInitializationFailure(playerView, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
        assertEquals(play.getString(R.string.error_player, "DEVELOPER_KEY_INVALID"), ShadowToast.getTextOfLatestToast());
    }
}
