/*
 * Lets a user pick a local video, upload it, add a title, description, location and tags, and
 * publish it as a post. onCreate wires the buttons, then handlerData takes one of three paths: it
 * converts content passed in through the intent, restores a locally saved draft, or opens the
 * system video picker. A picked video goes through handleVideoInfo, then getAuthToken (credential,
 * then upload), then fillData. Each child screen returns through onActivityResult and writes into
 * the shared localVideoBean, which publishContent finally checks and sends. Leaving offers to keep
 * the draft only for new content.
 */
package com.drasavan.guide.business.my;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.garravex.mobile.img.AgentImage;
import com.drasavan.guide.R;
import com.drasavan.guide.business.my.viewmodel.VideoPushViewModel;
import com.drasavan.guide.common.utils.FileUtils;
import com.drasavan.guide.base.core.ApplicationBase;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.core.utils.DataUtils;
import com.drasavan.guide.core.utils.ToastUtils;
import com.drasavan.guide.core.utils.UIUtils;
import com.drasavan.guide.data.bean.ContentTag;
import com.drasavan.guide.data.bean.LocalVideoBean;
import com.drasavan.guide.data.bean.PoiBean;
import com.drasavan.guide.data.bean.PublishContentBean;
import com.drasavan.guide.databinding.ActivityVideoPushlishBinding;

import java.io.Serializable;
import java.util.ArrayList;

import androidx.lifecycle.ViewModelProvider;

public class VideoPublishActivity extends BaseActivity {

    /**
     * Request codes that onActivityResult uses to tell the four child screens apart, so each must
     * stay distinct.
     */
    public static final int SELECT_VIDEO_CODE = 99;
    public static final int PREVIEW_VIDEO_CODE = 100;
    public static final int SELECT_LOCATION_CODE = 101;
    public static final int SELECT_TAG_CODE = 102;

    private ActivityVideoPushlishBinding binding;
    /**
     * The bean being edited and shared by every handler and result callback. It can be null until
     * a video is picked or a draft is restored.
     */
    public LocalVideoBean localVideoBean;
    /**
     * Non-null only when the screen is opened with "key_publish_content". Its presence selects
     * edit mode and turns off the keep-draft prompt in finishAlertTip.
     */
    public PublishContentBean publishedContent;
    public VideoPushViewModel viewModel;

    /**
     * Written by the global layout listener in setEditListener and read by the description focus
     * listener.
     */
    public boolean keyboardVisible = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoPushlishBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        if (intent != null) {
            Serializable contentBean = intent.getSerializableExtra("key_publish_content");
            if (contentBean != null) {
                publishedContent = (PublishContentBean) contentBean;
            }
        }
        // The ViewModel must exist before handlerData runs below, because every branch of
        // handlerData uses it.
        viewModel = new ViewModelProvider(this).get(VideoPushViewModel.class);
        binding.toolbar.setNavigationOnClickListener(view -> {
            finishAlertTip();
        });
        binding.videoPublishBtn.setOnClickListener(view -> {
            publishContent();
        });
        binding.videoLocationLayout.setOnClickListener(view -> {
            Intent mapIntent = new Intent(this, PoiSearchActivity.class);
            // Coordinates are sent as "lat,lng" only when both are nonzero. After deleteVideo
            // resets them to 0, nothing is sent.
            if (localVideoBean != null && localVideoBean.lat != 0 && localVideoBean.lng != 0) {
                mapIntent.putExtra("key_location", localVideoBean.lat + "," + localVideoBean.lng);
            }
            startActivityForResult(mapIntent, SELECT_LOCATION_CODE);
        });
        binding.videoTagLayout.setOnClickListener(view -> {
            Intent tagIntent = new Intent(this, VideoTagActivity.class);
            // Passes the current tags so the tag screen opens with them already chosen.
            if (localVideoBean != null && !DataUtils.isEmptyList(localVideoBean.seletedTags)) {
                tagIntent.putExtra("selected_tags", localVideoBean.seletedTags);
            }
            startActivityForResult(tagIntent, SELECT_TAG_CODE);
        });
        binding.videoPlayIcon.setOnClickListener(view -> {
            boolean isProcessing = false;
            if (publishedContent != null) {
                // For published content, a cover width of 0 is treated as the server still
                // processing the video, and playback is refused with a toast.
                if (publishedContent.videoCoverImageWidth == 0) {
                    ToastUtils.showToast("您好，视频正在处理中，请稍后再播放");
                    isProcessing = true;
                }
            }
            if (!isProcessing) {
                Intent playIntent = new Intent(VideoPublishActivity.this, VideoPlayActivity.class);
                playIntent.putExtra("key_video_bean", localVideoBean);
                // The preview is opened in edit mode. A RESULT_OK coming back under
                // PREVIEW_VIDEO_CODE is taken to mean the video was removed.
                playIntent.putExtra("key_eidt", true);
                startActivityForResult(playIntent, PREVIEW_VIDEO_CODE);
            }
        });
        binding.selectVideoView.setOnClickListener(view -> {
            selectVideo();
        });
        // Runs after all listeners are attached, because it may open the video picker straight
        // away.
        handlerData();

    }

    /**
     * 获取到保存的内容
     */
    private void handlerData() {
        if (publishedContent != null) {
            //编辑发布过的内容
            localVideoBean = new LocalVideoBean();
            // convertData fills a fresh bean from the published content. The audit remark text is
            // shown only when it is non-empty.
            viewModel.convertData(publishedContent, localVideoBean);
            if (TextUtils.isEmpty(publishedContent.experienceAuditRemark)) {
                binding.auditStatusFail.setVisibility(View.GONE);
            } else {
                binding.auditStatusFail.setText(publishedContent.experienceAuditRemark);
                binding.auditStatusFail.setVisibility(View.VISIBLE);
            }
            fillData();
        } else {
            //编辑新的内容
            localVideoBean = VideoPushViewModel.getLocalContent(ApplicationBase.getAppContext());
            // With no saved draft, or a draft without a video file, there is nothing to restore,
            // so the picker opens.
            if (localVideoBean == null || localVideoBean.videoFile == null) {
                //没有本地保存的视频，直接弹出视频选择
                selectVideo();
            } else {
                //恢复上次保存的数据内容
                recoverData();
            }
        }
        // In the published and restored branches, fillData sets the title and description before
        // these watchers exist, so restored text is not checked by the 20-character title rule.
        setEditListener();
    }

    /**
     * 获取已选视频的上传凭证
     */
    private void getAuthToken() {
        // Requests an upload credential keyed by the file name and starts the upload only if the
        // credential is non-null. A null credential leaves the UI as it is. Each call adds another
        // observer to the LiveData it returns.
        viewModel.getVideoAuthBean(localVideoBean.videoFile.getName(), this).observe(this, videoAuthBean -> {
            if (videoAuthBean != null) {
                viewModel.uploadVideo(localVideoBean, new VideoPushViewModel.UploadListener() {
                    @Override
                    public void updateUploadProgress(int precent) {
                        // Every upload callback posts its UI work through runOnUiThread, so the
                        // callbacks may arrive on any thread.
                        runOnUiThread(() -> {
                            binding.videoUploadProgress.setVisibility(View.VISIBLE);
                            binding.videoUploadProgressText.setVisibility(View.VISIBLE);
                            // Shows the raw percent, e.g. 42 becomes "42%". The play icon stays
                            // hidden while the upload runs.
                            binding.videoUploadProgressText.setText(precent + "%");
                            binding.videoPlayIcon.setVisibility(View.GONE);
                        });

                    }

                    @Override
                    public void uploadStart() {
                        runOnUiThread(() -> {
                            binding.videoUploadProgress.setVisibility(View.VISIBLE);
                            binding.videoUploadProgressText.setVisibility(View.VISIBLE);
                            binding.videoUploadProgressText.setText("0%");
                            binding.videoPlayIcon.setVisibility(View.GONE);
                        });

                    }

                    @Override
                    public void uploadFail() {
                        runOnUiThread(() -> {
                            binding.videoUploadProgress.setVisibility(View.GONE);
                            binding.videoUploadProgressText.setVisibility(View.VISIBLE);
                            // After a failure the play icon stays hidden. publishContent checks
                            // that icon, so publishing is blocked until a new upload succeeds.
                            binding.videoUploadProgressText.setText("上传失败");
                            binding.videoPlayIcon.setVisibility(View.GONE);
                        });

                    }

                    @Override
                    public void uploadSuccess() {
                        runOnUiThread(() -> {
                            // The server video id is copied into the bean only here, from the
                            // credential the ViewModel kept. publishContent requires this id to be
                            // non-empty.
                            if (localVideoBean != null && viewModel.getVideoAuthBean() != null) {
                                localVideoBean.videoId = viewModel.getVideoAuthBean().videoId;
                            }
                            binding.videoUploadProgress.setVisibility(View.GONE);
                            binding.videoUploadProgressText.setVisibility(View.GONE);
                            binding.videoPlayIcon.setVisibility(View.VISIBLE);
                        });
                    }
                });
            }
        });
    }


    /**
     * 填充展示数据
     */
    private void fillData() {
        binding.videoThumbs.setVisibility(View.VISIBLE);
        binding.selectVideoView.setVisibility(View.GONE);
        // With no cover URL, the local thumbnail is loaded by its media id and its bitmap size is
        // saved as the video size. With a cover URL, the saved size is used to size the view.
        if (TextUtils.isEmpty(localVideoBean.frontCoverImg)) {
            Bitmap bitmap = FileUtils.getVideoThumbsByVideoId(ApplicationBase.getAppContext(), localVideoBean.localVideoId);
            if (bitmap != null) {
                binding.videoThumbs.setImageBitmap(bitmap);
                localVideoBean.videoWidth = bitmap.getWidth();
                localVideoBean.videoHeight = bitmap.getHeight();
            }
        } else {
            // Landscape: the width is fixed at 225dp and the height is scaled to match, capped at
            // 170dp. At density 1, a 1920x1080 video gives h = 225/1920*1080 = 126, so the view is
            // 225x126.
            if (localVideoBean.videoWidth > localVideoBean.videoHeight) {
                int maxWidth = UIUtils.dip2px(225);
                int maxHeight = UIUtils.dip2px(170);
                int h = (int) (((float) maxWidth / localVideoBean.videoWidth) * localVideoBean.videoHeight);
                int heightShow = Math.min(maxHeight, h);
                binding.videoThumbs.getLayoutParams().width = maxWidth;
                binding.videoThumbs.getLayoutParams().height = heightShow;
            } else {
                int maxWidth = UIUtils.dip2px(225);
                int maxHeight = UIUtils.dip2px(170);
                int w = (int) (((float) maxWidth / localVideoBean.videoHeight) * localVideoBean.videoWidth);
                int widthShow = Math.min(maxHeight, w);
                binding.videoThumbs.getLayoutParams().width = widthShow;
                binding.videoThumbs.getLayoutParams().height = maxWidth;
            }
            AgentImage.show(binding.videoThumbs, localVideoBean.frontCoverImg);

        }

        binding.videoUploadProgressText.setVisibility(View.GONE);
        binding.videoUploadProgress.setVisibility(View.GONE);
        // The play icon is shown only once an uploaded video id exists. publishContent relies on
        // this visibility.
        if (TextUtils.isEmpty(localVideoBean.videoId)) {
            binding.videoPlayIcon.setVisibility(View.GONE);
        } else {
            binding.videoPlayIcon.setVisibility(View.VISIBLE);
        }
        binding.videoTitle.setText(localVideoBean.videoTitle);
        binding.videoDescrption.setText(localVideoBean.videoDescrption);
        setLocationInfo(localVideoBean.poiBean);
        setTagInfo(localVideoBean.seletedTags);
    }

    /**
     * 设置所在位置
     */
    private void setLocationInfo(PoiBean poiBean) {
        if (localVideoBean != null) {
            // Stores the value even when it is null, which clears the location. Does nothing while
            // there is no bean.
            localVideoBean.poiBean = poiBean;
            if (poiBean != null) {
                binding.videoPoiLocation.setText(poiBean.name);
                // The icon and text switch between a chosen place name and the required-field
                // hint.
                binding.videoPoiLocationIcon.setBackgroundResource(R.drawable.ic_studio_locate_light);
            } else {
                binding.videoPoiLocation.setText("所在位置(必填)");
                binding.videoPoiLocationIcon.setBackgroundResource(R.drawable.ic_release_locate_icon);
            }
        }
    }

    /**
     * 设置标签
     */
    private void setTagInfo(ArrayList<ContentTag.Tag> tags) {
        if (localVideoBean != null) {
            // A null or empty list also clears the tags and brings back the add-tag hint.
            localVideoBean.seletedTags = tags;
            if (DataUtils.isEmptyList(tags)) {
                binding.videoPoiTagsName.setText("添加标签");
                binding.videoPoiTagsTip.setVisibility(View.VISIBLE);
                binding.videoPoiTagIcon.setBackgroundResource(R.drawable.ic_release_label_icon);
            } else {
                binding.videoPoiTagsName.setText(getTagNames());
                binding.videoPoiTagsTip.setVisibility(View.GONE);
                binding.videoPoiTagIcon.setBackgroundResource(R.drawable.ic_release_label_light);
            }
        }
    }

    /**
     * 获取标签名称
     */
    private String getTagNames() {
        StringBuilder names = new StringBuilder();
        // Joins the tag names with "、" and then removes the one trailing separator, so tags A and
        // B become "A、B". An empty list gives "".
        for (ContentTag.Tag tag : localVideoBean.seletedTags) {
            names.append(tag.tagName);
            names.append("、");
        }
        if (names.length() > 0) {
            names.deleteCharAt(names.length() - 1);
        }
        return names.toString();
    }

    /**
     * 跳转选视频
     */
    private void selectVideo() {
        // Picks from the external video collection. A cancelled pick with no bean closes the
        // screen; see onActivityResult.
        Intent sintent = new Intent(Intent.ACTION_PICK, null);
        sintent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
        startActivityForResult(sintent, SELECT_VIDEO_CODE);
    }

    /**
     * 页面回退提示
     */
    private void finishAlertTip() {
        // The prompt appears only for a new draft that already has a video file. Edited published
        // content, or a draft with no video, just closes.
        if (localVideoBean != null && localVideoBean.videoFile != null && publishedContent == null) {
            new AlertDialog.Builder(this)
                    .setMessage("将这次编辑的内容保留吗？")
                    .setPositiveButton("保留", (dialog, which) -> {
                        saveData();
                    })
                    .setNegativeButton("不保留", (dialog, which) -> {
                        // Discarding deletes the stored local draft before closing. Keeping calls
                        // saveData, which also finishes.
                        VideoPushViewModel.deleteLocalVideoFile(ApplicationBase.getAppContext());
                        finish();
                    }).show();
        } else {
            finish();
        }
    }

    /**
     * 视频发布信息本地化处理
     */
    private void saveData() {
        if (localVideoBean != null) {
            // The edit fields are not bound to the bean, so their current text is copied in before
            // the bean is saved.
            localVideoBean.videoTitle = binding.videoTitle.getText().toString();
            localVideoBean.videoDescrption = binding.videoDescrption.getText().toString();
            VideoPushViewModel.saveContentToLocal(ApplicationBase.getAppContext(), localVideoBean);
        }
        finish();
    }

    /**
     * 发布内容，并跳转列表页
     */
    private void publishContent() {
        // Checks run in order: description, uploaded video, then location. The first failure shows
        // a toast and stops. The title and tags are optional.
        if (TextUtils.isEmpty(binding.videoDescrption.getText().toString())) {
            ToastUtils.showToast("请填写描述");
            return;
        }
        // isShown is false while uploading, after a failure, or when any ancestor view is hidden,
        // so a video id alone is not enough.
        if (localVideoBean == null || TextUtils.isEmpty(localVideoBean.videoId) || !binding.videoPlayIcon.isShown()) {
            ToastUtils.showToast("请上传视频");
            return;
        }
        if (localVideoBean.poiBean == null || TextUtils.isEmpty(localVideoBean.poiBean.name)) {
            ToastUtils.showToast("请选择所在位置");
            return;
        }
        localVideoBean.videoTitle = binding.videoTitle.getText().toString();
        localVideoBean.videoDescrption = binding.videoDescrption.getText().toString();
        // The observer does not read publishStatus. On any emitted value it deletes the local
        // draft and goes to the list screen.
        viewModel.publishContent(localVideoBean, this).observe(this, publishStatus -> {
            VideoPushViewModel.deleteLocalVideoFile(ApplicationBase.getAppContext());
            Intent intent = new Intent(VideoPublishActivity.this, PublishContentListActivity.class);
            // With CLEAR_TOP, an existing list screen in the task is brought forward and the
            // screens above it are removed.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        });
    }


    /**
     * 删除已选视频
     */
    private void deleteVideo() {
        if (localVideoBean != null) {
            // Clears only the video-related fields. Title, description, location and tags stay, so
            // a new pick keeps them.
            localVideoBean.videoId = "";
            localVideoBean.videoFile = null;
            localVideoBean.localVideoId = 0;
            localVideoBean.duration = 0;
            localVideoBean.lng = 0;
            localVideoBean.lat = 0;
            // Returns the view to its empty state: the select area is visible and the thumbnail,
            // progress and play icon are hidden.
            binding.videoThumbs.setImageBitmap(null);
            binding.selectVideoView.setVisibility(View.VISIBLE);
            binding.videoUploadProgress.setVisibility(View.GONE);
            binding.videoUploadProgressText.setVisibility(View.GONE);
            binding.videoPlayIcon.setVisibility(View.GONE);
            binding.videoThumbs.setVisibility(View.GONE);
        }
    }

    /**
     * 恢复上次保存的数据
     */
    private void recoverData() {
        // A restored draft with a file but no video id never finished uploading, so the upload is
        // started again.
        if (localVideoBean.videoFile != null && TextUtils.isEmpty(localVideoBean.videoId)) {
            getAuthToken();
        }
        fillData();
    }

    /**
     * 视频描述、标题输入相关监听
     */
    private void setEditListener() {
        // Treats the keyboard as open when the hidden strip below the visible frame is more than a
        // third of the root height. For example, a root of 2400 and r.bottom of 1500 give 900,
        // which is more than 800, so it counts as visible.
        binding.videoDescrption.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int screenHeight = getWindow().getDecorView().getRootView().getHeight();
            // r.bottom is the position above soft keypad or device button.
            // if keypad is shown, the r.bottom is smaller than that before.
            int keypadHeight = screenHeight - r.bottom;
            keyboardVisible = keypadHeight > screenHeight / 3;
            // The counter shows only while the keyboard is up and the description has focus.
            // Otherwise it is INVISIBLE and keeps its layout space.
            if (keyboardVisible && binding.videoDescrption.hasFocus()) {
                binding.inputCountText.setText(binding.videoDescrption.getText().length() + "/500");
                binding.inputCountText.setVisibility(View.VISIBLE);
            } else {
                binding.inputCountText.setVisibility(View.INVISIBLE);
            }
        });
        binding.videoDescrption.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // On focus loss, or focus gained before the keyboard is up, the counter is set to
                // GONE. The layout listener may show it again later.
                if (view == binding.videoDescrption && b && keyboardVisible) {
                    binding.inputCountText.setVisibility(View.VISIBLE);
                    binding.inputCountText.setText(binding.videoDescrption.getText().length() + "/500");
                } else {
                    binding.inputCountText.setVisibility(View.GONE);
                }
            }
        });
        binding.videoTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Cuts the title to 20 characters and moves the cursor to the end. The setText
                // call fires this watcher again, but the length is then 20, so it does not loop.
                if (editable.length() > 20) {
                    ToastUtils.showToast("标题不超过20个字");
                    CharSequence charSequence = editable.toString().substring(0, 20);
                    binding.videoTitle.setText(charSequence);
                    binding.videoTitle.setSelection(charSequence.length());
                }
            }
        });
        binding.videoDescrption.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Refreshes the counter on every edit, even while it is hidden. The 500 appears
                // only as display text here.
                binding.inputCountText.setText(editable.length() + "/500");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are matched by request code. Unknown codes and cancelled results make no change,
        // except for the first case.
        switch (requestCode) {
            case SELECT_VIDEO_CODE:
                if (resultCode == RESULT_OK) {
                    // Assumes a RESULT_OK pick always carries data with a Uri.
                    handleVideoInfo(data.getData());
                } else {
                    // A cancelled pick when nothing is being edited closes the screen, because it
                    // has no content to show.
                    if (localVideoBean == null) {
                        finish();
                    }
                }
                break;
            case PREVIEW_VIDEO_CODE:
                if (resultCode == RESULT_OK) {
                    // RESULT_OK from the preview screen deletes the selected video here.
                    deleteVideo();
                }
                break;
            case SELECT_LOCATION_CODE:
                if (resultCode == RESULT_OK) {
                    Serializable poiBean = data.getSerializableExtra("key_poi");
                    // A missing "key_poi" extra clears the location.
                    setLocationInfo(poiBean != null ? (PoiBean) poiBean : null);
                }
                break;
            case SELECT_TAG_CODE:
                if (resultCode == RESULT_OK) {
                    Serializable tagList = data.getSerializableExtra("selected_tags");
                    // An unchecked cast of the returned extra. A missing extra clears the tags.
                    setTagInfo(tagList != null ? (ArrayList<ContentTag.Tag>) tagList : null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 处理选中视频文件信息
     */
    private void handleVideoInfo(final Uri videoUrl) {
        // The loading dialog stays up until getLocalVideoBean emits, and it closes on every
        // outcome.
        showLoading("视频处理中...");
        viewModel.getLocalVideoBean(videoUrl).observe(VideoPublishActivity.this, newLocalVideoBean -> {
            closeLoading();
            if (newLocalVideoBean != null) {
                // A bean without a file returns quietly, with no toast and no upload.
                if (newLocalVideoBean.videoFile == null) {
                    return;
                }
                // When a bean exists, only the video fields are replaced, so the location and tags
                // stay. The cover is cleared so fillData uses the local thumbnail path.
                if (localVideoBean != null) {
                    localVideoBean.frontCoverImg = "";
                    localVideoBean.videoFile = newLocalVideoBean.videoFile;
                    localVideoBean.displayName = newLocalVideoBean.displayName;
                    localVideoBean.localVideoId = newLocalVideoBean.localVideoId;
                    localVideoBean.duration = newLocalVideoBean.duration;
                    localVideoBean.lng = newLocalVideoBean.lng;
                    localVideoBean.lat = newLocalVideoBean.lat;
                } else {
                    localVideoBean = newLocalVideoBean;
                }
                // Text is copied from the fields first, because fillData below writes the bean's
                // title and description back into them.
                localVideoBean.videoTitle = binding.videoTitle.getText().toString();
                localVideoBean.videoDescrption = binding.videoDescrption.getText().toString();
                // The upload starts before fillData. fillData hides the progress views, and the
                // upload callbacks show them again.
                getAuthToken();
                fillData();
            } else {
                ToastUtils.showToast("选择视频异常，请重新选择");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The system back press goes through the same keep-or-discard prompt as the toolbar
        // button.
        finishAlertTip();
    }

    @Override
    public void onDestroy() {
        if (viewModel != null) {
            // stopUpload is called on the ViewModel before the activity is torn down, while the
            // binding views still exist.
            viewModel.stopUpload();
        }
        super.onDestroy();
    }
}
