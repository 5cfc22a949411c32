/*
 * Binds a list of GuideScore entries to score rows in a RecyclerView, one row per entry, and
 * treats a null list as empty.
 */
package com.drasavan.guide.business.studio.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavan.guide.data.bean.GuideScore;
import com.drasavan.guide.databinding.ScoreItemBinding;

import java.util.List;

public class ScoreListAdapter extends RecyclerView.Adapter<ScoreListAdapter.ScoreViewHolder> {
    /**
     * Public and read on every bind; the adapter keeps the caller's list reference, so callers who
     * change the list must notify the adapter.
     */
    public List<GuideScore> data;

    public ScoreListAdapter(List<GuideScore> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ScoreViewHolder holder, int position) {
        // Title, changed score as text, and reason fill the row; the info field is cleared on each
        // bind so a recycled row keeps no old text.
        GuideScore item = data.get(position);
        holder.binding.scoreTitle.setText(item.getTitle());
        holder.binding.scoreValue.setText(String.valueOf(item.getChangedScore()));
        holder.binding.scoreDate.setText(item.getReason());
        holder.binding.scoreInfo.setText("");
    }

    public static class ScoreViewHolder extends RecyclerView.ViewHolder {
        private ScoreItemBinding binding;

        public ScoreViewHolder(@NonNull ScoreItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public ScoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ScoreViewHolder(
            ScoreItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
            )
        );
    }
}
