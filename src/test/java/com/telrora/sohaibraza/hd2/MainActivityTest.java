/*
 * Robolectric tests that drive MainActivity through its real layout. They open and close the
 * drawer with its button, tap drawer rows and grid tiles, and check the fragment shown, the drawer
 * icon and the Intents started. start() gives each test a fresh activity. settle() must follow
 * every drawer toggle or category switch before anything is asserted, because the slide and the
 * fragment transactions only finish when the main looper runs.
 */
package com.telrora.sohaibraza.hd2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.ImageView;

import Fragments.LifeStyle;
import Fragments.LiveNews;
import Fragments.Religious;
import Fragments.Sports;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The start screen, the drawer, the categories and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends StandInServerTest {
    private MainActivity activity;
    private DrawerLayout drawer;
    private ImageView drawerButton;

    /**
     * Starts the launcher activity that the manifest names, as the device would; with the
     * stand-in server behind it, this is the app's start command (see README).
     */
    @Before
    public void start() throws Exception {
        // The class comes from the manifest's launch Intent, not from naming MainActivity, so the
        // cast fails unless MainActivity really is the launcher activity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        activity = (MainActivity) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        drawer = (DrawerLayout) activity.findViewById(R.id.DrawerLayout);
        drawerButton = (ImageView) activity.findViewById(R.id.imageView_nav_drawer);
    }

    private int drawerIcon() {
        // Robolectric records the resource id each drawable was created from, which identifies the
        // icon the button shows now.
        return shadowOf(drawerButton.getDrawable()).getCreatedFromResId();
    }

    private GridView grid() {
        return (GridView) activity.findViewById(R.id.grid_view);
    }

    /** Runs the frames that a screen would draw, so the drawer's slide settles. */
    private void settle() {
        // Commits fragment replacements that itemClick queued, so the new category's grid is in
        // the view tree.
        activity.getFragmentManager().executePendingTransactions();
        // Sixty 16 ms frames advance the clock 960 ms, and computeScroll steps the drawer's
        // scroller on each frame.
        for (int frame = 0; frame < 60; frame++) {
            drawer.computeScroll();
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void startsOnLifeStyleWithTheDrawerClosed() {
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.fragment_container) instanceof LifeStyle);
        // Expects six LifeStyle tiles, five drawer rows (four categories, then the search row at
        // position 4) and one item decoration, the row divider.
        assertEquals(6, grid().getAdapter().getCount());
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertEquals(R.drawable.ic_navigation_drawer, drawerIcon());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.RecyclerView);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(1, list.getItemDecorationCount());
    }

    @Test
    public void drawerButtonTogglesTheDrawerAndItsIcon() {
        drawerButton.performClick();
        settle();
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        assertEquals(R.drawable.navigation_backarrow, drawerIcon());
        drawerButton.performClick();
        settle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertEquals(R.drawable.ic_navigation_drawer, drawerIcon());

        // With the drawer open, back only closes it: the icon reverts and no exit dialog is
        // created.
        drawerButton.performClick();
        settle();
        activity.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertEquals(R.drawable.ic_navigation_drawer, drawerIcon());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void drawerRowsShowTheCategoriesAndOtherSearch() {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.RecyclerView);
        Class<?>[] categories = {LifeStyle.class, Sports.class, Religious.class, LiveNews.class};
        // Counting down from 3 makes the first tap leave the starting LifeStyle fragment and the
        // last one return to it; a row tap closes the drawer, so it is reopened each time.
        for (int row = 3; row >= 0; row--) {
            drawerButton.performClick();
            settle();
            list.findViewHolderForAdapterPosition(row).itemView.performClick();
            settle();
            assertEquals(categories[row], activity.getFragmentManager().findFragmentById(R.id.fragment_container).getClass());
            assertFalse(drawer.isDrawerOpen(Gravity.START));
        }
        // Row 4 starts the OtherSearch activity instead of replacing the fragment.
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(OtherSearch.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachTileSearchesForItsChannel() {
        int[] arrays = {R.array.life_style, R.array.sports, R.array.religious, R.array.live_news};
        for (int category = 0; category < arrays.length; category++) {
            // itemClick is the drawer listener, called directly with a null view; tile i must then
            // start VideoList with entry i of that category's string array as passingValue.
            activity.itemClick(null, category);
            settle();
            String[] terms = activity.getResources().getStringArray(arrays[category]);
            for (int tile = 0; tile < grid().getAdapter().getCount(); tile++) {
                grid().performItemClick(null, tile, tile);
                Intent started = shadowOf(activity).getNextStartedActivity();
                assertEquals(VideoList.class.getName(), started.getComponent().getClassName());
                assertEquals(terms[tile], started.getStringExtra("passingValue"));
            }
        }
    }

    @Test
    public void backAsksBeforeExiting() {
        // With the drawer closed, back shows a confirmation dialog instead of finishing. Only its
        // positive button finishes, once the looper has run the click's work.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
