/*
 * Serves a GridView one image tile for each entry of a caller-supplied array of drawable resource
 * ids. getItem returns the id itself and getItemId returns the position. A recycled ImageView
 * keeps the bounds and scale settings it got when it was created, so only the image is swapped.
 */
package Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * One channel tile for each drawable id, in the order given, so a clicked position indexes the same
 * array.
 */
public class GridViewAdapter extends BaseAdapter {
    private Context context;
    private Integer[] imageIds;

    public GridViewAdapter(Context context, Integer[] imageIds) {
        this.context = context;
        this.imageIds = imageIds;
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public Object getItem(int position) {
        return imageIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are cast straight to ImageView because this adapter creates nothing else;
        // a null convertView means a new cell must be built.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        imageView.setImageResource(imageIds[position]);
        return imageView;
    }
}
