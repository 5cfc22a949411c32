/*
 * Extends the single-type list adapter so that, before the base binding runs, every row view
 * implementing CCViewSelectPostion is given the currently selected index.
 */
package com.drasavan.guide.business.order.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.garravex.mobile.widget.list.adapter.CCSingleAdpater;
import com.drasavan.guide.business.order.CCViewSelectPostion;

public class ChooseLocationAdapter<T> extends CCSingleAdpater<T> {

    private int pos;

    public ChooseLocationAdapter(Context context, Class itemViewClass) {
        super(context, itemViewClass);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Row views without that interface are bound as usual and never see the index.
        if (holder.itemView instanceof CCViewSelectPostion) {
            ((CCViewSelectPostion) holder.itemView).updatePos(pos);
        }
        super.onBindViewHolder(holder, position);
    }

    /**
     * Only stores the index; rows show the new selection once they are bound again.
     */
    public void setPos(int pos) {
        this.pos = pos;
    }
}
