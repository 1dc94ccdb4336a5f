/*
 * Robolectric tests that reach VideoList and OtherSearch the way a user does. They click in a real
 * MainActivity and build the screen from the Intent it started, so the extras those screens read
 * are exactly what MainActivity sends. They check the result grid, thumbnail loading and opening a
 * video. They also check the retry views when offline or when no server answers, and how
 * OtherSearch validates, repeats and replaces a search.
 */
package com.telrora.sohaibraza.hd2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** VideoList from a tile and OtherSearch from the drawer, through the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends StandInServerTest {

    /** The screen that MainActivity starts for a tile of the given category, or for drawer row 4. */
    private static <T extends Activity> T startFromMain(Class<T> screen, int category, int tile) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.itemClick(null, category);
        main.getFragmentManager().executePendingTransactions();
        // A negative tile means no grid click: for category 4 itemClick has already started
        // OtherSearch.
        if (tile >= 0) {
            ((GridView) main.findViewById(R.id.grid_view)).performItemClick(null, tile, tile);
        }
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void assertRetryShown(Activity activity, int message) {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_refresh).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageView_opps).getVisibility());
        // In the retry state the grid is INVISIBLE, keeping its space, while the refresh button,
        // the oops image and the message of the given string resource show.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.grid_view_video_list).getVisibility());
        TextView text = (TextView) activity.findViewById(R.id.textView_network);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals(activity.getString(message), text.getText().toString());
    }

    @Test
    public void videoListShowsTheTileSearchAndOpensAVideo() throws InterruptedException {
        // Category 3, tile 4 must give two results, the first titled Geo News headlines, as the
        // local server answers that term.
        VideoList list = startFromMain(VideoList.class, 3, 4);
        GridView grid = (GridView) list.findViewById(R.id.grid_view_video_list);
        assertEquals(2, grid.getCount());
        assertEquals("Geo News headlines", titleAt(grid, 0));
        ImageView thumbnail = (ImageView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.imageView_thumbnail);
        // Picasso loads off the main thread and delivers on the main looper, so this polls up to
        // 200 rounds of a 25 ms sleep plus 25 ms of looper time, about five seconds.
        for (int wait = 0; wait < 200 && thumbnail.getDrawable() == null; wait++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
        }
        assertNotNull(thumbnail.getDrawable());

        grid.performItemClick(null, 1, 1);
        // The tapped result's id travels under MainActivity.Playing_key; the back arrow then
        // finishes the list.
        assertEquals("geonews0002", shadowOf(list).getNextStartedActivity().getStringExtra(MainActivity.Playing_key));
        list.findViewById(R.id.imageView_nav_drawer).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void videoListOfflineOrFailedOffersRetry() throws Exception {
        setOnline(false);
        VideoList list = startFromMain(VideoList.class, 0, 0);
        assertRetryShown(list, R.string.network_problem);
        // Offline shows network_problem in place and as a toast; with no server reachable, the
        // same views show video_not_found.
        assertEquals("Network not available", ShadowToast.getTextOfLatestToast());

        setOnline(true);
        // The root url now names a port that was just freed, so the connection is refused.
        makeRequestsFail();
        list.findViewById(R.id.button_refresh).performClick();
        ShadowLooper.idleMainLooper();
        assertRetryShown(list, R.string.video_not_found);
    }

    @Test
    public void otherSearchSearchesTheWordTyped() {
        OtherSearch search = startFromMain(OtherSearch.class, 4, -1);
        assertEquals(search.getString(R.string.other_search),
                ((TextView) search.findViewById(R.id.actionbar_titleview)).getText().toString());
        EditText field = (EditText) search.findViewById(R.id.edit_text_search);
        View searchIcon = search.findViewById(R.id.imageView_search);
        GridView grid = (GridView) search.findViewById(R.id.grid_view_video_list);

        searchIcon.performClick();
        // An empty field sets an error on it and leaves the grid with no adapter at all.
        assertEquals("Enter any word first", field.getError().toString());
        assertNull(grid.getAdapter());

        field.setText("peace TV");
        searchIcon.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(field.getError());
        assertEquals("Peace TV lecture", titleAt(grid, 0));
        ListAdapter first = grid.getAdapter();

        // Refresh searches again for the accepted word, whatever the field now holds.
        field.setText("");
        search.findViewById(R.id.button_refresh).performClick();
        ShadowLooper.idleMainLooper();
        // A new adapter, not the old one refreshed, proves a second search ran.
        assertNotSame(first, grid.getAdapter());
        assertEquals(2, grid.getCount());

        // A tap while the next search runs opens the video that the grid still shows.
        field.setText("no such channel");
        searchIcon.performClick();
        grid.performItemClick(null, 1, 1);
        assertEquals("peacetv0002", shadowOf(search).getNextStartedActivity().getStringExtra(MainActivity.Playing_key));
        // The new search's result arrives only now, and its empty list leaves zero cells.
        ShadowLooper.idleMainLooper();
        assertEquals(0, grid.getCount());
        search.findViewById(R.id.imageView_nav_drawer).performClick();
        assertTrue(search.isFinishing());
    }
}
