/*
 * Drives publishing a video post: it turns a picked Uri into a local file, requests upload
 * credentials, uploads the file in parts through the l3 uploader, then sends the post's text, tags
 * and place to the server as a new post or as an edit of an existing one. A draft LocalVideoBean
 * can be serialized to and read back from a per-user private file through the static helpers. The
 * videoAuthBean field carries credentials from getVideoAuthBean(String, LoadingBehavior) into
 * uploadVideo and its callbacks, so that request must deliver before an upload can start.
 * uploadSuccess is cleared when an upload starts and set when it succeeds or when an existing post
 * is loaded through convertData.
 */
package com.drasavan.guide.business.my.viewmodel;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.drasavan.guide.common.utils.FileUtils;
import com.drasavan.guide.common.widget.LoadingBehavior;
import com.drasavan.guide.composite.utils.StatisticUtils;
import com.drasavan.guide.base.core.ApplicationBase;
import com.drasavan.guide.core.application.MyApplication;
import com.drasavan.guide.core.base.BaseViewModel;
import com.drasavan.guide.core.net.NetManager;
import com.drasavan.guide.core.net.Transformer;
import com.drasavan.guide.core.utils.DataUtils;
import com.drasavan.guide.data.api.IVideoSerivce;
import com.drasavan.guide.data.api.params.ContentPublishParams;
import com.drasavan.guide.data.bean.ContentTag;
import com.drasavan.guide.data.bean.LocalVideoBean;
import com.drasavan.guide.data.bean.PoiBean;
import com.drasavan.guide.data.bean.PublishContentBean;
import com.drasavan.guide.data.bean.VideoAuthBean;
import com.drasavan.guide.data.UserLocal;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import l3.FileUploader;
import l3.UploadCallback;
import l3.Uploader;

import androidx.lifecycle.MutableLiveData;

import org.json.JSONObject;

import e3.Logger;
import r3.UploadFileInfo;

public class VideoPushViewModel extends BaseViewModel {

    /**
     * Prefix of the private draft file name; the current user id is appended so each user has a
     * separate draft, e.g. user 42 uses local_file_42.
     */
    public static final String LOCAL_VIDEO_PREFIX = "local_file_";
    /**
     * Credentials and target for the current upload; set by getVideoAuthBean, replaced by
     * updateVideoAuthBean when the token expires, and read by the upload callbacks at the moment
     * they run.
     */
    public VideoAuthBean videoAuthBean;
    /**
     * Uploader for the latest upload, kept so stopUpload and the token refresh can reach it; each
     * uploadVideo call replaces it with a new instance.
     */
    public Uploader uploader;
    private boolean uploadSuccess = false;


    public VideoPushViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * Removes the current user's draft file; Context.deleteFile returns false rather than throwing
     * when no draft exists, and any other exception is only printed.
     */
    public static void deleteLocalVideoFile(Context context) {
        try {
            String fileName = LOCAL_VIDEO_PREFIX + UserLocal.getUserId();
            context.deleteFile(fileName);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Reads back the draft written by saveContentToLocal for the current user, returning null when
     * the file is missing, unreadable or holds an object of another class, since the failed cast
     * is caught as well.
     */
    public static LocalVideoBean getLocalContent(Context context) {
        FileInputStream inputStream = null;
        ObjectInputStream inputStream1 = null;
        try {
            String fileName = LOCAL_VIDEO_PREFIX + UserLocal.getUserId();
            inputStream = context.openFileInput(fileName);
            inputStream1 = new ObjectInputStream(inputStream);
            return (LocalVideoBean) inputStream1.readObject();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (inputStream1 != null) {
                    inputStream1.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Builds the request body for publishContent from a draft; bean.poiBean must be non-null
     * because both place branches read it.
     */
    private ContentPublishParams getPublishParams(LocalVideoBean bean) {
        ContentPublishParams params = new ContentPublishParams();
        params.createUid = UserLocal.getStudioId();
        params.createUname = UserLocal.getStudioname();
        params.description = bean.videoDescrption;
        params.title = bean.videoTitle;
        params.expType = 1;
        params.tags = getTags(bean.seletedTags);
        params.videoId = bean.videoId;
        //没有poiId时提交新的POI信息，否则直接使用poiId
        if (TextUtils.isEmpty(bean.poiBean.poiId)) {
            ContentPublishParams.GPoiParam param = new ContentPublishParams.GPoiParam();
            param.poiAddress = bean.poiBean.address;
            param.locationStr = bean.poiBean.locationStr;
            param.poiName = bean.poiBean.name;
            param.poiSource = bean.poiBean.poiSource;
            param.poiSourceId = bean.poiBean.poiSourceId;
            param.systemType = bean.poiBean.systemType;
            params.poiAddParam = param;
        } else {
            params.poiId = bean.poiBean.poiId;
        }
        //如果是修改
        if (!TextUtils.isEmpty(bean.experienceID)) {
            params.experienceID = bean.experienceID;
        }
        return params;
    }

    /**
     * Joins the tag ids with commas for the request, e.g. ids 3 and 7 build "3,7," and the
     * trailing comma is then removed to give "3,7"; a list that DataUtils.isEmptyList reports as
     * empty gives an empty string.
     */
    private String getTags(List<ContentTag.Tag> taglibList) {
        if (DataUtils.isEmptyList(taglibList)) {
            return "";
        }
        StringBuilder tag = new StringBuilder();
        for (ContentTag.Tag data : taglibList) {
            tag.append(data.id).append(",");
        }
        if (tag.length() > 0) {
            tag.deleteCharAt(tag.length() - 1);
        }
        return tag.toString();
    }

    /**
     * Serializes the draft to the current user's private file; MODE_PRIVATE replaces any earlier
     * draft, and write errors, including a bean that cannot be serialized, are only printed.
     */
    public static void saveContentToLocal(Context context, LocalVideoBean bean) {
        FileOutputStream outputStream = null;
        ObjectOutputStream outputStream1 = null;
        try {
            String fileName = LOCAL_VIDEO_PREFIX + UserLocal.getUserId();
            outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            outputStream1 = new ObjectOutputStream(outputStream);
            outputStream1.writeObject(bean);
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (outputStream1 != null) {
                    outputStream1.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    /**
     * Fills a draft from an already published post so it can be edited; uploadSuccess is set so
     * isUploadSuccess reports true and the copied videoId is used without a new upload.
     */
    public void convertData(PublishContentBean bean, LocalVideoBean localVideoBean) {
        uploadSuccess = true;
        localVideoBean.videoDescrption = bean.experienceDescription;
        localVideoBean.videoTitle = bean.title;
        localVideoBean.videoId = bean.videoId;
        PoiBean poiBean = new PoiBean();
        poiBean.poiId = bean.poiId;
        poiBean.name = bean.poiName;
        // Stored as "latitude,longitude", e.g. 31.2 and 121.5 give "31.2,121.5"; the lat and lng
        // fields below are narrowed to float.
        poiBean.locationStr = bean.poiLocationLatitude + "," + bean.poiLocationLongitude;
        localVideoBean.poiBean = poiBean;
        localVideoBean.lat = (float) bean.poiLocationLatitude;
        localVideoBean.lng = (float) bean.poiLocationLongitude;
        localVideoBean.frontCoverImg = bean.videoCoverImageUrl;
        localVideoBean.experienceID = bean.experienceID;
        // The video height and width are taken from the cover image dimensions.
        localVideoBean.videoHeight = bean.videoCoverImageHeight;
        localVideoBean.videoWidth = bean.videoCoverImageWidth;
    }

    /**
     * Resolves a picked video Uri to a File on MyApplication.executorService and returns LiveData
     * that receives the filled bean, or null if any step throws; postValue is used because this
     * work runs off the main thread.
     */
    public LiveData<LocalVideoBean> getLocalVideoBean(Uri uri) {
        MutableLiveData<LocalVideoBean> data = new MutableLiveData<>();
        MyApplication.executorService.execute(() -> {
            try {
                String path = FileUtils.getRealPathFromUri(ApplicationBase.getAppContext(), uri);
                LocalVideoBean videoBean = new LocalVideoBean();
                //取不到视频路径或路径下文件不存在时直接从Uri获取文件，否则把文件拷贝到沙盒
                File file = null;
                if (TextUtils.isEmpty(path)) {
                    file = FileUtils.getFileFromUri(ApplicationBase.getAppContext(), uri);
                } else {
                    File tempFile = new File(path);
                    if (tempFile.exists()) {
                        file = FileUtils.copyFileToSandBox(ApplicationBase.getAppContext(), tempFile);
                    } else {
                        file = FileUtils.getFileFromUri(ApplicationBase.getAppContext(), uri);
                    }
                }
                // Fills the display name and other metadata from the Uri into videoBean; if file
                // is still null when its name is needed, the exception is caught below and null is
                // posted.
                FileUtils.getVideoExtendInfoFromUri(ApplicationBase.getAppContext(), uri, videoBean);
                //如果从相册中拿到的展示名称为空
                if (TextUtils.isEmpty(videoBean.displayName)) {
                    //使用文件本身名称
                    videoBean.displayName = file.getName();
                }
                videoBean.videoFile = file;
                data.postValue(videoBean);
            } catch (Exception ex) {
                ex.printStackTrace();
                data.postValue(null);
            }
        });
        return data;
    }

    public VideoAuthBean getVideoAuthBean() {
        return videoAuthBean;
    }

    /**
     * True after convertData or a successful upload, false from the start of uploadVideo until it
     * succeeds.
     */
    public boolean isUploadSuccess() {
        return uploadSuccess;
    }


    /**
     * Sends the draft as a new post when experienceID is empty, otherwise as an update of that
     * post; both calls send the same params and the server response arrives through the returned
     * LiveData.
     */
    public LiveData<Object> publishContent(LocalVideoBean bean, LoadingBehavior loadingBehavior) {
        MutableLiveData<Object> data = new MutableLiveData<>();
        if (TextUtils.isEmpty(bean.experienceID)) {
            NetManager.of(IVideoSerivce.class).publishContent(getPublishParams(bean))
                    .compose(Transformer.setDefault(loadingBehavior))
                    .subscribe(data::setValue);
        } else {
            NetManager.of(IVideoSerivce.class).updatePublishContent(getPublishParams(bean))
                    .compose(Transformer.setDefault(loadingBehavior))
                    .subscribe(data::setValue);
        }
        return data;
    }


    /**
     * Stops the latest uploader; before the first uploadVideo call there is none and this does
     * nothing.
     */
    public void stopUpload() {
        if (uploader != null) {
            uploader.stop();
        }
    }

    /**
     * Fetches fresh upload credentials for the same videoId and hands the new uploadAuth to the
     * given uploader so it can continue; without an earlier videoAuthBean or uploader it does
     * nothing.
     */
    public void updateVideoAuthBean(Uploader uploader) {
        if (videoAuthBean == null || uploader == null) {
            return;
        }
        NetManager.of(IVideoSerivce.class).uploadVideoAuthBean(UserLocal.getUserId(), videoAuthBean.videoId)
                .compose(Transformer.setDefault())
                .subscribe(data -> {
                    // Replacing the field means later onUploadStarted calls also use the renewed
                    // credentials.
                    videoAuthBean = data;
                    uploader.refreshUploadAuth(videoAuthBean.uploadAuth);
                });
    }

    /**
     * Uploads the draft's video file with the credentials in videoAuthBean and returns silently
     * when there are none; localVideoBean.videoFile must be set, as getLocalVideoBean does.
     */
    public void uploadVideo(LocalVideoBean localVideoBean, UploadListener listener) {
        if (videoAuthBean == null) {
            return;
        }
        uploadSuccess = false;
        uploader = new FileUploader(ApplicationBase.getAppContext());
        uploader.setRecordEnabled(true);
        // Part size 1048576, which is 1024 × 1024.
        uploader.setPartSize(1048576L);
        uploader.setUploadFile(localVideoBean.videoFile.getPath(), null);
        UploadCallback uploadCallback = new UploadCallback() {
            @Override
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                Logger.info("onUploadStarted ------------- ");
                // Credentials and address are attached to each file when its upload starts, taken
                // from whatever videoAuthBean holds at that moment.
                uploader.setUploadAuthAndAddress(uploadFileInfo, videoAuthBean.uploadAuth,
                        videoAuthBean.uploadAddress);
                Logger.info(
                        "file path:" + uploadFileInfo.getFilePath() + ", endpoint: "
                                + uploadFileInfo.getEndpoint() + ", bucket:"
                                + uploadFileInfo.getBucket() + ", object:" + uploadFileInfo.getObject() + ", status:" + uploadFileInfo.getStatus()
                );
                if (listener != null) {
                    listener.uploadStart();
                }
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                Logger.debug("onProgress ------------------ "
                        + info.getFilePath() + " " + uploadedSize + " " + totalSize);
                // Percent of bytes sent, computed in float and then truncated, e.g. 3 of 4 gives
                // 75 and 1 of 3 gives 33.
                listener.updateUploadProgress((int) (((float) uploadedSize / totalSize) * 100));
            }

            @Override
            public void onUploadTokenExpired() {
                Logger.info("onExpired ------------- ");
                // Renews the credentials asynchronously; the uploader receives them through
                // refreshUploadAuth once the request returns.
                updateVideoAuthBean(uploader);
                try {
                    // Each callback logs a statistics event with a fixed code: 100000 on expiry,
                    // 100001 on retry, 100002 when a retry resumes, 200 on success, and the
                    // uploader's own code on failure.
                    JSONObject json = new JSONObject();
                    json.put("message", "key过期");
                    json.put("code", 100000);
                    StatisticUtils.eventOfAliLog("hbcVideoPublish", json);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onUploadRetry(String code, String message) {
                Logger.info("onUploadRetry ------------- ");
                try {
                    JSONObject json = new JSONObject();
                    json.put("message", "重试");
                    json.put("code", 100001);
                    StatisticUtils.eventOfAliLog("hbcVideoPublish", json);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onUploadRetryResume() {
                Logger.info("onUploadRetryResume ------------- ");
                try {
                    JSONObject json = new JSONObject();
                    json.put("message", "重试开始");
                    json.put("code", 100002);
                    StatisticUtils.eventOfAliLog("hbcVideoPublish", json);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }


            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                Logger.debug("onsucceed ------------------" + info.getFilePath());
                // Set before the listener is told, so isUploadSuccess already reports true inside
                // uploadSuccess.
                uploadSuccess = true;
                listener.uploadSuccess();
                try {
                    JSONObject json = new JSONObject();
                    json.put("message", "成功");
                    json.put("code", 200);
                    StatisticUtils.eventOfAliLog("hbcVideoPublish", json);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                Logger.info("onfailed ------------------ "
                        + info.getFilePath() + " " + code + " " + message);
                try {
                    JSONObject json = new JSONObject();
                    json.put("message", message);
                    json.put("code", code);
                    StatisticUtils.eventOfAliLog("hbcVideoPublish", json);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                listener.uploadFail();
            }
        };

        uploader.setUploadCallback(uploadCallback);
        uploader.start();
    }

    /**
     * Requests upload credentials for the named video and stores them in videoAuthBean, which
     * uploadVideo and updateVideoAuthBean rely on, before passing them to the returned LiveData.
     */
    public LiveData<VideoAuthBean> getVideoAuthBean(String videoName, LoadingBehavior loadingBehavior) {
        MutableLiveData<VideoAuthBean> data = new MutableLiveData<>();
        NetManager.of(IVideoSerivce.class).getVideoAuthBean(UserLocal.getUserId(), videoName)
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(data1 -> {
                    videoAuthBean = data1;
                    data.setValue(videoAuthBean);
                });
        return data;
    }


    /**
     * Upload events for the caller; progress is the percentage computed in onUploadProgress.
     */
    public interface UploadListener {
        void updateUploadProgress(int progress);

        void uploadFail();

        void uploadStart();

        void uploadSuccess();
    }


}
