/*
 * Shows a horizontally paged strip of orders with a row of dot indicators beneath it.
 * updateImOrderView hides the whole view for an empty list. Otherwise it installs a fresh
 * OrderChatAdapter, registers a page listener that forwards to resetPoint, and rebuilds the dots.
 * Dots are created, one per order, only when there are two or more orders. resetPoint assumes the
 * dot at each index matches the page with the same index.
 */
package com.drasavan.guide.business.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.drasavan.guide.R;
import com.drasavan.guide.business.im.adapter.OrderChatAdapter;
import com.drasavan.guide.base.core.ApplicationBase;
import com.drasavan.guide.core.utils.DataUtils;
import com.drasavan.guide.data.bean.SimpleOrder;
import com.drasavan.guide.databinding.ImOrderLayoutBinding;

import java.util.List;

public class ImOrderView extends RelativeLayout {

  private final ImOrderLayoutBinding binding;

  public ImOrderView(Context context) {
    this(context, null);
  }

  public ImOrderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    binding = ImOrderLayoutBinding.inflate(LayoutInflater.from(context), this, false);
    addView(binding.getRoot());
  }

  /**
   * Clears the selected state on every dot, then selects the dot whose index equals the newly
   * selected page.
   */
  private void resetPoint(int page) {
    int count = binding.imchatPointLayout.getChildCount();
    for (int i = 0; i < count; i++) {
      View v = binding.imchatPointLayout.getChildAt(i);
      v.setSelected(false);
    }
    View v = binding.imchatPointLayout.getChildAt(page);
    v.setSelected(true);
  }

  public void updateImOrderView(List<SimpleOrder> data) {
    if (!DataUtils.isEmptyList(data)) {
      this.setVisibility(VISIBLE);
      binding.imchatViewpage.setAdapter(new OrderChatAdapter(data));

      binding.imchatViewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
          resetPoint(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
      });
      // Old dots are removed first so the dot count always matches the new list size.
      binding.imchatPointLayout.removeAllViews();
      if (data.size() > 1) {
        for (int i = 0; i < data.size(); i++) {
          View pointView = View.inflate(ApplicationBase.getAppContext(),
              R.layout.order_chat_point, null);
          LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
              ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
          // The margins are raw pixel values, 8 on each side, with no density conversion.
          layoutParams.setMargins(8, 0, 8, 0);
          pointView.setLayoutParams(layoutParams);
          binding.imchatPointLayout.addView(pointView);
        }
        binding.imchatPointLayout.setVisibility(VISIBLE);
        // The first dot is marked directly because no page-selected callback arrives for the
        // starting page.
        binding.imchatPointLayout.getChildAt(0).setSelected(true);
      } else {
        binding.imchatPointLayout.setVisibility(GONE);
      }
    } else {
      this.setVisibility(GONE);
    }
  }
}
