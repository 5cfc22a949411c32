// Stand-in for SmartRefreshLayout 1.x (not served): the classic header, a line of text while refreshing.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    private final TextView title;
    private final TextView lastTime;
    private DateFormat timeFormat = new SimpleDateFormat("M-d HH:mm");

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        title = new TextView(context);
        lastTime = new TextView(context);
        addView(title);
        addView(lastTime);
        title.setText("正在刷新...");
    }

    public ClassicsHeader setTimeFormat(DateFormat format) {
        timeFormat = format;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // Unlike the library's header, success is ignored, no finish text is shown, and the 0
        // returned gives no delay before hiding.
        lastTime.setText(timeFormat.format(new Date()));
        return 0;
    }
}
