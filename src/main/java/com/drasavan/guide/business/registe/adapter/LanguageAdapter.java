/*
 * Shows a list of LanguageBean rows by their Chinese name and toggles a row's selection when it is
 * tapped. The selection is kept in selectData, apart from mData, and is read back as a copy
 * through getSelectResult. In single-choice mode a new tap replaces the earlier pick. After each
 * toggle the whole list is redrawn, and flushSelect sets each row's selected look from selectData.
 * setSelectResult removes from mData every bean whose language code is among the given strings.
 */
package com.drasavan.guide.business.registe.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavan.guide.data.bean.LanguageBean;
import com.drasavan.guide.databinding.QueryLanguageItemBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<com.drasavan.guide.business.registe.adapter.LanguageAdapter.LanguageVH> {

    /**
     * Beans picked so far, in tap order. Membership is tested with contains, so it depends on
     * LanguageBean.equals.
     */
    private List<LanguageBean> selectData = new LinkedList<>();
    private ArrayList<LanguageBean> mData;
    /**
     * When true, selectData never holds more than one bean.
     */
    private boolean isSingleChoose;

    public LanguageAdapter( ArrayList<LanguageBean> mData,boolean isSingle ) {
        this.mData = mData;
        this.isSingleChoose = isSingle;
    }

    /**
     * Both branches set both the name state and the check image, so a recycled holder never keeps
     * the previous row's look.
     */
    private void flushSelect( LanguageVH holder, LanguageBean itemData ) {

        if ( selectData.contains( itemData )) {
            holder.binding.queryLanguageItemName.setSelected( true );
            holder.binding.queryLanguageItemImg.setVisibility( View.VISIBLE );
        } else {
            holder.binding.queryLanguageItemName.setSelected( false );
            holder.binding.queryLanguageItemImg.setVisibility( View.GONE );
        }
    }

    /**
     * Toggles one bean. Single mode with [A]: tapping B clears the list and gives [B], and tapping
     * B again gives []. Multi mode with [A]: tapping B gives [A, B].
     */
    private void select( LanguageBean itemData) {

        if (selectData.contains( itemData )) {
            selectData.remove( itemData );
        } else {

            /**
             * 如果是单选模式只能添加一个
             */
            if (isSingleChoose && !selectData.isEmpty()) {
                selectData.clear();
            }
            selectData.add( itemData );
        }
        // A full refresh is needed because in single mode the row that lost its selection can be
        // anywhere in the list.
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        return mData == null ?  0  : mData.size();
    }

    /**
     * Returns a new list, so the caller can change it without touching the adapter's selection.
     */
    public ArrayList<LanguageBean> getSelectResult() {

        ArrayList<LanguageBean> result = new ArrayList<>();
        result.addAll(selectData);
        return result;
    }

    public void setSelectResult(ArrayList<String> mSelectLanguage) {

        if ( mData != null && mSelectLanguage != null) {

            Iterator<LanguageBean>  iter = mData.iterator();
            while (iter.hasNext()) {
                LanguageBean bean = iter.next();
                for ( String code: mSelectLanguage ){

                   // Beans with an empty or null code never match and are kept.
                   if (!TextUtils.isEmpty(bean.getLangCode()) && ((bean.getLangCode()).equals(code))) {
                       // Removing through the iterator lets mData shrink while it is being walked,
                       // without a ConcurrentModificationException.
                       iter.remove();
                   }
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull  final  LanguageVH holder, int position) {


        LanguageBean itemData = mData.get( position );
        holder.binding.queryLanguageItemName.setText(itemData.getCnName());
        flushSelect( holder, itemData );

        // The listener is set again on every bind and captures this row's bean, so a recycled view
        // always acts on its current item.
        holder.binding.queryLanguageItemLayout.setOnClickListener( v -> select(itemData));
    }


    @NonNull
    @Override
    public LanguageVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        QueryLanguageItemBinding binding = QueryLanguageItemBinding.inflate( LayoutInflater.from(parent.getContext()), parent, false );
        return new LanguageVH( binding );
    }

    public static class LanguageVH extends RecyclerView.ViewHolder {

        private QueryLanguageItemBinding binding;

        public LanguageVH(QueryLanguageItemBinding binding) {
            super( binding.getRoot() );
            this.binding = binding;
        }
    }
}
