/*
 * Lists contact names as rows, each with an IM, a message and a mobile button. Names come from the
 * list given at construction, and a null list shows no rows. Rows are inflated with the context
 * passed to the constructor, not the parent's.
 */
package com.drasavan.guide.business.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavan.guide.databinding.CommonContactItemBinding;

import java.util.List;

public class CommonContactAdapter extends RecyclerView.Adapter<CommonContactAdapter.ContactViewHolder> {

    /**
     * The reference is kept as given, so later changes to the same list appear only after the
     * adapter is notified.
     */
    private List<String> contacts;
    private Context context;

    public CommonContactAdapter(List<String> contacts, Context context) {
        this.contacts = contacts;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return contacts == null ? 0 : contacts.size();
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        String strContact = contacts.get(position);
        holder.binding.orderContactNick.setText(strContact);
        // Click listeners are set again on every bind. This replaces whatever the holder carried
        // from the row it showed before.
        holder.binding.orderContactIm.setOnClickListener(view -> {
        });
        holder.binding.orderContactMessage.setOnClickListener(view -> {
        });
        holder.binding.orderContactMobile.setOnClickListener(view -> {

        });
    }

    @Override
    public CommonContactAdapter.ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonContactItemBinding binding = CommonContactItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ContactViewHolder(binding);
    }

    /**
     * Keeps the inflated binding so binding code can reach the row's views directly.
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder {

        private CommonContactItemBinding binding;

        public ContactViewHolder(CommonContactItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
