/*
 * Headless fragment that lets the user take a photo or choose album images, can crop one image to
 * a square, and uploads an image file. showOfPick builds the camera/album chooser and stores the
 * pick listener. The camera, album and crop screens are started on the host activity, and their
 * results come back through onActivityResult. That method hands paths to onPickListener, or for
 * crops to onCropListener. The showOfAvatar and showOfUpload helpers chain the steps: pick one
 * path, optionally crop it, then uploadImage copies it into the cache directory, compresses it,
 * sends it through UploadHelper and reports progress on an UploadImageBean.
 */
package com.drasavan.guide.business.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garravex.mobile.permission.OnObserverPermissionListener;
import com.garravex.mobile.permission.PermissionUtils;
import com.drasavan.guide.common.widget.ChooseDialog;
import com.drasavan.guide.base.core.ApplicationBase;
import com.drasavan.guide.core.base.BaseFragment;
import com.cyverix.devkit.net.helper.UploadHelper;
import com.drasavan.guide.core.utils.File10Helper;
import com.drasavan.guide.core.utils.FileProviderTools;
import com.drasavan.guide.core.utils.FileUtil;
import com.cyverix.devkit.utils.HLog;
import com.drasavan.guide.core.utils.ToastUtils;
import com.drasavan.guide.data.bean.UploadImageBean;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import com.garravex.mobile.album.AlbumPicker;

/**
 * Must be attached to an activity before any show, crop or upload call, because they use
 * getActivity, getContext or the application cache directory.
 */
public class PickPicturesFragment extends BaseFragment {
    /**
     * Default album limit, used when showOfPick receives a null maxPickSize.
     */
    public static final int UPLOAD_MAX_SIZE = 9;
    /**
     * Request codes matched in onActivityResult to tell camera and album results apart;
     * UCrop.REQUEST_CROP is the third case there.
     */
    private static final int REQUEST_CAPTURE = 10;
    private static final int REQUEST_PICK = 11;
    private ChooseDialog upPicDialog;
    /**
     * Set when camera permission is granted and read again when the capture result arrives, so
     * both steps build the same cache path.
     */
    private String imageCaptureName;
    private int pickMaxSize;

    private OnPickListener onPickListener;
    /**
     * Kept apart from onPickListener: cropPhoto sets it, and only the UCrop result case reads it.
     */
    private OnPickSingleListener onCropListener;

    public static PickPicturesFragment newInstance() {
        PickPicturesFragment fragment = new PickPicturesFragment();
        return fragment;
    }

    /**
     * 执行拍照
     */
    private void onImageCapture() {
        // The camera starts only once PermissionUtils reports the permission as allowed. A plain
        // denial shows a toast, and a permanent denial calls PermissionUtils.showPromptDialog
        // instead.
        PermissionUtils.getPermission(getActivity(), Manifest.permission.CAMERA, new OnObserverPermissionListener() {

            @Override
            public void onAllowed(Context context, @NonNull String permission, @NonNull String permissionName) {
                // Timestamped name, so each capture writes a new cache file; for example, millis
                // 123 gives "guide123.jpg".
                imageCaptureName = String.format("guide%1$s.jpg", System.currentTimeMillis());
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // EXTRA_OUTPUT tells the camera app to write the full image to this provider URI,
                // rather than returning it in the result intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderTools.getProviderUri(new File(ApplicationBase.getAppContext().getCacheDir(), imageCaptureName)));
                // Started on the activity, not the fragment, so the result reaches this fragment's
                // onActivityResult only if the host activity passes it on.
                getActivity().startActivityForResult(intent, REQUEST_CAPTURE);
            }

            @Override
            public void onDeny(Context context, @NonNull String permission, @NonNull String permissionName) {
                ToastUtils.showToast("操作失败，请允许应用使用摄像头");
            }

            @Override
            public void onDenyAndNeverAsk(Context context, @NonNull String permission, @NonNull String permissionName) {
                PermissionUtils.showPromptDialog(context, permissionName);
            }
        });
    }


    /**
     * Starts a UCrop session for one image and stores the listener for its result. Any exception
     * while preparing is only logged, and that listener is then never called.
     */
    public void cropPhoto(String fileName, OnPickSingleListener listener) {
        try {
            onCropListener = listener;
            // 裁剪图片
            File inputFile = new File(fileName);
            // An image outside the cache directory is first copied into it under a timestamp name
            // such as "123.png". A bare file name with no parent directory throws here and is
            // caught below.
            if (!inputFile.getParentFile().equals(ApplicationBase.getAppContext().getCacheDir())) {
                inputFile = File10Helper.INSTANCE.saveSelfFile(fileName, System.currentTimeMillis() + ".png");
            }
            // The output name has no extension, for example "gappNewCropPicName123"; the JPEG
            // option below sets its format.
            File outFile = new File(ApplicationBase.getAppContext().getCacheDir(),
                    "gappNewCropPicName" + System.currentTimeMillis());
            UCrop.Options options = new UCrop.Options();
            options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
            // Square crop capped at 200 by 200 pixels; the result comes back as
            // UCrop.REQUEST_CROP.
            UCrop.of(Uri.fromFile(inputFile), Uri.fromFile(outFile))
                    .withAspectRatio(1, 1)
                    .withOptions(options)
                    .withMaxResultSize(200, 200)
                    .start(getActivity());
        } catch (Exception e) {
            HLog.e("剪切图片出错", e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results for every request code are dropped without calling any
        // listener.
        if (resultCode != Activity.RESULT_OK) return;


        switch (requestCode) {
            case REQUEST_CAPTURE:
                // The name is empty when no capture was started from this instance, so there is no
                // file to report.
                if (TextUtils.isEmpty(imageCaptureName)) return;
                String path = new File(ApplicationBase.getAppContext().getCacheDir(), imageCaptureName).getAbsolutePath();
                // The single capture is wrapped in a one-element list, so pick listeners handle
                // camera and album results the same way.
                List<String> list = new ArrayList<>();
                list.add(path);
                if (onPickListener != null) {
                    onPickListener.onPicked(list);
                }
                break;
            case REQUEST_PICK:
                // The album picker returns its paths under this extra key; the list is passed on
                // as it is, even when null.
                ArrayList<String> result = data.getStringArrayListExtra("KEY_OUTPUT_IMAGE_PATH_LIST");
                if (onPickListener != null) {
                    onPickListener.onPicked(result);
                }
                break;
            case UCrop.REQUEST_CROP:
                // UCrop returns a file URI. Converting it through java.net.URI gives the absolute
                // path for the crop listener; a malformed URI only prints a stack trace, and the
                // listener is not called.
                final Uri resultUri = UCrop.getOutput(data);
                try {
                    File file = new File(new URI(resultUri.toString()));
                    if (onCropListener != null) {
                        onCropListener.onPicked(file.getAbsolutePath());
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Blank view: the fragment shows no UI of its own and only starts screens and receives
        // their results.
        return new View(getContext());
    }

    @Override
    public void onDestroy() {
        // Dismisses the chooser if it is still showing, so it is not left on screen after the
        // fragment is destroyed.
        if (upPicDialog != null && upPicDialog.isShowing()) {
            upPicDialog.dismiss();
            upPicDialog = null;
        }
        super.onDestroy();
    }

    public void setOnPickListener(OnPickListener listener) {
        onPickListener = listener;
    }

    /**
     * Picks one image, crops it square, then uploads the crop, sending events to both listeners
     * through UploadPicture.
     */
    public void showOfAvatar(OnUploadListener listener, OnUploadUpdateListener listener2) {
        showOfPick(path -> {
            cropPhoto(path, new OnPickSingleListener() {
                @Override
                public void onPicked(String path) {
                    uploadImage(path, new UploadPicture(listener, listener2));
                }
            });
        });
    }

    /**
     * Same pick, crop and upload chain, reporting to one upload listener only.
     */
    public void showOfAvatar(OnUploadListener listener) {
        showOfPick(path -> {
            cropPhoto(path, new OnPickSingleListener() {
                @Override
                public void onPicked(String path) {
                    uploadImage(path, listener);
                }
            });
        });
    }

    /**
     * 弹出选择
     */
    public void showOfPick(OnPickSingleListener listener) {
        // Limits the picker to one image; PickSinglePicture then forwards just the first path.
        showOfPick(1, new PickSinglePicture(listener));
    }

    /**
     * 弹出选择，并且上传
     */
    public void showOfUpload(OnUploadListener listener, OnUploadUpdateListener listener2) {
        // Picks one image and uploads it uncropped, fanning events out through UploadPicture.
        showOfPick(path -> uploadImage(path, new UploadPicture(listener, listener2)));
    }

    /**
     * 直接上传指定图片
     *
     * @param path      本地图片地址
     * @param listener  上传状态监听
     * @param listener2 UploadImageBean状态监听
     */
    public void uploadImage(String path, OnUploadListener listener, OnUploadUpdateListener listener2) {
        uploadImage(path, new UploadPicture(listener, listener2));
    }

    /**
     * 弹出选择
     */
    public void showOfPick(Integer maxPickSize, OnPickListener listener) {
        // Replaces any earlier listener, so only the latest showOfPick call receives results.
        setOnPickListener(listener);
        // For example, null gives 9 and 1 gives 1.
        pickMaxSize = maxPickSize == null ? UPLOAD_MAX_SIZE : maxPickSize;
        // Each call builds a new chooser and overwrites the reference, so onDestroy can dismiss
        // only the latest one.
        upPicDialog = new ChooseDialog(getContext());
        upPicDialog.setItemTitle("拍照", "从手机相册选择");
        upPicDialog.setOnClickItemListener(new ChooseDialog.OnClickItemListener() {
            @Override
            public void onClickItem1() {
                onImageCapture();
                upPicDialog.dismiss();
            }

            @Override
            public void onClickItem2() {
                AlbumPicker.pick(getActivity(), REQUEST_PICK, pickMaxSize);
                upPicDialog.dismiss();
            }
        });
        upPicDialog.show();
    }

    /**
     * 弹出选择，并且上传
     */
    public void showOfUpload(OnUploadListener listener) {
        showOfPick(path -> {
            uploadImage(path, listener);
        });
    }

    /**
     * 直接上传指定图片
     *
     * @param path     本地图片地址
     * @param listener 上传状态监听
     */
    public void uploadImage(String path, OnUploadListener listener) {
        // With no listener, nothing is copied or uploaded.
        if (listener == null) return;

        File file = new File(path);
        // Same cache-copy rule as cropPhoto, using a timestamp ".png" name.
        if (!file.getParentFile().equals(ApplicationBase.getAppContext().getCacheDir())) {
            file = File10Helper.INSTANCE.saveSelfFile(path, System.currentTimeMillis() + ".png");
        }
        // The bean starts in NORMAL status with no remote path. The same object is later updated
        // on success or failure.
        UploadImageBean uploadImageBean = new UploadImageBean(file.getPath(), null, UploadImageBean.UploadStatus.NORMAL);
        // onStart fires before the existence check, so a missing file gets onStart and no later
        // callback.
        listener.onStart(file.getPath(), uploadImageBean);
        if (!file.exists()) return;
        // Falls back to the uncompressed file when the compressed one does not exist.
        File compress = FileUtil.compressImageFile(ApplicationBase.getAppContext(), file);
        if (compress.exists()) file = compress;
        UploadHelper.get().upload(file, new UploadHelper.UploadListener() {
            @Override
            public void onFailure(String code, Throwable t) {
                // The bean is updated before the listener runs, so UploadPicture's onUpdate sees
                // the final status.
                uploadImageBean.onFailure();
                listener.onFailure(code, t, uploadImageBean);
            }

            @Override
            public void onSuccess(String path) {
                uploadImageBean.onSuccess(path);
                listener.onSuccess(path, uploadImageBean);
            }
        });
    }

    public interface OnPickSingleListener {
        void onPicked(String path);
    }

    public interface OnPickListener {
        void onPicked(List<String> paths);
    }

    public interface OnUploadListener {
        void onStart(String path, UploadImageBean bean);

        void onSuccess(String urlPath, UploadImageBean bean);

        void onFailure(String code, Throwable t, UploadImageBean bean);
    }

    public interface OnUploadUpdateListener {
        void onUpdate(UploadImageBean bean);
    }


    public static class PickSinglePicture implements OnPickListener {
        public OnPickSingleListener listener;

        public PickSinglePicture(OnPickSingleListener listener) {
            this.listener = listener;
        }


        @Override
        public void onPicked(List<String> paths) {
            // For example, ["a.jpg", "b.jpg"] delivers "a.jpg"; a null or empty list calls
            // nothing.
            if (listener != null && paths != null && paths.size() > 0) {
                listener.onPicked(paths.get(0));
            }
        }
    }

    /**
     * Sends each upload event to both listeners, either of which may be null; the update listener
     * receives only the bean.
     */
    public static class UploadPicture implements OnUploadListener {
        public OnUploadListener onUploadListener;
        public OnUploadUpdateListener onUploadUpdateListener;

        public UploadPicture(OnUploadListener onUploadListener, OnUploadUpdateListener onUploadUpdateListener) {
            this.onUploadListener = onUploadListener;
            this.onUploadUpdateListener = onUploadUpdateListener;
        }

        @Override
        public void onStart(String path, UploadImageBean bean) {
            if (onUploadListener != null) {
                onUploadListener.onStart(path, bean);
            }
            if (onUploadUpdateListener != null) {
                onUploadUpdateListener.onUpdate(bean);
            }
        }

        @Override
        public void onSuccess(String urlPath, UploadImageBean bean) {
            if (onUploadListener != null) {
                onUploadListener.onSuccess(urlPath, bean);
            }
            if (onUploadUpdateListener != null) {
                onUploadUpdateListener.onUpdate(bean);
            }
        }

        @Override
        public void onFailure(String code, Throwable t, UploadImageBean imageBean) {
            if (onUploadListener != null) {
                onUploadListener.onFailure(code, t, imageBean);
            }
            if (onUploadUpdateListener != null) {
                onUploadUpdateListener.onUpdate(imageBean);
            }
        }
    }
}
