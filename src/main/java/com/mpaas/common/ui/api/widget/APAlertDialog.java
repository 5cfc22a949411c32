/*
 * Builds a two-button alert dialog: the constructor stores the title, button labels and
 * outside-touch flag, then init inflates the layout, finds its views, labels them and adds any
 * subclass content view. A click on either button closes the dialog and then calls the listener
 * given to setPositiveListener or setNegativeListener, if one is set. show opens the window first,
 * then sets the inflated root as content and makes the width the screen's shorter side minus 80dp.
 * Getters expose the inner views so callers can restyle them after construction.
 */
package com.mpaas.common.ui.api.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mpaas.common.ui.api.O;
import com.mpaas.common.ui.api.util.DensityUtil;
import com.openrum.sdk.agent.engine.external.MethodInfo;
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;

/**
 * 2 Button Alert dialog Widget
 */
public class APAlertDialog extends Dialog {
    private Context              mContext;
    private String               sTitle;
    private String               mPositiveString;
    private String               mNegativeString;
    private View.OnClickListener mPositiveListener;
    private View.OnClickListener mNegativeListener;
    private boolean              mIsAutoCancel;
    private Button               mPositiveBtn;
    private Button               mNegativeBtn;
    private LinearLayout         mButtonll;
    private View                 rootView;
    private LayoutInflater       inflater;
    private TextView             mTitleView;
    private RelativeLayout       mContainerView;
    private RelativeLayout       dialogBg;

    /**
     * Uses true for autoCancel, so a touch outside the window closes the dialog.
     */
    public APAlertDialog(Context context, String title, String positiveString, String negativeString) {
        this(context, title, positiveString, negativeString, true);
    }

    public APAlertDialog(Context context, String title, String positiveString, String negativeString,
                         boolean autoCancel) {
        super(context, O.style.dialog_with_no_title_style_trans_bg);
        mContext = context;
        sTitle = title;
        mPositiveString = positiveString;
        mNegativeString = negativeString;
        mIsAutoCancel = autoCancel;
        inflater = LayoutInflater.from(context);
        mIsAutoCancel = autoCancel;
        // init runs inside the constructor, so an overriding getContentView is called before the
        // subclass's own fields are initialized and must not rely on them.
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void init() {
        // Inflated with no parent; the root is only attached to the window later, in show.
        rootView = XMLParseInstrumentation.inflate(inflater, O.layout.ap_alert_dialog, null);
        mPositiveBtn = (Button) rootView.findViewById(O.id.btn_positive);
        mNegativeBtn = (Button) rootView.findViewById(O.id.btn_negative);
        mTitleView = ((TextView) rootView.findViewById(O.id.title));
        mButtonll = ((LinearLayout) rootView.findViewById(O.id.button_ll));
        dialogBg = (RelativeLayout) rootView.findViewById(O.id.dialog_bg);
        mContainerView = (RelativeLayout) rootView.findViewById(O.id.container);
        mTitleView.setText(sTitle);
        setCanceledOnTouchOutside(mIsAutoCancel);
        initBtn();
        initContentView();

    }

    //初始化内容
    public void initContentView() {
        // The base getContentView returns null, in which case the container is left empty.
        View contentView = getContentView();
        if (contentView != null) {
            getContainerView().addView(contentView);
        }
    }

    private void initBtn() {

        mNegativeBtn.setText(mNegativeString);
        // INVISIBLE rather than GONE, so an empty or null label hides the button but keeps its
        // space in the button row.
        if (TextUtils.isEmpty(mNegativeString)) {
            mNegativeBtn.setVisibility(View.INVISIBLE);
        }
        mNegativeBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The enter and end calls bracket the whole handler, including the caller's
                // listener.
                MethodInfo.onClickEventEnter(v, APAlertDialog.class);
                APPopClickTimeRecoder.recoder();
                // cancel also fires any OnCancelListener registered on the Dialog, which the
                // positive button's dismiss does not. In both handlers the dialog closes before
                // the caller's listener runs.
                cancel();
                if (null != mNegativeListener)
                    mNegativeListener.onClick(v);
                MethodInfo.onClickEventEnd();
            }
        });

        mPositiveBtn.setText(mPositiveString);
        if (TextUtils.isEmpty(mPositiveString)) {
            mPositiveBtn.setVisibility(View.INVISIBLE);
        }
        mPositiveBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, APAlertDialog.class);
                APPopClickTimeRecoder.recoder();
                // Closes without the cancel path, so an OnCancelListener is not notified for the
                // positive button.
                dismiss();
                if (null != mPositiveListener)
                    mPositiveListener.onClick(v);
                MethodInfo.onClickEventEnd();
            }
        });

    }

    /**
     * 显示时设置内容视图，宽度为屏幕短边减去80dp
     */
    @Override
    public void show() {
        super.show();
        // Content and window size are applied after super.show(), once the window exists, and
        // again on every later show.
        setContentView(rootView);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // Uses the shorter screen side so the width does not depend on orientation. For a
        // 1080x1920 screen where dip2px returns 240 for 80dp, the result is 1080 - 240 = 840
        // pixels.
        int screenWidth = (dm.widthPixels > dm.heightPixels ? dm.heightPixels : dm.widthPixels)
                          - DensityUtil.dip2px(mContext, 80.0F);
        // Only the width is replaced; the height keeps whatever the window attributes already
        // hold.
        params.width = screenWidth;
        getWindow().setBackgroundDrawable(mContext.getResources().getDrawable(O.color.transparent));
        getWindow().setAttributes(params);
    }

    public void setPositiveListener(View.OnClickListener positiveListener) {
        mPositiveListener = positiveListener;
    }

    public void setNegativeListener(View.OnClickListener negativeListener) {
        mNegativeListener = negativeListener;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public Button getPositiveBtn() {
        return mPositiveBtn;
    }

    public Button getNegativetn() {
        return mNegativeBtn;
    }

    public RelativeLayout getDialogBg() {
        return dialogBg;
    }

    public LinearLayout getButtonll() {
        return mButtonll;
    }

    public RelativeLayout getContainerView() {
        return mContainerView;
    }

    /**
     * 只需重写此方法即可方便的使用该dialog
     */
    public View getContentView() {
        // Subclasses override this to supply the body placed in the container. It is read only
        // once, from init during construction, so later changes are not picked up.
        return null;
    }
}
