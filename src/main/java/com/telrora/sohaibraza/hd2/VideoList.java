/*
 * Searches YouTube for the keywords passed in the "passingValue" extra and shows the matches in a
 * grid. fetchData checks connectivity, then ProgressTask runs YoutubeConnector.search on a worker
 * thread. setGridView then builds the adapter on the UI thread. Tapping a result starts PlayVideo
 * with that video's id as "playVideoId". The same text, image and refresh button report both a
 * missing network and a failed search, and refresh repeats the search with the stored keywords.
 */
package com.telrora.sohaibraza.hd2;

import Adapter.VideoListAdapter;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class VideoList extends AppCompatActivity {
    GridView grid_view_video_list;

    List<VideoDetail> videoDetailList;

    ImageView imageView;
    ImageView imageView_opps;


    private ProgressBar bar;

    VideoListAdapter adapter;
    /**
     * Search keywords from the launching intent, kept so the refresh button can repeat the same
     * search.
     */
    String searchingKey;

    TextView textView;
    Button button_refresh;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_list);
        getViews();
        imageView.setImageResource(R.drawable.back_arrow);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        grid_view_video_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent launchOnePreview = new Intent(VideoList.this, PlayVideo.class);
                // The position indexes videoDetailList, the same list the adapter was built from
                // in setGridView.
                launchOnePreview.putExtra("playVideoId", videoDetailList.get(position).getId());
                startActivity(launchOnePreview);
            }
        });
        button_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchData();
            }
        });

        Bundle extras = getIntent().getExtras();
        // Without extras no search runs and the grid stays empty.
        if (extras != null) {
            searchingKey = extras.getString("passingValue");
            fetchData();
        }

    }

    private void fetchData() {
        // The views switch to the result state before the task completes; a null result later
        // brings back the error views.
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
            Toast.makeText(getApplicationContext(), "Network not available", Toast.LENGTH_SHORT).show();
        }
    }

    private void getViews() {
        // Placeholder list until the first search result replaces it.
        videoDetailList = new ArrayList<VideoDetail>();
        grid_view_video_list = (GridView) findViewById(R.id.grid_view_video_list);
        imageView = (ImageView) findViewById(R.id.imageView_nav_drawer);
        imageView_opps = (ImageView) findViewById(R.id.imageView_opps);
        textView = (TextView) findViewById(R.id.textView_network);
        bar = (ProgressBar) findViewById(R.id.progressBar);
        button_refresh = (Button) findViewById(R.id.button_refresh);
    }

    void setGridView() {
        // Null means the request failed; an empty list just shows an empty grid.
        if (videoDetailList != null) {
            adapter = new VideoListAdapter(getApplicationContext(), videoDetailList);
            grid_view_video_list.setAdapter(adapter);
        } else {
            textView.setText(getResources().getString(R.string.video_not_found));
            textView.setVisibility(View.VISIBLE);
            imageView_opps.setVisibility(View.VISIBLE);
            grid_view_video_list.setVisibility(View.INVISIBLE);
            button_refresh.setVisibility(View.VISIBLE);
        }
    }

    private class ProgressTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            bar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            YoutubeConnector yc = new YoutubeConnector(getApplicationContext());
            // Swaps in a new list; onPostExecute then rebuilds the adapter from it.
            videoDetailList = yc.search(searchingKey);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            setGridView();
            bar.setVisibility(View.GONE);
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network getActiveNetworkInfo returns null, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, both when the activity finishes and when a result opens PlayVideo.
        overridePendingTransition(R.anim.open_scale, R.anim.clos_translate);

    }
}
