/*
 * Shows content tags in groups in a vertical list, lets the user toggle tags, and returns the
 * chosen tags to the caller. onCreate wires the list to a TagsAdapter that shares the contentTags
 * list. requestTags reads any preselected tags from the launching intent and passes them to the
 * view model. When the view model emits data, the groups are appended to contentTags,
 * already-selected tags are copied into the adapter's selectedTags, and the list is redrawn. Each
 * group row inflates one chip per tag. Tapping a chip flips its selected flag and rebinds every
 * row, and binding keeps selectedTags in step with those flags. The OK button sends selectedTags
 * back with RESULT_OK.
 */
package com.drasavan.guide.business.my;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavan.guide.R;
import com.drasavan.guide.business.my.viewmodel.VideoTagViewModel;
import com.drasavan.guide.base.core.ApplicationBase;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.core.utils.DataUtils;
import com.drasavan.guide.core.utils.ToastUtils;
import com.drasavan.guide.core.utils.UIUtils;
import com.drasavan.guide.data.bean.ContentTag;
import com.drasavan.guide.databinding.ActivityTagsViewBinding;
import com.drasavan.guide.databinding.TagGroupItemBinding;

import java.util.ArrayList;
import java.util.List;

public class VideoTagActivity extends BaseActivity {
    /**
     * Extra key used in both directions: it carries the incoming preselected tags, read as a
     * serializable ArrayList of ContentTag.Tag, and the returned selection.
     */
    public static final String KEY_SELECTD_TAGS = "selected_tags";

    private ActivityTagsViewBinding binding;

    public VideoTagViewModel videoTagViewModel;
    public TagsAdapter mAdapter;
    /**
     * Passed to the adapter as its tags list; requestTags appends to it in place, so the adapter
     * sees new groups without being replaced.
     */
    public List<ContentTag> contentTags = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTagsViewBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        setTitleCenter(binding.toolbar);

        binding.toolbar.setNavigationOnClickListener(v -> {
            finish();
        });

        videoTagViewModel = new ViewModelProvider(this).get(VideoTagViewModel.class);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.videoTagList.setLayoutManager(linearLayoutManager);
        binding.videoTagList.addItemDecoration( new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 12 dp above and below each group row, so two adjacent groups end up 24 dp
                // apart.
                outRect.set(0, UIUtils.dip2px(12.0F), 0 , UIUtils.dip2px(12.0F));
            }
        });
        mAdapter = new TagsAdapter(contentTags);
        binding.videoTagList.setAdapter(mAdapter);

        // Returns the adapter's current selection with RESULT_OK, then closes; the toolbar's back
        // arrow closes without setting any result.
        binding.videoTagsOk.setOnClickListener(v -> {
            if(mAdapter != null){
                Intent intent = new Intent();
                intent.putExtra(KEY_SELECTD_TAGS, mAdapter.selectedTags);
                setResult(RESULT_OK, intent);
            }
            finish();
        });

        requestTags();
    }

    private void requestTags(){
        Intent intent = getIntent();
        ArrayList<ContentTag.Tag> selTags = null;
        if(intent != null){
            // If the extra is missing, selTags stays null and is handed to the view model as null.
            selTags = (ArrayList<ContentTag.Tag>) intent.getSerializableExtra(KEY_SELECTD_TAGS);
        }
        // Each emission is appended with addAll rather than replacing the list, so a second
        // emission would add its groups after the first.
        videoTagViewModel.getTags(selTags, this).observe(this, list -> {
            contentTags.addAll(list);
            // Preselected tags count as selected even if their row is never bound.
            for (ContentTag group : list) {
                if (group.taglibList == null) continue;
                for (ContentTag.Tag tag : group.taglibList) {
                    if (tag.selected && !mAdapter.selectedTags.contains(tag)) {
                        mAdapter.selectedTags.add(tag);
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        });
    }

    /**
     * 标签分组Adapter
     */
    public static class TagsAdapter extends RecyclerView.Adapter<TagsViewHolder> {
        public List<ContentTag> tags;
        /**
         * Only onBindViewHolder and the activity's seeding loop write this list; it is the list
         * sent back when OK is pressed.
         */
        private ArrayList<ContentTag.Tag> selectedTags = new ArrayList<>();

        public  TagsAdapter(List<ContentTag> list){
            this.tags = list;
        }

        @Override
        public int getItemCount() {
            return tags == null?0:tags.size();
        }

        public List<ContentTag.Tag> getSelectedTags(){
            return selectedTags;
        }

        @Override
        public void onBindViewHolder(@NonNull TagsViewHolder holder, int position) {
            ContentTag contentTags = tags.get(position);
            holder.binding.videoTagsTypeName.setText(contentTags.gorupName);
            // Row views are recycled, so chips from a previously bound group must be cleared
            // before this group's chips are added.
            holder.binding.videoTagsLayout.removeAllViews();
            List<ContentTag.Tag> taglibList = contentTags.taglibList;
            if (taglibList != null && taglibList.size() > 0) {
                holder.binding.videoTagsLayout.setVisibility(View.VISIBLE);
                for (ContentTag.Tag tag : taglibList) {
                    View itemView = LayoutInflater.from(ApplicationBase.getAppContext()).inflate(R.layout.video_tag_view, null);
                    TextView text = (TextView) itemView.findViewById(R.id.hbc_tag_view_title);
                    View selectedIcon = itemView.findViewById(R.id.hbc_tag_view_selected_icon);
                    text.setText(tag.tagName);

                    if(tag.selected){
                        itemView.setBackgroundResource(R.drawable.order_allcate_member_selected_bg);
                        selectedIcon.setVisibility(View.VISIBLE);

                        // Binding reconciles the selection list with each tag's flag: a selected
                        // tag is added once, and a deselected tag is removed.
                        if(!selectedTags.contains(tag)){
                            selectedTags.add(tag);
                        }
                    }else{
                        itemView.setBackgroundResource(R.drawable.hbc_common_gray_small_radius_bg);
                        selectedIcon.setVisibility(View.GONE);
                        if(selectedTags.contains(tag)){
                            selectedTags.remove(tag);
                        }
                    }

                    // Only selecting is capped. If selectedTags already holds six tags (6 > 5), a
                    // seventh tap shows the toast and is refused. With five selected, the tap goes
                    // through and the rebind makes it six. Deselecting is never blocked.
                    itemView.setOnClickListener(v -> {
                        //限制最大选择数量
                        if(!tag.selected && !DataUtils.isEmptyList(selectedTags) &&  selectedTags.size() > 5){
                            ToastUtils.showToast("标签最大数量为6个");
                            return;
                        }
                        tag.selected = !tag.selected;
                        // The flip is not written to selectedTags here; notifyDataSetChanged
                        // rebinds every row, and onBindViewHolder then updates the list from each
                        // flag.
                        notifyDataSetChanged();
                    });
                    holder.binding.videoTagsLayout.addView(itemView);
                }
            }else{
                holder.binding.videoTagsLayout.setVisibility(View.GONE);
            }

        }

        @NonNull
        @Override
        public TagsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TagGroupItemBinding binding = TagGroupItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new TagsViewHolder(binding);
        }
    }

    public static class TagsViewHolder extends RecyclerView.ViewHolder {
        private TagGroupItemBinding binding;
        public TagsViewHolder(@NonNull TagGroupItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
