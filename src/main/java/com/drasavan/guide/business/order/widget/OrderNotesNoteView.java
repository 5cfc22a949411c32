/*
 * Draws one cancellation or refund rule: the rule's note as a heading, then one row per content
 * string, each inflated from a small item layout. OrderNotesView creates one of these per rule and
 * calls initRule once.
 */
package com.drasavan.guide.business.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.drasavan.guide.R;
import com.drasavan.guide.data.bean.OrderBean;
import com.drasavan.guide.databinding.OrderNotesNoteBinding;

import java.util.List;

public class OrderNotesNoteView extends LinearLayout {

    private OrderNotesNoteBinding binding;

    public OrderNotesNoteView(Context context) {
        this(context,null);
    }

    public OrderNotesNoteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding=OrderNotesNoteBinding.inflate(LayoutInflater.from(context),this,false);
        addView(binding.getRoot());
    }


    /**
     * A null rule leaves the view with its inflated default content. The secondary title is hidden
     * every time a rule is set.
     */
    public void initRule(OrderBean.CancelInfoBean rule) {
        if (rule == null) {
            return;
        }

        binding.orderNotesNoteType.setText(rule.note);
        binding.orderNotesNoteTitle.setVisibility(View.GONE);

        List<String> list = rule.contentList;

        // The old rows are cleared only when there is new content. An empty or null list keeps
        // whatever rows were already present.
        if (list != null && list.size() > 0) {
            binding.orderNotesNoteContentLayout.removeAllViews();

            for (int i = 0; i < list.size(); i++) {
                final String item = list.get(i);

                final View view = LayoutInflater.from(getContext()).inflate(
                        R.layout.order_notes_note_item1, null);
                ((TextView) view.findViewById(R.id.order_note_item1_sequence)).setText("");
                ((TextView) view.findViewById(R.id.order_note_item1_txt)).setText(item);

                binding.orderNotesNoteContentLayout.addView(view);
            }
        }
    }
}
