// Stand-in for the NetEase NIM UI kit (not served at a usable version): the message list's adapter: each message gets the view holder registered for its attachment class (tips the tip
// holder, anything else the text holder).
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only a flat list that setData replaces whole; the kit's adapter of this name also fetches
 * older and loads newer items in pages, which this stub does not do.
 */
public class BaseMultiItemFetchLoadAdapter extends RecyclerView.Adapter<BaseMultiItemFetchLoadAdapter.Row> {
    private final List<IMMessage> data = new ArrayList<>();
    private final List<Class<? extends MsgViewHolderBase>> types = new ArrayList<>();

    public static class Row extends RecyclerView.ViewHolder {
        public final MsgViewHolderBase holder;

        Row(MsgViewHolderBase holder, ViewGroup parent) {
            super(holder.create(parent));
            this.holder = holder;
        }
    }

    public void setData(List<IMMessage> messages) {
        data.clear();
        data.addAll(messages);
        notifyDataSetChanged();
    }

    public List<IMMessage> getData() {
        return data;
    }

    private static Class<? extends MsgViewHolderBase> holderOf(IMMessage m) {
        if (m.getMsgType() == MsgTypeEnum.tip && NimUIKitImpl.tipHolder != null) {
            return NimUIKitImpl.tipHolder;
        }
        if (m.getAttachment() != null) {
            for (Class<?> c = m.getAttachment().getClass(); c != null; c = c.getSuperclass()) {
                Class<? extends MsgViewHolderBase> h = NimUIKitImpl.HOLDERS.get(c);
                if (h != null) {
                    return h;
                }
            }
        }
        return MsgViewHolderText.class;
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends MsgViewHolderBase> h = holderOf(data.get(position));
        if (!types.contains(h)) {
            types.add(h);
        }
        return types.indexOf(h);
    }

    @NonNull
    @Override
    public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            MsgViewHolderBase holder = types.get(viewType).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
            return new Row(holder, parent);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull Row row, int position) {
        row.holder.bind(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
