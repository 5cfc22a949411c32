/*
 * Displays a centered error message for a failed playback and restarts the player when tapped.
 * setErrorHint picks a default text from the error code, appends the extra code, and then lets a
 * remote config entry replace the result. The text is kept in mErrorHint and is put on screen
 * right away if the view is inflated, or later in viewInflated. Tapping anywhere on the view calls
 * the operation listener, which stops and replays the player and reports the replay, and then the
 * hint is hidden.
 */
package com.alipay.mobile.beehive.video.plugin.plugins.prompts;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.beehive.utils.LogUtils;
import com.alipay.mobile.beehive.video.base.UIConfig;
import com.alipay.mobile.beehive.video.base.VideoConfig;
import com.alipay.mobile.beehive.video.plugin.base.BaseUIPlugin;
import com.alipay.mobile.beehive.video.plugin.base.IPlayerPlugin;
import com.alipay.mobile.beevideo.R;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.openrum.sdk.agent.engine.external.MethodInfo;

import java.util.regex.Pattern;

public class ErrorHintPlugin extends BaseUIPlugin {

    private static final String  TAG            = "ErrorHintView";

    private TextView             tvErrHint;
    private String               mErrorHint;

    public static ErrorHintPlugin createPlugin(Context context, UIConfig uiConfig, VideoConfig baseConfig, FrameLayout parentLayout) {
        ErrorHintPlugin plugin = new ErrorHintPlugin(context);
        FrameLayout.LayoutParams errorParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        errorParams.gravity = Gravity.CENTER;
        parentLayout.addView(plugin, errorParams);
        plugin.hideControl(false);
        return plugin;
    }

    public ErrorHintPlugin(Context context) {
        super(context);
    }

    public ErrorHintPlugin(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ErrorHintPlugin(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void viewInflated(Context context, View view) {
        tvErrHint = (TextView) findViewById(R.id.tv_error_hint);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ErrorHintPlugin.class);
                // The listener here is the one initViews installs, because initViews runs after
                // this handler is created and before any tap can happen.
                if (mOperListener != null) {
                    mOperListener.onRestart();
                }
                hideControl(false);
                MethodInfo.onClickEventEnd();
            }
        });

        initViews(this);

        if (mErrorHint != null) {
            tvErrHint.setText(mErrorHint);
        }
    }

    private void initViews(final ErrorHintPlugin plugin) {
        plugin.setOperListener(new IPlayerPlugin.BaseOperListener() {
            @Override
            public void onRestart() {
                // realStop is called before play, so the replay begins only after the failed
                // session has been stopped.
                mPlayer.realStop(false);
                mPlayer.play();

                if (mPlayerListener != null) {
                    mPlayerListener.playerToolbarAction("action_error_replay", true);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_player_err_hint;
    }

    public void setErrorHint(int what, int extra) {
        LogUtils.b("ErrorHintView", "setErrorHint, code=" + what + ", code_desc=" + extra);

        int resId;
        // An error code of -10000 selects the network-failure text, and every other code gets the
        // generic failure text.
        if (what == -10000) {
            resId = R.string.str_failed_network_error;
        } else {
            resId = R.string.str_failed_other_reason;
        }
        mErrorHint = mContext.getResources().getString(resId);

        // The extra code is always appended, so an extra of 5 gives "<text>(5)".
        mErrorHint = mErrorHint + "(" + extra + ")";
        ConfigService configService = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(ConfigService.class.getName());
        if (configService != null) {
            // The config value is expected to be JSON such as
            // {"err":[{"c":"x|-10000,-1004","m":"Network error %d"}]}. An empty or missing value
            // leaves the default hint in place.
            String config = configService.getConfig("BeeHive_VideoErrorInfo");
            LogUtils.e("ErrorHintView", "setErrorHint, config=" + config);
            if (!TextUtils.isEmpty(config)) {
                mErrorHint = parseErrorJson(config, what, extra, mErrorHint);
                LogUtils.b("ErrorHintView", "setErrorHint, after parse from config service, mErrorHint=" + mErrorHint);
            }
        }

        // Before inflation tvErrHint does not exist yet, so the text is left for viewInflated to
        // apply.
        if (mInflated) {
            tvErrHint.setText(mErrorHint);
        }
    }

    /**
     * Returns the message of the first err entry whose codes match, with %d filled in from extra.
     * If nothing matches or parsing fails, errorHint is returned unchanged. For example, code
     * -1004 with extra 7 and the entry shown above gives "Network error 7".
     */
    private String parseErrorJson(String config, int code, int extra, String errorHint) {
        try {
            JSONObject configJson = JSON.parseObject(config);
            if (configJson == null) {
                return errorHint;
            }
            JSONArray errArray = configJson.getJSONArray("err");
            if (errArray == null || errArray.size() <= 0) {
                return errorHint;
            }
            String message = null;
            for (Object item : errArray) {
                if (item != null && item instanceof JSONObject) {
                    JSONObject error = (JSONObject) item;
                    String cKey = error.getString("c");
                    String mKey = error.getString("m");
                    if (TextUtils.isEmpty(cKey)) {
                        continue;
                    }
                    // Only the part after the first '|' holds the codes. Entries with no '|' or
                    // with an empty second part are skipped.
                    String[] codes = cKey.split("\\|");
                    if (codes == null || codes.length < 2) {
                        continue;
                    }
                    String codeArg = codes[1];
                    if (TextUtils.isEmpty(codeArg)) {
                        continue;
                    }
                    // The code must match a whole number in the field. Code -1004 matches
                    // "-10000,-1004", but code 100 does not match "-10000".
                    if (Pattern.compile("(?<![\\d-])" + code + "(?!\\d)").matcher(codeArg).find()
                            && !TextUtils.isEmpty(mKey)) {
                        // The first matching entry wins, and later entries for the same code are
                        // ignored.
                        message = mKey;
                        break;
                    }
                }
            }

            // no configured message for this code: keep the default hint
            if (message == null) {
                return errorHint;
            }
            errorHint = message;
            // If String.format throws, the catch below leaves errorHint as the unformatted
            // message.
            if (errorHint.contains("%d")) {
                errorHint = String.format(errorHint, extra);
            }
        } catch (Exception e) {
            // Malformed JSON or a bad format string is logged here and is not passed on to the
            // caller.
            LogUtils.a(TAG, e);
        }
        return errorHint;
    }
}
