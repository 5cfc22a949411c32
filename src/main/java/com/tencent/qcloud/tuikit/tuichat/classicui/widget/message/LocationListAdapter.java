/*
 * Single-choice list of places: each row shows a name and an address, plus a check icon on the
 * chosen row only. chooseSequence holds the chosen index: setData resets it to 0 for a new list,
 * so the first place starts selected, and to -1 when the list is cleared. A row tap moves the
 * choice, redraws all rows so just one check shows, and, when the host context is
 * LocationMapActivity, passes the tapped place to reSetLocationSel. getSelectBean returns the
 * chosen place, or null when the index is out of range.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CclxLocationPoiInfoBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.LocationMapActivity;

import java.util.ArrayList;
import java.util.List;

public class LocationListAdapter extends RecyclerView.Adapter<LocationListAdapter.ViewHolder> {
    /**
     * Starts as an empty list so getItemCount and getSelectBean work before any setData call.
     */
    private List<CclxLocationPoiInfoBean> data = new ArrayList<>();
    /**
     * Defaults to 0 before any setData, and is -1 after a null list to mean nothing is chosen.
     */
    private int chooseSequence;

    public void setData(List<CclxLocationPoiInfoBean> newData) {
        if (newData != null) {
            // For a new list of three places, the index becomes 0 and row 0 shows the check.
            chooseSequence = 0;
            this.data = newData;
        } else{
            chooseSequence = -1;
            // Clears the list object held at that moment, which after an earlier setData is the
            // caller's own list, not a copy.
            data.clear();
        }
        notifyDataSetChanged();
    }

    public CclxLocationPoiInfoBean getSelectBean(){
        // For a new empty list, the index is 0 and the size is 0, so the check fails and null is
        // returned.
        if(chooseSequence >= 0 && chooseSequence < data.size()){
            return data.get(chooseSequence);
        }
        return null;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if(!(inflater instanceof LayoutInflater))
        {
            itemView = inflater.inflate(R.layout.chat_location_item, parent, false);
        }
        else
        {
            itemView = XMLParseInstrumentation.inflate(inflater, R.layout.chat_location_item, parent, false);
        }
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Uses the holder's current adapter position rather than the position parameter.
        CclxLocationPoiInfoBean bean = data.get(holder.getBindingAdapterPosition());
        holder.chatItemTop.setText(bean.getDisplayName());
        holder.chatItemBottom.setText(bean.getFormattedAddress());
        // Exactly one row matches the index, and a row that is not chosen hides its icon because
        // recycled views may still show it.
        if(holder.getBindingAdapterPosition() == chooseSequence){
            holder.chooseIv.setVisibility(View.VISIBLE);
        }else{
            holder.chooseIv.setVisibility(View.GONE);
        }
        holder.baseLayoutRL.setOnClickListener(v ->{
            // Reads the position when the tap happens, so a row that has moved since binding still
            // selects the right index.
            chooseSequence = holder.getBindingAdapterPosition();
            // A full refresh is needed to hide the check on the previously chosen row as well as
            // show it on the new one.
            notifyDataSetChanged();
            // In any other host context, only the adapter's own selection changes.
            if(holder.baseLayoutRL.getContext() instanceof LocationMapActivity){
                ((LocationMapActivity) holder.baseLayoutRL.getContext()).reSetLocationSel(bean);
            }
        }
        );
    }

    @Override
    public int getItemCount() {
        // The null check also covers a null list, which getItemCount reports as 0.
        if (data == null || data.isEmpty()) {
            return 0;
        }
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView chatItemTop;
        public TextView chatItemBottom;
        public ImageView chooseIv;
        public RelativeLayout baseLayoutRL;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            chatItemTop = itemView.findViewById(R.id.chatItemTopTv);
            chatItemBottom = itemView.findViewById(R.id.chatItemBottomTv);
            chooseIv = itemView.findViewById(R.id.chooseIv);
            baseLayoutRL = itemView.findViewById(R.id.baseLayoutRL);
        }
    }

}
