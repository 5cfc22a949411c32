/*
 * Fetches one value of type T from a local database query, a Retrofit call, or both, in an order
 * set by the type, and passes it with its source to one listener. getData stores the listener and
 * starts dbData or netData. A null or throwing query can pass on to netData, and a failed or
 * absent request can pass on to dbData. The flow cannot bounce back and forth, because only
 * TYPE_DN moves from database to network and only TYPE_ND moves from network to database. When
 * nothing is found, null reaches the listener.
 */
package com.drasavan.guide.data.api.dbapi;

import retrofit2.Call;
import retrofit2.Response;

import com.garravex.mobile.widget.storage.CCSharedPre;
import com.drasavan.guide.core.net.NetCallback;
import com.drasavan.guide.core.net.NetRoot;
import com.cyverix.devkit.utils.HLog;

public abstract class DbDataAdapter<T> {
    public static final int SOURCE_DB = 1;
    public static final int SOURCE_NET = 2;

    /**
     * 仅支持本地数据
     */
    public static final int TYPE_D = 1;

    /**
     * 仅支持网络数据
     */
    public static final int TYPE_N = 2;

    /**
     * 优先本地，其次网络数据
     */
    public static final int TYPE_DN = 3;

    /**
     * 优先网络数据，本地备用
     */
    public static final int TYPE_ND = 4;


    private int type = TYPE_DN;

    /**
     * 是否在新线程进行本地数据查询
     */
    private boolean inNewThread = true;


    private OnSucceedListener<? super T> onSucceedListener;

    /**
     * 查询数据库
     *
     * @return
     */
    public abstract T getDbQuery();

    /**
     * 获取网络请求
     *
     * @return
     */
    public abstract Call<NetRoot<T>> getNetRequest();

    private void dbData() {
        if (isNewThread()) {//在新线程查询数据库
            new Thread() {
                @Override
                public void run() {
                    dbDataExecute();
                }
            }.start();
        } else {//在当前线程查询数据库
            dbDataExecute();
        }

    }

    /**
     * Runs on the query thread, so the listener is called there too. With TYPE_DN, a null query
     * result leads to netData. If that request then fails, doFailure reports SOURCE_NET with null.
     */
    private void dbDataExecute() {
        T data = null;
        try {
            data = getDbQuery();
            if (data == null) {
                //优先本地时改为请求网络数据
                if (getType() == TYPE_DN) {
                    netData();
                } else {
                    onSucceedListener(SOURCE_DB, null);
                }
            } else {
                onSucceedListener(SOURCE_DB, data);
            }
        } catch (Exception e) {
            // A non-null result means the listener threw, so the exception is only logged and no
            // fallback runs.
            if (data != null) {
                HLog.e("Error DbDataAdapter listener", e);
                return;
            }
            // A throwing query, or a listener throwing on a null result, is handled like a null
            // result.
            if (getType() == TYPE_DN) {
                netData();
            } else {
                onSucceedListener(SOURCE_DB, null);
            }
        }
    }

    private void netData() {
        Call<NetRoot<T>> netRequest = getNetRequest();
        // Without a request, only TYPE_ND turns to the database, and every other type returns
        // without notifying the listener.
        if (netRequest == null) {
            if (getType() == TYPE_ND) {
                dbData();
            }
            return;
        }
        netRequest.enqueue(new NetCallback<T>() {
            @Override
            public void onResult(T data) {
                // convertNetData lets a subclass reshape the network result before it is
                // delivered, and by default it passes the result through as an unchecked cast.
                onSucceedListener(SOURCE_NET, convertNetData(data));
            }

            @Override
            public void onServerError(Call<NetRoot<T>> call, NetRoot<T> body, Response<NetRoot<T>> response) {
                doFailure();
            }

            @Override
            public void onHttpError(Call<NetRoot<T>> call, Throwable t) {
                doFailure();
            }
        });
    }

    private void onSucceedListener(int source, T data) {
        // Reads the field once, so the null check and the call use the same listener.
        OnSucceedListener<? super T> listener = this.onSucceedListener;
        if (listener != null) {
            listener.onSucceed(source, data);
        }
    }

    /**
     * With TYPE_ND, a server or HTTP error runs dbData. A null result there reports SOURCE_DB with
     * null, because TYPE_ND never returns to the network.
     */
    public void doFailure() {
        if (getType() == TYPE_ND) {
            dbData();
        } else {
            onSucceedListener(SOURCE_NET, null);
        }
    }

    public void getData(OnConsumer<? super T> onConsumer) {
        getData(new OnCustomListener<>(onConsumer));
    }

    public void getData(OnSucceedListener<? super T> onSucceedListener) {
        // Each call replaces the stored listener, so results still pending from an earlier call
        // reach the newest listener. A type outside 1 to 4 starts nothing.
        this.onSucceedListener = onSucceedListener;
        try {
            switch (getType()) {
                case TYPE_D://仅本地数据库
                    dbData();
                    break;
                case TYPE_N://仅网络
                    netData();
                    break;
                case TYPE_DN://优先本地
                    dbData();
                    break;
                case TYPE_ND://优先网络，本地备用
                    netData();
                    break;
            }
        }catch (Exception e){
            HLog.e("Error DbDataAdapter getData",e);
        }

    }


    public interface OnConsumer<T> {
        void onSucceed(T data);
    }

    public interface OnSucceedListener<T> {
        void onSucceed(int source, T data);
    }

    /**
     * Adapts an OnConsumer to OnSucceedListener by dropping the source, and does nothing when the
     * consumer is null.
     */
    public static class OnCustomListener<T> implements OnSucceedListener<T> {

        public OnConsumer onConsumer;

        public OnCustomListener(OnConsumer onConsumer) {
            this.onConsumer = onConsumer;
        }

        @Override
        public void onSucceed(int source, T data) {
            if (onConsumer != null) {
                onConsumer.onSucceed(data);
            }
        }
    }

    /**
     * Returns TYPE_D, ignoring setType, whenever the db_enable preference is 0 or absent, so
     * network sources are used only once that flag is nonzero.
     */
    public int getType() {
        // 未开启数据库开关时只使用本地数据
        if (CCSharedPre.getIns().getInt("db_enable", 0) == 0) {
            return TYPE_D;
        }
        return type;
    }

    public DbDataAdapter<T> setType(int type) {
        this.type = type;
        return this;
    }

    public boolean isNewThread() {
        return inNewThread;
    }

    /**
     * 是否在新的线程查询数据库
     *
     * @param newThread
     * @return
     */
    public DbDataAdapter<T> inNewThread(boolean newThread) {
        inNewThread = newThread;
        return this;
    }

    public T convertNetData(Object data){
        return (T)data;
    }

}
