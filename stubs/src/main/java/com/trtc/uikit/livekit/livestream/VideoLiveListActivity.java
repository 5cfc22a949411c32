// Stand-in for TUILiveKit's live list page (Tencent live UI kit, not served): the rooms started; a tap joins one.
package com.trtc.uikit.livekit.livestream;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.imsdk.v2.V2TIMTestHooks;
import com.tencent.qcloud.tuicore.util.ScreenUtil;

public class VideoLiveListActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scrollView = new ScrollView(this);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(list);
        int pad = ScreenUtil.dip2px(12);
        for (String roomId : V2TIMTestHooks.liveRooms) {
            TextView row = new TextView(this);
            row.setPadding(pad, pad, pad, pad);
            row.setText(roomId);
            row.setOnClickListener(v -> VideoLiveKit.createInstance(this).joinLive(roomId));
            list.addView(row);
        }
        setContentView(scrollView);
    }
}
