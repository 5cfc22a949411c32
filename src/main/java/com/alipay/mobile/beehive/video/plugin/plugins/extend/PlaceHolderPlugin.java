/*
 * Shows a full-size placeholder image over the player, and a tap on it becomes a play request
 * through the operation listener. The placeholder id, the default drawable and the touch listener
 * are first stored on the plugin and then applied to the image view in viewInflated. The plugin is
 * shown as soon as it is attached to the parent.
 */
package com.alipay.mobile.beehive.video.plugin.plugins.extend;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alipay.mobile.beehive.video.base.UIConfig;
import com.alipay.mobile.beehive.video.base.VideoConfig;
import com.alipay.mobile.beehive.video.plugin.base.BaseUIPlugin;
import com.alipay.mobile.beehive.video.utils.BeeImageLoader;
import com.alipay.mobile.beevideo.R;
import com.openrum.sdk.agent.engine.external.MethodInfo;

/*
 * 占位图插件
 */
public class PlaceHolderPlugin extends BaseUIPlugin {

    private ImageView ivPlaceHolder;
    private View.OnTouchListener mTouchListener;

    private String mPlaceHolderId;
    private Drawable mPlaceDrawable;
    /**
     * Each plugin creates its own loader, built with the "beehive" tag.
     */
    private BeeImageLoader mBeeImageLoader = new BeeImageLoader("beehive");

    public PlaceHolderPlugin(Context context) {
        super(context);
    }

    public PlaceHolderPlugin(Context context,
                             AttributeSet attrs) {
        super(context, attrs);
    }

    public PlaceHolderPlugin(Context context,
                             AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static PlaceHolderPlugin createPlugin(Context context, UIConfig uiConfig, VideoConfig baseConfig, FrameLayout parentLayout) {
        PlaceHolderPlugin plugin = new PlaceHolderPlugin(context);

        plugin.setPlaceHolderDrawable(uiConfig.placeHolderId, uiConfig.placeHolderDefaultDrawable, baseConfig.businessId);

        FrameLayout.LayoutParams placeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parentLayout.addView(plugin, placeParams);
        plugin.showControl(false, false);
        return plugin;
    }

    @Override
    protected void viewInflated(Context context, View view) {
        ivPlaceHolder = (ImageView) findViewById(R.id.iv_place_holder);
        ivPlaceHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, PlaceHolderPlugin.class);
                // Without an operation listener, the tap is ignored.
                if (mOperListener != null) {
                    mOperListener.onPlay();
                }
                MethodInfo.onClickEventEnd();
            }
        });

        // This applies a touch listener that arrived before inflation. Listeners set later go
        // straight to the image through setOnTouchListener.
        if (mTouchListener != null) {
            ivPlaceHolder.setOnTouchListener(mTouchListener);
        }

        // The default drawable is shown at once, and the loader then receives the same drawable
        // along with the id of the frame to load.
        if (mPlaceDrawable != null) {
            ivPlaceHolder.setImageDrawable(mPlaceDrawable);
        }
        mBeeImageLoader.loadFrameFromLocalId(ivPlaceHolder, mPlaceHolderId, mPlaceDrawable);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_place_holder;
    }

    /**
     * This only stores the values, which take effect when the view is inflated, so calling it
     * after inflation does not change the image.
     */
    public void setPlaceHolderDrawable(String placeHolderId, Drawable defaultHolder, String tag) {
        this.mPlaceHolderId = placeHolderId;
        this.mPlaceDrawable = defaultHolder;
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
        mTouchListener = listener;
        if (ivPlaceHolder != null) {
            ivPlaceHolder.setOnTouchListener(listener);
        }
    }
}
