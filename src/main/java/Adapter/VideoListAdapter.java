/*
 * Adapts a list of VideoDetail results to a grid. Each cell is inflated once from video_item and
 * then recycled and refilled with the item's name as title and a thumbnail that Picasso fetches
 * asynchronously from the item's url. getItem hands back the VideoDetail at a position, and
 * getItemId is just that position.
 */
package Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.telrora.sohaibraza.hd2.R;
import com.telrora.sohaibraza.hd2.VideoDetail;

import java.util.List;

/**
 * One grid cell for each video: its thumbnail, loaded from its url, and its title.
 */
public class VideoListAdapter extends BaseAdapter {
    private Context context;
    private List<VideoDetail> videoDetails;

    public VideoListAdapter(Context context, List<VideoDetail> videoDetails) {
        this.context = context;
        this.videoDetails = videoDetails;
    }

    @Override
    public int getCount() {
        return videoDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return videoDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.video_item, parent, false);
        }
        VideoDetail videoDetail = videoDetails.get(position);
        ImageView thumbnail = (ImageView) convertView.findViewById(R.id.imageView_thumbnail);
        // Picasso drops an earlier pending request aimed at the same ImageView when a new one
        // targets it, so a recycled cell does not end up showing a previous row's thumbnail.
        Picasso.with(context).load(videoDetail.getUrl()).into(thumbnail);
        ((TextView) convertView.findViewById(R.id.textView_title)).setText(videoDetail.getName());
        return convertView;
    }
}
