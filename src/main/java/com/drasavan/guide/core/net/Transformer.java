/*
 * Builds ObservableTransformers that run a NetRoot request on the io scheduler, deliver on the
 * main thread, unwrap it with ResponseFunction and wrap any error with ErrorFunction. The loading
 * variants show loading on subscribe and let those functions close it.
 */
package com.drasavan.guide.core.net;

import com.drasavan.guide.common.widget.LoadingBehavior;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @description: 处理返回的值，对每个 Retrofit 返回值都有统一的错误处理
 */
public class Transformer {


    /**
     * 在 io 线程请求、主线程处理结果，订阅时显示加载
     */
    public static ObservableTransformer setDataNull(final LoadingBehavior viewChecker) {
        // Raw-typed version of setDefault(viewChecker) that also accepts a null viewChecker by
        // checking it inside doOnSubscribe.
        return upstream -> upstream.subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            if (viewChecker != null) {
                viewChecker.showLoading();
            }
        }).observeOn(AndroidSchedulers.mainThread()).flatMap(new ResponseFunction(viewChecker))
                .onErrorResumeNext(new ErrorFunction(viewChecker));
    }

    public static <T> ObservableTransformer<NetRoot<T>, T> setDefault() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseFunction<>()).onErrorResumeNext(new ErrorFunction<>());
    }

    public static <T> ObservableTransformer<NetRoot<T>, T> setDefault(final LoadingBehavior viewChecker) {
        // Without a view, falls back to the variant that neither shows nor closes loading.
        if(viewChecker == null){
            return setDefault();
        }
        return upstream -> upstream.subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            viewChecker.showLoading();
        }).observeOn(AndroidSchedulers.mainThread()).flatMap(new ResponseFunction<T>(viewChecker))
                .onErrorResumeNext(new ErrorFunction<>(viewChecker));
    }
}
