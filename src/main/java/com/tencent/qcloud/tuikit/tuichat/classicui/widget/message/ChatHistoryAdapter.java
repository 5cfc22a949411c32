/*
 * RecyclerView adapter that shows a list of strings, one TextView row per string, and forwards a
 * tap on any row to a single callback that receives neither the position nor the text. setData
 * swaps in the caller's list and redraws every row. data starts null and getItemCount reads its
 * size directly, so setData must be given a non-null list before the RecyclerView asks for the
 * count. The click callback must be set before a row can be tapped, because onClick calls it
 * without a null check.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.openrum.sdk.agent.engine.external.MethodInfo;
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;
import com.tencent.qcloud.tuikit.tuichat.R;

import java.util.ArrayList;

public class ChatHistoryAdapter extends RecyclerView.Adapter<ChatHistoryAdapter.ViewHolder> {

    private ArrayList<String> data;
    private ChatHistoryItemClick chatHistoryItemClick;

    public void setChatHistoryItemClick(ChatHistoryItemClick chatHistoryItemClick) {
        this.chatHistoryItemClick = chatHistoryItemClick;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * only after another notify.
     */
    public void setData(ArrayList<String> newData) {
        data = newData;
        // Redraws every row, since the new list has no relation to the old one.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // inflater is always a LayoutInflater, so inflation always goes through
        // XMLParseInstrumentation.
        if(!(inflater instanceof LayoutInflater))
        {
            itemView = inflater.inflate(R.layout.chat_history_item, parent, false);
        }
        else
        {
            itemView = XMLParseInstrumentation.inflate(inflater, R.layout.chat_history_item, parent, false);
        }

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String text = this.data.get(position);
        holder.textView.setText(text);
        // A new listener is set on each bind, replacing the one from the row's earlier use.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and end calls bracket the callback for the monitoring SDK and must
                // stay paired around it.
                MethodInfo.onClickEventEnter(v, ChatHistoryAdapter.class);
                chatHistoryItemClick.onChatHistoryItemClick();
                MethodInfo.onClickEventEnd();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // chat_history_item must contain a view with id chatItemTv, or textView is null and
            // binding fails.
            textView = itemView.findViewById(R.id.chatItemTv);

        }
    }

    public interface ChatHistoryItemClick {
        void onChatHistoryItemClick();
    }
}
