/*
 * Plays one video, either a local file or a remote video whose play authorization is fetched by id
 * from the video service. The caller passes a LocalVideoBean and an edit flag as extras. In edit
 * mode a button asks the user to delete the video, and confirming finishes with RESULT_OK. Player
 * callbacks adjust scaling on screen-mode changes and re-fetch authorization on errors or expiry.
 * onPause and onDestroy forward to the player.
 */
package com.drasavan.guide.business.my;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.garravex.aliyun.widget.AliyunScreenMode;
import com.gyf.immersionbar.ImmersionBar;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.core.net.NetManager;
import com.drasavan.guide.core.net.Transformer;
import com.cyverix.devkit.utils.HLog;
import com.drasavan.guide.core.utils.ToastUtils;
import com.drasavan.guide.data.api.IVideoSerivce;
import com.drasavan.guide.data.bean.LocalVideoBean;
import com.drasavan.guide.data.bean.VideoAuthBean;
import com.drasavan.guide.databinding.ActivityVideoPlayBinding;

public class VideoPlayActivity extends BaseActivity {
    /**
     * Intent extra keys. Callers must use these constants, because the edit key's string value is
     * matched exactly.
     */
    public static final String KEY_EDIT = "key_eidt";
    public static final String KEY_LOCAL_VIDEO_BEAN = "key_video_bean";

    public LocalVideoBean localVideoBean;//本地视频
    private ActivityVideoPlayBinding binding;
    private boolean edit = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoPlayBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setTitleCenter(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(view -> finish());
        Intent intent = getIntent();
        if (intent != null) {
            edit = intent.getBooleanExtra(KEY_EDIT, false);
            // A missing bean is not rejected here; initVideo only logs an error, and the player
            // gets no source.
            localVideoBean = (LocalVideoBean) intent.getSerializableExtra(KEY_LOCAL_VIDEO_BEAN);
            if (edit) {
                binding.videoPublishBtn.setVisibility(View.VISIBLE);
            } else {
                binding.videoPublishBtn.setVisibility(View.GONE);
            }
            binding.videoPublishBtn.setOnClickListener(v -> onClickNext());
            initVideo();
            ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).fitsSystemWindows(true).init();
        } else {
            finish();
        }

    }

    /**
     * 视频全屏模式，高度适配
     *
     * @param aliyunScreenMode 屏幕类型
     */
    private void flushScreen(AliyunScreenMode aliyunScreenMode) {
        // Full screen always fits the whole frame. Small mode fits only wider videos (model 1) and
        // otherwise fills and crops. Any other mode leaves the scaling unchanged.
        if (aliyunScreenMode == AliyunScreenMode.Full) {
            binding.videoView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        } else if (aliyunScreenMode == AliyunScreenMode.Small) {
            binding.videoView.setVideoScalingMode(perfectScreenModel == 1 ? IPlayer.ScaleMode.SCALE_ASPECT_FIT : IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        }
    }

    /**
     * The result of getPerfectScreenModel, computed in initVideo before any callback that reads it
     * is registered.
     */
    private int perfectScreenModel;

    private void initVideo() {
        if (localVideoBean != null) {
            perfectScreenModel = getPerfectScreenModel();
            binding.videoView.setKeepScreenOn(true);
            // The control-bar switch is shown only for videos wider than 3:4.
            binding.videoView.setControlBarSwtichShow(perfectScreenModel == 1);
            binding.videoView.hideBackButton();
            binding.videoView.setOnScreenChangeModeListener(aliyunScreenMode -> {
                flushScreen(aliyunScreenMode);
            });
            // Playback errors and expired authorization both request a fresh authorization for the
            // same videoId. resetVideoAuth ignores an empty id, so a file-only video does not
            // retry.
            binding.videoView.setVideoErrorListener(errorInfo -> resetVideoAuth(localVideoBean.videoId));
            binding.videoView.setOnTimeExpiredErrorListener(() -> resetVideoAuth(localVideoBean.videoId));
            binding.videoView.setAutoPlay(true);
            // A local file takes precedence over videoId, so a bean with both plays the file
            // without a network call.
            if (localVideoBean.videoFile != null) {
                //显示封面
                binding.videoView.setCoverUri(localVideoBean.frontCoverImg);
                UrlSource urlSource = new UrlSource();
                urlSource.setUri(Uri.fromFile(localVideoBean.videoFile).toString());
                urlSource.setCacheFilePath(getCacheDir().getAbsolutePath());
                // The source is set with fill scaling, then flushScreen applies the rule for the
                // current screen mode.
                binding.videoView.setLocalSource(urlSource, IPlayer.ScaleMode.SCALE_ASPECT_FILL.getValue());
                flushScreen(binding.videoView.getScreenMode());
            } else {
                String videoId = localVideoBean.videoId;
                // A bean with neither a file nor an id shows "视频不存在" and leaves the player without
                // a source.
                if (TextUtils.isEmpty(videoId)) {
                    ToastUtils.showToast("视频不存在");
                    return;
                }
                resetVideoAuth(localVideoBean.videoId);
            }
        } else {
            HLog.e("视频加载错误");
        }
    }

    /**
     * 获取视频播放授权并播放
     *
     * @param videoId 视频id
     */
    private void resetVideoAuth(String videoId) {
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        // Each call makes a new authorization request. Only the success path is handled here, and
        // it rebuilds the player source.
        NetManager.of(IVideoSerivce.class).netVideoPlayAuth(videoId)
                .compose(Transformer.setDefault())
                .subscribe((VideoAuthBean videoAuthBean) -> {
                    VidAuth vidAuth = new VidAuth();
                    // The VidAuth combines the server's playAuth and cover URL with the requested
                    // id. The cover URL is set both on the auth info and on the view.
                    vidAuth.setPlayAuth(videoAuthBean.playAuth);
                    vidAuth.setVid(videoId);
                    binding.videoView.setCoverScaleType(ImageView.ScaleType.FIT_CENTER);
                    vidAuth.setCoverPath(videoAuthBean.coverURL);
                    binding.videoView.setAuthInfo(vidAuth, IPlayer.ScaleMode.SCALE_ASPECT_FILL.getValue());
                    binding.videoView.setCoverUri(videoAuthBean.coverURL);
                    flushScreen(binding.videoView.getScreenMode());
                });
    }


    /**
     * @return 1:视频宽高比大于0.75  0:其他情况  -1:无效参数
     */
    public int getPerfectScreenModel() {
        if (localVideoBean != null) {
            // Width over height, or 0 when either side is not positive. 1920x1080 gives 1.78 and
            // returns 1. 1080x1920 gives 0.56 and 3x4 gives exactly 0.75; both return 0 because
            // the test is strict.
            float videoRatio = localVideoBean.videoWidth > 0 && localVideoBean.videoHeight > 0 ? (float) localVideoBean.videoWidth / (float) localVideoBean.videoHeight : 0;
            return videoRatio > 0.75f ? 1 : 0;
        }
        return -1;
    }

    @Override
    public void onPause() {
        // The player is told about pause and destroy before super runs, so playback stops while
        // the activity is still in a valid state.
        if (binding.videoView != null) {
            binding.videoView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (binding.videoView != null) {
            binding.videoView.onDestroy();
        }
        super.onDestroy();

    }

    /**
     * The "删除" button sets RESULT_OK and closes the page, leaving the caller to treat OK as a
     * delete request. "取消" only dismisses the dialog.
     */
    public void onClickNext() {
        new AlertDialog.Builder(this)
                .setMessage("要删除此视频吗？")
                .setNegativeButton("删除", (dialog, which) -> {
                    setResult(RESULT_OK);
                    finish();
                })
                .setPositiveButton("取消", null)
                .show();
    }
}
