/*
 * Backs the drawer's RecyclerView with the strings of the navigation_items array resource, read
 * once when the adapter is constructed, one TextView row each. Each holder registers itself as its
 * row's click listener and forwards to whichever NaveClickListner was set last. Until a listener
 * is set, taps do nothing.
 */
package Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrora.sohaibraza.hd2.R;

/**
 * The drawer's rows, in the order of MainActivity.setFragmentToContainer; a tap hands the row's
 * position to the listener.
 */
public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.ViewHolder> {
    private String[] items;
    private NaveClickListner naveClickListner;

    public interface NaveClickListner {
        void itemClick(View v, int position);
    }

    public NavigationAdapter(Context context) {
        items = context.getResources().getStringArray(R.array.navigation_items);
    }

    public void setNaveClickListner(NaveClickListner naveClickListner) {
        this.naveClickListner = naveClickListner;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.navigation_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.textView.setText(items[position]);
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textView;

        ViewHolder(View itemView) {
            super(itemView);
            // The root of the navigation_item layout must itself be a TextView, or this cast fails
            // when the first row is created.
            textView = (TextView) itemView;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (naveClickListner != null) {
                // The position is read at tap time rather than kept from binding, so it follows
                // rows that have moved; RecyclerView returns NO_POSITION (-1) while a pending
                // layout leaves it unknown.
                naveClickListner.itemClick(v, getAdapterPosition());
            }
        }
    }
}
