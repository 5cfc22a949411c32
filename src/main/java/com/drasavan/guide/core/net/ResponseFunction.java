/*
 * Rx flatMap step that unwraps the NetRoot envelope. Status 200 yields the data, and any other
 * status becomes an ApiException error that ErrorFunction later wraps.
 */
package com.drasavan.guide.core.net;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import com.drasavan.guide.common.widget.LoadingBehavior;

public class ResponseFunction<T> implements Function<NetRoot<T>, ObservableSource<T>> {
    public LoadingBehavior loadingBehavior;
    public ResponseFunction(){

    }
    public ResponseFunction(LoadingBehavior viewBehavior){
        this.loadingBehavior = viewBehavior;
    }

    private void closeLoading() {
        if (loadingBehavior != null)
            loadingBehavior.closeLoading();
    }

    @Override
    public ObservableSource apply(NetRoot<T> responseRoot) {
        if (responseRoot == null)
        {
            closeLoading();
            return Observable.just(null);
        }else
        if (responseRoot.getStatus() == 200) {
            closeLoading();
            // Null data becomes a plain Object, since RxJava 2 does not accept null items.
            return Observable.just(responseRoot.getData() == null ?new Object():responseRoot.getData());
        } else {
            // Loading stays open here; ErrorFunction closes it when this error reaches
            // onErrorResumeNext.
            return Observable.error(new ApiException(responseRoot.getMessage(), responseRoot.getStatus()));
        }
    }

}
