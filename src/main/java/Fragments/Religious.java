/*
 * Displays six images in a grid and, on a tap, starts VideoList carrying the religious
 * string-array entry at the tapped position, with a push-up slide as the transition.
 */
package Fragments;

import Adapter.GridViewAdapter;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.telrora.sohaibraza.hd2.R;
import com.telrora.sohaibraza.hd2.VideoList;

public class Religious extends Fragment {

    private ImageView navigation_button;
    private GridView gridView;

    private Integer[] imageIds = {
            R.drawable.ary_q_tv,
            R.drawable.haq_tv,
            R.drawable.islam_channel,
            R.drawable.madani_channel,
            R.drawable.noor_tv,
            R.drawable.peace_tv
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Loaded once per onCreateView and held final so the anonymous listener can use it; its
        // order must follow imageIds, because entry 2 is sent when the third tile is tapped.
        final String[] searchingName = getResources().getStringArray(R.array.religious);
            View view = inflater.inflate(R.layout.fragment_layout, container, false);
            // Looked up in the activity, not in view, because the header button is outside this
            // fragment's layout; its icon is then reset to the drawer image.
            navigation_button = (ImageView) getActivity().findViewById(R.id.imageView_nav_drawer);
            gridView = (GridView) view.findViewById(R.id.grid_view);
            gridView.setAdapter(new GridViewAdapter(getActivity(), imageIds));
            navigation_button.setImageResource(R.drawable.ic_navigation_drawer);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getActivity(), VideoList.class);
                    intent.putExtra("passingValue", searchingName[position]);
                    getActivity().startActivity(intent);
                    // overridePendingTransition sets the animation for the launch just requested,
                    // so it has to come right after startActivity.
                    getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                }
            });
            return view;
        }
    }
