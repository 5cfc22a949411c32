/*
 * Rx error step used by Transformer. On any upstream error it closes the optional loading view,
 * logs the message and re-emits the error wrapped in ContainerException, from which subscribers
 * get the original through getOriginalThrowable.
 */
package com.drasavan.guide.core.net;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import com.drasavan.guide.common.widget.LoadingBehavior;
import com.cyverix.devkit.utils.HLog;

public class ErrorFunction<T> implements Function<Throwable, ObservableSource<? extends T>> {
    public LoadingBehavior loadingBehavior;

    public ErrorFunction() {

    }

    public ErrorFunction(LoadingBehavior viewBehavior) {
        this.loadingBehavior = viewBehavior;
    }

    @Override
    public ObservableSource<? extends T> apply(Throwable throwable) {
        // Null when built with the no-argument constructor, so loading is left alone.
        if (loadingBehavior != null)
            loadingBehavior.closeLoading();

        HLog.e(throwable.getMessage());
        try {
            return Observable.error(new ContainerException(throwable));
        } catch (Exception e) {
            return Observable.error(e);
        }
    }
}
