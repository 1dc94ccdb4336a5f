/*
 * Hosts a navigation drawer whose list rows choose which grid fragment fills fragment_container,
 * with row 4 opening the OtherSearch screen instead. onCreate finds the views, starts the StartApp
 * SDK and splash ad, builds the drawer list, wires the header button and shows position 0. The
 * header button's icon follows the drawer: a back arrow while it is open and the drawer icon
 * otherwise. Every path that closes the drawer, and several lifecycle callbacks, reset the icon
 * through setNavigationImage. Back presses close an open drawer first and only then ask to exit.
 */
package com.telrora.sohaibraza.hd2;

import Adapter.NavigationAdapter;

import Fragments.LifeStyle;
import Fragments.LiveNews;
import Fragments.Religious;
import Fragments.Sports;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class MainActivity extends AppCompatActivity implements NavigationAdapter.NaveClickListner {
    private DrawerLayout drawerLayout;
    private RecyclerView recyclerView;
    private ImageView navigation_button;
    NavigationAdapter adapter;

    /**
     * Playing_key is the extra name OtherSearch uses for the video id sent to PlayVideo; key has
     * the same text as the literal the fragments put on VideoList intents.
     */
    public static final String Playing_key = "playVideoId";
    public static final String key = "passingValue";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before the drawer list and the button listener below, since both use the fields
        // it fills.
        getViews();
        /* StartApp initialisation */
        StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
        StartAppAd.showSplash(this, savedInstanceState);
        setRecyclerViewToNavigation();
        navigation_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the drawer and changes the icon in the same branch, so the icon
                // matches the new drawer state.
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawer(Gravity.START);
                    setNavigationImage();
                } else {
                    drawerLayout.openDrawer(Gravity.START);
                    navigation_button.setImageResource(R.drawable.navigation_backarrow);
                }
            }
        });

        // Shows LifeStyle at start-up; this first call also leaves the fragment field non-null for
        // every later call.
        setFragmentToContainer(0);
    }


    public void getViews() {
        drawerLayout = (DrawerLayout) findViewById(R.id.DrawerLayout);
        recyclerView = (RecyclerView) findViewById(R.id.RecyclerView);
        navigation_button = (ImageView) findViewById(R.id.imageView_nav_drawer);
    }

    public void setRecyclerViewToNavigation() {
        adapter = new NavigationAdapter(MainActivity.this);
        // The adapter reports row taps back to this activity's itemClick.
        adapter.setNaveClickListner(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .color(R.color.divider_color)
                        .marginResId(R.dimen.divider_left_margin, R.dimen.divider_right_margin)
                        .build());
    }

    public void setNavigationImage() {
        navigation_button.setImageResource(R.drawable.ic_navigation_drawer);
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
            setNavigationImage();
        } else {
            // With the drawer closed, exit needs confirmation; only a "Yes" button is set, and it
            // finishes the activity with the push-up animation.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage("Are you sure,You wanted to exit the app?");
            alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    finish();
                    overridePendingTransition( R.anim.push_up_in, R.anim.push_up_out );
                }
            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
         /*If drawerLayout open then navigation image will not change*/
        if (!drawerLayout.isDrawerOpen(Gravity.START)) {
            setNavigationImage();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!drawerLayout.isDrawerOpen(Gravity.START)) {
            setNavigationImage();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resets the icon without checking the drawer, unlike onPostCreate and
        // onConfigurationChanged.
        setNavigationImage();
    }

    /**
     * Kept between calls: a position that does not assign it reuses whatever fragment was set
     * last.
     */
    Fragment fragment;

    @Override
    public void itemClick(View v, int position) {
        // Positions 0 to 3 swap the grid and 4 opens OtherSearch; the drawer is then closed if it
        // is still open.
        setFragmentToContainer(position);
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
            setNavigationImage();
        }
    }

    public void setFragmentToContainer(int position) {
        switch (position) {
            case 0:
                fragment = new LifeStyle();
                break;
            case 1:
                fragment = new Sports();
                break;
            case 2:
                fragment = new Religious();
                break;
            case 3:
                fragment = new LiveNews();
                break;
            // Starts OtherSearch without assigning fragment, so the check below passes the
            // previous fragment object to replace again; after position 1 and then 4, the same
            // Sports instance is committed twice.
            case 4:
                /*Opens the free search screen*/
                startActivity(new Intent(MainActivity.this, OtherSearch.class));
                overridePendingTransition(R.anim.open_transalte, R.anim.clos_scale);
                break;
        }
        if (fragment != null) {
            FragmentManager fragmentManager = getFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit();
        } else {
            setFragmentToContainer(0);
        }
    }
}
