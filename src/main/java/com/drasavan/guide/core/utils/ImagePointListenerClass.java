/*
 * Times each image load seen by ImageUrlIntercept and reports it as two statistics events.
 * startImagPoitListener on the lazily built singleton installs a listener: onStart stores the
 * start time per URL, and the success or failure callback passes work to a shared pool of five
 * threads. Each task takes and removes the start time, sends hbcDownloadPic with the URL and start
 * time, then hbcDownloadPicResult with the finish time, a code of 200 or -1, a result text and, on
 * success, whether the data came from the network.
 */
package com.drasavan.guide.core.utils;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.garravex.mobile.img.ImageLoadListener;
import com.garravex.mobile.img.ImageUrlIntercept;
import com.drasavan.guide.composite.utils.StatisticUtils;

import com.bumptech.glide.request.target.Target;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class ImagePointListenerClass {

    /**
     * Maps an image URL to its start time in milliseconds as text. It is written by the caller of
     * onStart and read on pool threads, so every access locks the map itself. Two loads of one URL
     * at once share one entry: the later onStart overwrites it and the first finish removes it.
     */
    public static final HashMap<String,String> linkmaps = new HashMap();
    public static final Executor executor = Executors.newFixedThreadPool(5);


    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance.
     */
    private static volatile ImagePointListenerClass mInstance = null;
    public static ImagePointListenerClass getInstance() {
        if (mInstance == null) {
            synchronized (ImagePointListenerClass.class) {
                if (mInstance == null) {
                    mInstance = new ImagePointListenerClass();
                }
            }
        }
        return mInstance;
    }

    public void startImagPoitListener(){
        ImageUrlIntercept.getInstance().setImageLoadListener(new ImageLoadListener<Drawable>() {
            @Override
            public boolean onLoadFailed(final String imageurl, @Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                executor.execute(()->{
                    // Any exception while building or sending the events is swallowed, so a failed
                    // report is silent.
                    try{
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("hbcDownloadUrl",imageurl);
                        synchronized (linkmaps) {
                            // If no start was recorded, get gives null and JSONObject.put with a
                            // null value drops the key, so the event is sent without
                            // hbcDownloadTime.
                            jsonObject.put("hbcDownloadTime",linkmaps.get(imageurl));
                            linkmaps.remove(imageurl);
                        }
                        StatisticUtils.eventOfAliLog("hbcDownloadPic",jsonObject);
                        JSONObject jsonObject2 = new JSONObject();
                        jsonObject2.put("hbcDownloadUrl",imageurl);
                        jsonObject2.put("hbcDownloadTime",System.currentTimeMillis());
                        jsonObject2.put("hbcDownloadCode","-1");
                        // Without an exception message a fixed unknown-error text is sent instead.
                        if (e == null || TextUtils.isEmpty(e.getMessage())){
                            jsonObject2.put("hbcDownloadResult","未知错误");
                        }else {
                            jsonObject2.put("hbcDownloadResult",e.getMessage());
                        }
                        StatisticUtils.eventOfAliLog("hbcDownloadPicResult",jsonObject2);
                    }catch (Exception e1){};
                });
                // Returns at once; reporting runs later on the pool, so it does not delay this
                // callback.
                return false;
            }

            @Override
            public void onStart(String imageurl) {
                synchronized (linkmaps) {
                    linkmaps.put(imageurl,System.currentTimeMillis()+"");
                }
            }

            @Override
            public boolean onResourceReady(final String imageurl, Drawable resource, Object model, final Target<Drawable> target, final DataSource dataSource, boolean isFirstResource) {
                executor.execute(()->{
                    try{
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("hbcDownloadUrl",imageurl);
                        synchronized (linkmaps) {
                            jsonObject.put("hbcDownloadTime",linkmaps.get(imageurl));
                            linkmaps.remove(imageurl);
                        }
                        StatisticUtils.eventOfAliLog("hbcDownloadPic",jsonObject);
                        JSONObject jsonObject2 = new JSONObject();
                        jsonObject2.put("hbcDownloadUrl",imageurl);
                        jsonObject2.put("hbcDownloadTime",System.currentTimeMillis());
                        jsonObject2.put("hbcDownloadCode","200");
                        jsonObject2.put("hbcDownloadResult","成功");
                        // hbcDownloadFrom is 1 only for DataSource.REMOTE; every cache or local
                        // source reports 0.
                        if (dataSource== DataSource.REMOTE){
                            jsonObject2.put("hbcDownloadFrom","1");
                        }else {
                            jsonObject2.put("hbcDownloadFrom","0");
                        }
                        StatisticUtils.eventOfAliLog("hbcDownloadPicResult",jsonObject2);
                    }catch (Exception e1){};
                });
                return false;
            }
        });
    }
}
