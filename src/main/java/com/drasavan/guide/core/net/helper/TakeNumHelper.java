/*
 * Lazily created singleton that hands out an OSS upload token together with a sequence number for
 * each getKey call. While the cached token is younger than 70% of its valid minutes, getKey
 * returns it with the next number. Otherwise it fetches a token from the version service, caches
 * it with the fetch time, resets the number to 0 and calls getKey again.
 */
package com.drasavan.guide.core.net.helper;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.drasavan.guide.core.net.ApiException;
import com.drasavan.guide.core.net.CCNetCallback;
import com.drasavan.guide.core.net.ErrorListener;
import com.cyverix.devkit.net.helper.OssTokenBean;
import com.drasavan.guide.core.net.NetManager;
import com.cyverix.devkit.utils.HLog;
import com.drasavan.guide.data.api.IVersionService;

/**
 * Description: 获取上传 ali oss 凭证工具类
 */
public class TakeNumHelper {
    private int equence = 0;//阿里云上传的时候，需要保证每个文件名是唯一的,文件自增长序号

    private long getTime = 0;//阿里云凭证获取的时间
    private OssTokenBean ossTokenBean;

    //尝试次数，达到 2 次后不再请求凭证
    private int current = 0;

    private volatile static TakeNumHelper instance;

    private TakeNumHelper() {

    }

    /**
     * Double-checked locking; the volatile field makes the published instance visible to other
     * threads.
     */
    public static TakeNumHelper getInstance() {
        if (instance == null) {
            synchronized (TakeNumHelper.class) {
                if (instance == null) {
                    instance = new TakeNumHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 获取上传凭证
     */
    private void getUploadToken(final KeyBackListener keyBackListener) {
        if (current < 2) {
            IVersionService versionService = NetManager.of(IVersionService.class);
            // Because this is a CCNetCallback, server codes that ServerCodeHandler handles itself
            // never reach onFail.
            versionService.ossUploadInfo().enqueue(new CCNetCallback<OssTokenBean>(new ErrorListener() {
                @Override
                public void onHttpError(ApiException e) {
                    // Errors with an empty message are dropped, so the listener may get neither
                    // callback.
                    if (keyBackListener != null && !TextUtils.isEmpty(e.getMessage())) {
                        keyBackListener.onFail(e.getMessage());
                    }
                }

                @Override
                public void onServerError(ApiException e) {
                    if (keyBackListener != null && !TextUtils.isEmpty(e.getMessage())) {
                        keyBackListener.onFail(e.getMessage());
                    }
                }
            }) {

                @Override
                public void onResult(OssTokenBean result) {
                    if (result != null) {
                        // A fresh token restarts the sequence at 0 unless a valid one is already
                        // held, and getKey then hands out the next key at once.
                        if (!isValidate()) {
                            getTime = System.currentTimeMillis();
                            ossTokenBean = result;
                            equence = 0;
                        }
                        getKey(keyBackListener);
                    }
                }
            });
        }
    }

    /**
     * 凭证已获取且已过时间小于有效时长的 70% 时视为有效
     *
     * @return 阿里云凭证必要条件校验
     */
    private boolean isValidate() {
        long useTime = System.currentTimeMillis() - getTime;//上传凭证已经过去的时间
        if (ossTokenBean != null) {
            //上传凭证时效的 70%
            double renewAfterMillis = ossTokenBean.getValidMinutes() * 60 * 1000 * 0.7;
            HLog.d("上传阿里云取号，已过Time:" + +useTime + "，剩余Time:" + renewAfterMillis);
            return useTime < renewAfterMillis;
        } else {
            return false;
        }
    }


    /**
     * 获取凭证号，这里面已经集成了阿里云凭证的更新机制
     */
    public void getKey(@NonNull KeyBackListener keyBackListener) {
        current = 0;
        if (keyBackListener != null) {
            // A missing or expired token triggers a fetch, whose success calls getKey again to
            // deliver the key.
            if (!isValidate()) {
                getUploadToken(keyBackListener);
            } else {
                current = 0;
                // The number is read before the increment, so consecutive calls on one token get
                // 0, 1, 2 and so on.
                keyBackListener.onKeyBack(ossTokenBean, equence);
                equence++;
            }
        }
    }

    /**
     * onKeyBack runs on the main thread when the token came from a fetch, since NetCallback posts
     * there; a cached token is delivered on the caller's thread.
     */
    public interface KeyBackListener {
        //获取多个必须下标也要返回，不然容易出现逻辑bug
        void onKeyBack(OssTokenBean bean, int equence);

        /**
         * 获取凭证失败
         */
        void onFail(String msg);
    }
}
