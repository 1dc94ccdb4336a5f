/*
 * Lets the user type a query, checks the network, runs the search on a background thread and shows
 * the returned videos in a grid; tapping a video opens PlayVideo with its id. The search icon
 * validates the text into searchingKey before fetching, while the refresh button fetches again
 * with the key already stored. ProgressTask writes videoDetailList in doInBackground, and
 * setGridView reads it on the UI thread in onPostExecute. When the network is down or the search
 * returns null, a message, an image and the refresh button replace the grid.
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
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;

public class OtherSearch extends AppCompatActivity implements View.OnClickListener {
    ImageView imageView_back_arrow;
    ImageView imageView_search;
    ImageView imageView_opps;
    TextView textView_title;
    TextView textView;
    @InjectView(R.id.edit_text_search)
    EditText editText_search;
    GridView grid_view_video_list;
    VideoListAdapter adapter;
    List<VideoDetail> videoDetailList;
    String searchingKey;
    private ProgressBar bar;
    Button button_refresh;
    LinearLayout layout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_search);
        // getViews has to run before the lines below, which use textView_title,
        // imageView_back_arrow and the grid; ButterKnife.inject separately fills editText_search,
        // which validate reads.
        getViews();
        ButterKnife.inject(this);
        textView_title.setText(getResources().getString(R.string.other_search));
        imageView_back_arrow.setImageResource(R.drawable.back_arrow);
        grid_view_video_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(OtherSearch.this, PlayVideo.class);
                // Read from the adapter that the grid shows: a running search may already have
                // replaced videoDetailList.
                intent.putExtra(MainActivity.Playing_key, ((VideoDetail) parent.getItemAtPosition(position)).getId());
                startActivity(intent);
                overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
            }
        });
    }

    private void getViews() {
        // The header reuses the imageView_nav_drawer id, which is why onClick finishes the
        // activity for that id.
        imageView_back_arrow = (ImageView) findViewById(R.id.imageView_nav_drawer);
        textView_title = (TextView) findViewById(R.id.actionbar_titleview);
        imageView_search = (ImageView) findViewById(R.id.imageView_search);
        // Starts empty rather than null; a search replaces it, with null when the request fails.
        videoDetailList = new ArrayList<VideoDetail>();
        grid_view_video_list = (GridView) findViewById(R.id.grid_view_video_list);
        imageView_opps = (ImageView) findViewById(R.id.imageView_opps);
        textView = (TextView) findViewById(R.id.textView_network);
        bar = (ProgressBar) findViewById(R.id.progressBar);
        button_refresh = (Button) findViewById(R.id.button_refresh);
        layout = (LinearLayout) findViewById(R.id.line_otherSearch__);
        imageView_search.setOnClickListener(this);
        imageView_back_arrow.setOnClickListener(this);
        button_refresh.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_nav_drawer:
                finish();
                break;
            // Refresh reuses searchingKey from the last validate call that passed, instead of
            // rereading the text box.
            case R.id.button_refresh:
                fetchData();
                break;
            case R.id.imageView_search:
                if (validate()) {
                    fetchData();
                }
                break;
        }
    }

    private boolean validate() {
        boolean valid = true;
        searchingKey = editText_search.getText().toString();
        // Only the empty string fails; a query made of spaces passes and is sent as it is.
        if (searchingKey.isEmpty()) {
            editText_search.setError("Enter any word first");
            valid = false;
        } else {
            editText_search.setError(null);
        }
        return valid;
    }

    private void fetchData() {
        if (isNetworkAvailable()) {
            // Each call starts a fresh task, and the views switch back to the grid at once, before
            // any result arrives.
            new ProgressTask().execute();
            grid_view_video_list.setVisibility(GridView.VISIBLE);
            textView.setVisibility(TextView.INVISIBLE);
            imageView_opps.setVisibility(ImageView.INVISIBLE);
            button_refresh.setVisibility(Button.INVISIBLE);
        } else {
            textView.setVisibility(TextView.VISIBLE);
            grid_view_video_list.setVisibility(GridView.INVISIBLE);
            imageView_opps.setVisibility(ImageView.VISIBLE);
            button_refresh.setVisibility(Button.VISIBLE);
            Toast.makeText(getApplicationContext(), "Network not available", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null result means there is no active network, which counts as unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    void setGridView() {
        // Only null shows the not-found state; an empty list still takes this branch and leaves an
        // empty grid with no message.
        if (videoDetailList != null) {
            adapter = new VideoListAdapter(getApplicationContext(), videoDetailList);
            grid_view_video_list.setAdapter(adapter);
        } else {
            textView.setText(getResources().getString(R.string.video_not_found));
            textView.setVisibility(TextView.VISIBLE);
            imageView_opps.setVisibility(ImageView.VISIBLE);
            grid_view_video_list.setVisibility(GridView.INVISIBLE);
            button_refresh.setVisibility(Button.VISIBLE);
        }
    }

    private class ProgressTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            bar.setVisibility(ProgressBar.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs on a background thread, so the search does not stall the UI; its result is left
            // in the field that setGridView reads back on the UI thread.
            YoutubeConnector yc = new YoutubeConnector(getApplicationContext());
            videoDetailList = yc.search(searchingKey);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Back on the UI thread; the bar is hidden only after the grid or the not-found state
            // has been set.
            setGridView();
            bar.setVisibility(ProgressBar.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Called on every pause, so this animation pair is requested both when the activity
        // finishes and when it opens PlayVideo.
        OtherSearch.this.overridePendingTransition(R.anim.open_scale, R.anim.clos_translate);

    }
}
