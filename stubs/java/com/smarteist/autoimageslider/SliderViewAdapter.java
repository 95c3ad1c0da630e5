// Stand-in for the unserved library autoimageslider (com.smarteist.autoimageslider): the pages of a
// SliderView, each made as a ViewHolder and filled for its position.
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {

    Runnable observer; // set by the SliderView showing this adapter

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH viewHolder, int position);

    public abstract int getCount();

    /** Rebuilds the slider's pages from the adapter's current items. */
    public void notifyDataSetChanged() {
        if (observer != null) observer.run();
    }

    View pageView(ViewGroup parent, int position) {
        VH holder = onCreateViewHolder(parent);
        onBindViewHolder(holder, position);
        return holder.itemView;
    }

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
