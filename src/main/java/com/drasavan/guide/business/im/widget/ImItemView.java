/*
 * Renders one chat-list row from a ChatBean: the name, the trimmed last message, a time label, a
 * circular avatar with a fallback drawable, and an unread badge. The list adapter calls update for
 * each bound row. Fields with no data are set to a blank or default value rather than left alone,
 * so a recycled view does not keep the previous row's text. getDate chooses the time format and
 * flushPoint drives the badge.
 */
package com.drasavan.guide.business.im.widget;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garravex.mobile.img.AgentImage;
import com.garravex.mobile.widget.list.adapter.CCExtListener;
import com.garravex.mobile.widget.list.adapter.CCViewBehavior;
import com.drasavan.guide.R;
import com.drasavan.guide.data.bean.ChatBean;
import com.drasavan.guide.databinding.ItemChatBinding;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ImItemView extends FrameLayout implements CCViewBehavior<ChatBean> {

  private final ItemChatBinding binding;

  public ImItemView(@NonNull Context context) {
    this(context, null);
  }

  public ImItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    // The layout is inflated without attaching and then added once, so this FrameLayout wraps
    // exactly one copy of the row.
    binding = ItemChatBinding.inflate(LayoutInflater.from(context), this, false);
    addView(binding.getRoot());
  }


  /**
   * 更新小红点
   */
  private void flushPoint(ChatBean data) {
    int imCount = data.getImCount();
    if (imCount > 0) {
      binding.letterUnreadMsgCount.setVisibility(View.VISIBLE);
      // The badge is capped: a count of 150 shows "99+", while 7 shows "7".
      if (imCount > 99) {
        binding.letterUnreadMsgCount.setText("99+");
      } else {
        binding.letterUnreadMsgCount.setText(imCount + "");
      }
    } else {
      // A zero or negative count hides the badge entirely.
      binding.letterUnreadMsgCount.setVisibility(View.GONE);
    }
  }

  @Override
  public void update(ChatBean pair, int position, CCExtListener listener) {
    // With a null bean nothing is reset, so the row keeps whatever it last showed.
    if (pair != null) {
      binding.letterItemUsername.setText(pair.name);
      if (!TextUtils.isEmpty(pair.getLastMsg())) {
        binding.letterItemMessage.setText(pair.getLastMsg().trim());
      } else {
        binding.letterItemMessage.setText("");
      }
      // A zero timestamp means no time is known, so the label is blanked.
      if (pair.getTimeStamp() != 0) {
        try {
          binding.letterItemTime.setText(getDate(pair.getTimeStamp()));
        } catch (Exception e) {
          binding.letterItemTime.setText("");
        }
      } else {
        binding.letterItemTime.setText("");
      }
      if (!TextUtils.isEmpty(pair.avatar)) {
        AgentImage.showCircle(
            binding.letterItemImg, pair.avatar, R.drawable.icon_avatar_guide);
      } else {
        binding.letterItemImg.setImageResource(R.drawable.icon_avatar_guide);
      }
      flushPoint(pair);
    }
  }

  /**
   * Reads the timestamp as epoch milliseconds. If it falls on the current day the label is
   * hour:minute (a message at 9:05 shows "09:05"); otherwise it is month-day. Any formatting
   * failure returns an empty string.
   */
  private String getDate(long timeStamp) {
    String result;
    boolean isToday = DateUtils.isToday(timeStamp);
    if (isToday) {
      try {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        result = sdf.format(timeStamp);
      } catch (Exception e) {
        result = "";
      }
    } else {
      try {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.getDefault());
        result = sdf.format(timeStamp);
      } catch (Exception e) {
        result = "";
      }
    }
    return result;
  }
}
