/*
 * Shows a swipeable full-screen list of images and can save the visible one to the device gallery.
 * onCreate reads a Params object from the saved state or the intent extras, both under
 * "params_data", and inflates the binding before initView runs, because initView and the adapter
 * both read params and binding. Each page swipe goes through setIndicatorText, which updates the
 * "n/total" title and thisPoint. clickSave uses thisPoint to pick which entry to save. A local
 * path goes straight to flushMedia; a remote image is first downloaded by DownHelper into the
 * app's external "chat" folder.
 */
package com.drasavan.guide.composite.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoViewAttacher;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.drasavan.guide.base.core.ApplicationBase;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.core.net.helper.DownHelper;
import com.drasavan.guide.core.utils.LargerImageUtils;
import com.drasavan.guide.databinding.FgLargerImageBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class LargerImageActivity extends BaseActivity {
    /**
     * When this or its imageUrlList is null, initView closes the activity at once.
     */
    public Params params;
    public LargerImageAdapter mAdapter;
    private FgLargerImageBinding binding;
    /**
     * Zero-based index of the page on screen. setIndicatorText keeps it current, so clickSave
     * always saves the visible image.
     */
    private int thisPoint = 0;

    /**
     * Adds the file to the media store and broadcasts a scan so galleries pick it up. If either
     * step throws, the failure toast shows instead of the success toast.
     */
    private void flushMedia(File file) {
        // 最后通知图库更新
        try {
            MediaStore.Images.Media.insertImage(getContentResolver(),
                    file.getAbsolutePath(), null, null);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
            sendBroadcast(intent);
        } catch (Exception e) {
            ToastUtils.show("图片保存失败");
            return;
        }
        ToastUtils.show("图片保存成功");
    }

    /**
     * Returns without feedback when there is no data or the list is empty; otherwise the outcome
     * is reported only through the toasts.
     */
    public void clickSave() {
        if (params == null) {
            return;
        }

        if (params.imageUrlList == null || params.imageUrlList.isEmpty()) {
            return;
        }

        // isLocalPic applies to every entry here, while the adapter decides per entry by the
        // "http" prefix; the flag must match how the list was filled.
        if (params.isLocalPic) {
            File file = new File(params.imageUrlList.get(thisPoint));
            flushMedia(file);
        } else {
            // The name is the current time in milliseconds plus ".png", so repeated saves get
            // separate files unless two fall in the same millisecond.
            File file = new File(getExternalFilesDir("chat"), System.currentTimeMillis() + ".png");
            DownHelper.get().download(params.imageUrlList.get(thisPoint), file.getAbsolutePath(), new DownHelper.OnDownloadListener() {
                @Override
                public void onDownloadFailed() {
                    ToastUtils.show("图片保存失败");
                }

                @Override
                public void onDownloadSuccess() {
                    // The gallery insert happens only after the file is fully written; a failed
                    // download shows the failure toast and never reaches flushMedia.
                    flushMedia(file);
                }

                @Override
                public void onDownloading(int i) {
                }
            });
        }
    }

    /**
     * The adapter must be set before setCurrentItem, because the pager can only move to a position
     * the adapter reports. The total passed to the indicator is read once here, so it keeps that
     * count even if the list later changes and notifyDataSetChanged is called.
     */
    public void initView() {
        if (params == null || params.imageUrlList == null) {
            finish();
            return;
        }

        binding.button16.setVisibility(params.isEnableSave ? View.VISIBLE : View.GONE);

        mAdapter = new LargerImageAdapter();
        binding.largerImgPager.setAdapter(mAdapter);
        binding.largerImgPager.setCurrentItem(params.position);
        final int imgListSize = params.imageUrlList.size();
        // Seeds both the title and thisPoint for the opening page. For example, position 2 in a
        // list of 5 shows "3/5" and sets thisPoint to 2.
        setIndicatorText(params.position, imgListSize);
        binding.largerImgPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int ppositionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Without this, thisPoint would stay at the opening page and a save after swiping
                // would store the wrong image.
                setIndicatorText(position, imgListSize);
            }
        });
        binding.button16.setOnClickListener(view -> clickSave());
        binding.searchBackRl.setOnClickListener(view -> finish());
    }

    /**
     * Does nothing until initView has created the adapter.
     */
    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restored state takes precedence over the intent, so a recreated activity reuses the
        // Params saved in onSaveInstanceState.
        if (savedInstanceState != null) {
            params = (Params) savedInstanceState.getSerializable("params_data");
        } else {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                params = (Params) bundle.getSerializable("params_data");
            }
        }

        // The binding has to exist before initView, which sets views and listeners on it.
        binding = FgLargerImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).autoDarkModeEnable(true).init();
        initView();
    }

    /**
     * Only params is saved and thisPoint is not, so after recreation the pager reopens at
     * params.position rather than the last page viewed.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (params != null) {
            outState.putSerializable("params_data", params);
        }
    }

    /**
     * index is zero-based and is stored as is; the text shows it one-based against the total.
     */
    public void setIndicatorText(int index, int totel) {
        thisPoint = index;
        String result = String.format("%1$s/%2$s", "" + (index + 1), "" + totel);
        binding.largerImgTitle.setText(result);
    }

    /**
     * 大图的数据适配器
     */
    public class LargerImageAdapter extends PagerAdapter {
        /**
         * Only the enclosing activity creates this adapter. Every call reads the activity's params
         * directly, so params must be set before the adapter is attached.
         */
        private LargerImageAdapter() {
        }

        @Override
        public int getCount() {
            // An empty pager is shown when the list is null, instead of a crash.
            return params.imageUrlList == null ? 0 : params.imageUrlList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity comparison
            // is enough.
            return view == object;
        }

        /**
         * Every page gets a fresh ImageView with a PhotoViewAttacher for zoom. An empty path
         * leaves the view blank. Paths starting with "http", which includes "https", load as URLs;
         * anything else loads as a local file.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(imageView);
            // The attacher is created before the path check, so blank pages get one too.
            PhotoViewAttacher attacher = new PhotoViewAttacher(imageView);
            String path = params.imageUrlList.get(position);
            if (TextUtils.isEmpty(path)) {
                return imageView;
            }

            if (path.startsWith("http")) {
                // Loading with the application context ties the Glide request to the application's
                // lifecycle rather than this activity's.
                Glide.with(ApplicationBase.getAppContext()).load(path).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (resource == null) {
                            return false;
                        }
                        imageView.setImageDrawable(resource);
                        LargerImageUtils.fixImageView(attacher, resource);
                        // Returning true tells Glide the listener has handled the resource, so
                        // Glide does not set it on the target itself. This leaves the drawable and
                        // the fixImageView adjustment here as the only path.
                        return true;
                    }
                }).into(imageView);
            } else {
                Glide.with(ApplicationBase.getAppContext()).load(new File(path)).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (resource == null) {
                            return false;
                        }
                        imageView.setImageDrawable(resource);
                        LargerImageUtils.fixImageView(attacher, resource);
                        return true;
                    }
                }).into(imageView);
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view instantiateItem added, so pages swiped far away are released
            // from the container.
            container.removeView((View) object);
        }
    }

    /**
     * 传递数据的实体类
     */
    public static class Params implements Serializable {
        /**
         * A fixed id keeps Params readable from a Bundle across builds that change the class.
         */
        private static final long serialVersionUID = 9051594521016401622L;
        /**
         * When false, initView hides the save button.
         */
        public boolean isEnableSave = false;
        /**
         * Entries are URLs or local file paths; the adapter tells them apart by the "http" prefix.
         */
        public List<String> imageUrlList;
        /**
         * Zero-based index of the page shown first.
         */
        public int position;
        public boolean isLocalPic; // 是否保存本地图片
    }
}
