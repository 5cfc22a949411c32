/*
 * Keeps one WebSocket connection to a messaging server as an app-wide singleton, with login,
 * heartbeats and reconnects. init stores the application context, may replace the server URL, and
 * starts a single-thread executor that runs checkConnection every 10 s. connect opens the socket,
 * onOpen calls login, and onLoginSuccess marks the state LOGINED and starts a heartbeat loop on a
 * main-thread Handler. Every state change goes through setReadyState, which informs the status
 * listeners, and the poll task reconnects from FAILURE with a growing delay. init must run before
 * any send, because send hands serialization and writing to the executor that init creates.
 */
package com.drasavan.msg;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.drasavan.msg.bean.BaseMessage;
import com.drasavan.msg.bean.READYSTATE;
import com.drasavan.msg.bean.SessionBean;
import com.drasavan.msg.utils.JsonUtils;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.drasavan.msg.connection.IConnection;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.internal.Util;

import okio.ByteString;

import com.drasavan.msg.listener.ConnectStatusListener;
import com.drasavan.msg.listener.MessageObservable;

import com.drasavan.msg.util.LogUtils;
import com.drasavan.msg.util.MessageFactory;

/**
 * The instance is shared, so every caller sees the same socket, state and listeners.
 */
public class HMessager implements IConnection {
    /**
     * Volatile so that double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile HMessager instance;
    private static Context appContext;
    /**
     * Default endpoint. init replaces it when given a non-empty URL, but connect reads it only
     * while request is still null.
     */
    private static String serverUrl = "ws://im.messaging.example:8080/ws";
    /**
     * Built lazily on the first connect and reused afterwards, so every reconnect goes through the
     * same client and dispatcher.
     */
    private OkHttpClient okHttpClient;
    /**
     * WebSocket实例
     */
    private volatile WebSocket webSocket;
    /**
     * 连接状态
     */
    private volatile READYSTATE readyState;
    /**
     * Request
     */
    private Request request;
    /**
     * Identity passed to connect. Login, heartbeat, logout and business messages are all built
     * from it; while it is null, login and sendLogout send nothing.
     */
    public CommonParams commonParams;
    /**
     * Set by onLoginSuccess and cleared by logout.
     */
    public SessionBean session;
    /**
     * 重连次数阈值，达到后重连间隔按次数的平方增长
     */
    private static final int maxReconnectCount = 5;
    /**
     * Reconnect attempts since the last successful login. checkConnection raises it once per
     * attempt, and onLoginSuccess sets it back to zero.
     */
    private int reconnectCount;
    private static final int reconnectBaseDelay = 30 * 1000;
    /**
     * 默认心跳间隔10s
     */
    private static int heartBeatInterval = 10 * 1000;
    /**
     * 心跳最大等待时间60s,发出心跳后，超过此时间没有收到回执
     */
    private static final int reconnectTimeout = 60 * 1000;
    /**
     * 消息未回执最大等待时间：60s
     */
    private static final int receiptTimeout = 60 * 1000;
    /**
     * 检查是否需要重连的频率
     */
    private static final int pollInterval = 10 * 1000;

    //随时间更新以维持与socket的连接
    private long lastActiveTime;
    //上一次连接时间
    private long lastConnectTime;

    /**
     * A plain LinkedList, returned as is by getObservables. add and remove skip duplicates and
     * absent entries.
     */
    private List<MessageObservable> observables;
    /**
     * Copy-on-write, so notifyStatusListeners can iterate while a listener is added or removed
     * from another thread or from inside a callback.
     */
    private List<ConnectStatusListener> listeners;
    /**
     * One worker thread, so sends, socket closing and the poll task run one at a time, with sends
     * and closes in the order they were submitted.
     */
    private ScheduledExecutorService executor;
    private WebSocketListener webSocketListener = new WebSocketListener() {
            /**
             * 连接成功
             */
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                LogUtils.debug("HMessager.class -> webSocketListener -> onOpen()");
                // This is the only place webSocket gets a live socket, so doSend drops any message
                // sent before this point.
                HMessager.this.webSocket = webSocket;
                //登录
                login();
            }

            /**
             * 收到消息（RAW：原始报文格式）
             */
            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
            }

            /**
             * 收到消息（String）
             */
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                LogUtils.debug("HMessager.class -> webSocketListener -> dispatchMessage() text:" + text);
                // Passes the singleton, which is this same object, to the dispatcher.
                com.drasavan.msg.util.MessageDispatcher.dispatch(HMessager.getInstance(), text);
            }

            /**
             * WebSocket 正在关闭（远端）
             */
            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                LogUtils.debug("HMessager.class -> webSocketListener -> onClosing() reason:" + reason);
                // LOGOUT makes checkConnection return early, so the poll task does not retry a
                // close started by the server.
                setReadyState(READYSTATE.LOGOUT);
            }

            /**
             * WebSocket 已经关闭（本端）
             */
            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                LogUtils.debug("HMessager.class -> webSocketListener -> onClosed() reason:" + reason);
                // CLOSED also makes checkConnection skip reconnecting.
                setReadyState(READYSTATE.CLOSED);
            }

            /**
             * 连接失败
             */
            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                LogUtils.debug("HMessager.class -> webSocketListener -> onFailure() Throwable:" + t.getMessage());
                // FAILURE is the state checkConnection retries from. webSocket is not cleared
                // here, so the heartbeat loop keeps ticking until its timeout check calls connect.
                setReadyState(READYSTATE.FAILURE);
            }
        };
    /**
     * Heartbeat loop driven by message 0 on the main thread. Each tick either reconnects or sends
     * one heartbeat and schedules the next tick.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                LogUtils.debug("HMessager.class -> uiHandler -> handleMessage()");
                // Returns without rescheduling, which stops the loop until onLoginSuccess starts
                // it again.
                if (isLogining() || webSocket == null) {
                    return;
                }
                // lastActiveTime comes from updateActiveTime or onLoginSuccess. Example with a 10
                // s interval: a login at t=0 sets it to 10 000, so with no later update the first
                // tick past 70 000 ms (the one at 80 000) reconnects.
                if (System.currentTimeMillis() - lastActiveTime > reconnectTimeout) {
                    LogUtils.debug("HMessager.class -> uiHandler -> handleMessage() -> 重连");
                    if (isLogined()) {
                        //已登录的连接超时无回执：置为失败，新连接才会重新登录
                        setReadyState(READYSTATE.FAILURE);
                    }
                    // This branch does not reschedule, so the loop resumes only after the new
                    // connection logs in again.
                    connect(commonParams);
                } else {
                    LogUtils.debug("HMessager.class -> uiHandler -> handleMessage() -> 发送心跳");
                    send(MessageFactory.createHeartBeat(commonParams));
                    // Uses a fixed delay after each tick, so a busy main thread pushes later beats
                    // back instead of bunching them.
                    uiHandler.sendEmptyMessageDelayed(0, heartBeatInterval);
                }
            }
        };

    private Runnable pollTask = () -> pollConnection();

    /**
     * Restarts the inactivity timeout that the heartbeat handler measures.
     */
    public void updateActiveTime() {
        lastActiveTime = System.currentTimeMillis();
    }

    private HMessager() {
        this.observables = new LinkedList<>();
        this.listeners = new CopyOnWriteArrayList<>();
    }

    public void addObservable(MessageObservable observable) {
        if (observables != null && !observables.contains(observable)) {
            observables.add(observable);
        }
    }

    public void addListener(ConnectStatusListener listener) {
        if (listeners != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void sendReceipt(BaseMessage msg) {
        LogUtils.info("发送回执消息 消息id:" + msg.getId());
        BaseMessage receiptMsg = MessageFactory.createReceipt(msg);
        // A null receipt from MessageFactory is only logged, and nothing is sent.
        if (receiptMsg != null) {
            send(receiptMsg);
        } else {
            LogUtils.warn("回执消息为空！");
        }
    }

    /**
     * Sent whatever the login state is. doSend drops it only when there is no network or no
     * socket.
     */
    public <T> void sendBusinessMessage(String bizType, int type, T data) {
        LogUtils.info("发送业务消息");
        send(MessageFactory.createBusiness(commonParams, bizType, type, data));
    }

    public void removeObservable(MessageObservable observable) {
        if (observables != null && observables.contains(observable)) {
            observables.remove(observable);
        }
    }

    public void removeListener(ConnectStatusListener listener) {
        if (listeners != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * 重置重连次数
     */
    private void resetReconnectCount() {
        this.reconnectCount = 0;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * The lock is taken only while instance is still null.
     */
    public static HMessager getInstance() {
        if (instance == null) {
            synchronized (HMessager.class) {
                if (instance == null) {
                    instance = new HMessager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取连接状态
     *
     * @return 连接状态
     */
    @Override
    public READYSTATE getReadyState() {
        return readyState;
    }

    /**
     * 是否登出
     *
     * @return true 登出
     */
    @Override
    public boolean isLogout() {
        return readyState == READYSTATE.LOGOUT;
    }

    /**
     * 是否登录成功
     *
     * @return true 已登录
     */
    @Override
    public boolean isLogined() {
        return readyState == READYSTATE.LOGINED;
    }

    /**
     * 发送退出消息，force为true时同时关闭连接
     */
    @Override
    public void sendLogout(boolean force) {
        // The logout action is queued on the executor before logout queues closeSocket, so the
        // single worker writes it before the socket closes.
        if (commonParams != null) {
            send(MessageFactory.createAction(commonParams, BaseMessage.ACTION_LOGOUT));
        }
        if (force) {
            logout();
        }
    }

    /**
     * 发送消息
     *
     * @param msg 消息对象
     */
    @Override
    public void send(BaseMessage msg) {
        // Returns at once; serialization and writing happen later on the executor thread.
        executor.execute(() -> doSend(msg));
    }

    /**
     * 是否连接失败
     *
     * @return true 连接失败
     */
    @Override
    public boolean isFailure() {
        return readyState == READYSTATE.FAILURE;
    }

    @Override
    public boolean isLogining() {
        return readyState == READYSTATE.LOGINING;
    }

    /**
     * 登录连接
     */
    @Override
    public void login() {
        if (commonParams == null) { //无需登录
            return;
        }
        // Recorded before the later checks, so even an attempt that stops for lack of context or
        // network restarts the reconnect delay in checkConnection.
        lastConnectTime = System.currentTimeMillis();
        if (appContext == null) {
            return;
        }
        if (!com.drasavan.msg.util.NetworkUtils.isConnected()) {
            // With no network the attempt ends in FAILURE, which the poll task retries.
            setReadyState(READYSTATE.FAILURE);
            return;
        }
        // A new socket opened while still LOGINED sends no login, which is why the heartbeat path
        // sets FAILURE first.
        if (isLogined()) {
            return;
        }
        // Stays LOGINING until onLoginSuccess. Meanwhile the heartbeat loop and checkConnection
        // both do nothing.
        setReadyState(READYSTATE.LOGINING);
        send(MessageFactory.createAction(commonParams, BaseMessage.ACTION_LOGIN));
    }

    /**
     * 更新连接状态
     *
     * @param state 连接状态
     */
    @Override
    public void setReadyState(READYSTATE state) {
        this.readyState = state;
        // Listeners run on the calling thread, which may be an OkHttp thread, the executor or the
        // main thread.
        notifyStatusListeners(state);
    }

    private void notifyStatusListeners(READYSTATE state) {
        if (listeners != null) {
            for (ConnectStatusListener listener : listeners) {
                listener.onConnectStatusChanged(state);
            }
        }
    }

    /**
     * 是否已关闭
     */
    @Override
    public boolean isClosed() {
        return readyState == READYSTATE.CLOSED;
    }

    /**
     * 是否已连接：socket已打开且已登录或正在登录
     */
    public boolean isConnected() {
        return webSocket != null && (isLogined() || isLogining());
    }

    /**
     * 断开连接：发送退出消息，force为true时同时关闭连接；未init时无连接可断
     */
    public void disconnect(boolean force) {
        if (executor != null) {
            sendLogout(force);
        }
    }

    @Override
    public WebSocket getWebSocket() {
        return webSocket;
    }

    private void doSend(BaseMessage msg) {
        // Checked on the executor thread at send time. Without network the message is dropped, not
        // queued.
        if (!com.drasavan.msg.util.NetworkUtils.isConnected()) {
            setReadyState(READYSTATE.FAILURE);
            return;
        }
        // With no open socket the message is dropped without a log entry or a state change.
        if (webSocket != null) {
            String message = JsonUtils.toJson(msg);
            LogUtils.debug("HMessager.class -> send() msg:" + message);
            // Sent as one JSON text frame.
            webSocket.send(message);
        }
    }

    private void pollConnection() {
        checkConnection();
    }

    /**
     * 连接
     */
    public void connect(CommonParams commonParams) {
        // A null argument leaves everything unchanged, including the stored commonParams.
        if (commonParams == null) {
            return;
        }
        // Stored first because the login in onOpen reads this field, not the argument.
        this.commonParams = commonParams;
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                //默认重连
                .retryOnConnectionFailure(true)
                .build();
        }
        LogUtils.debug("HMessager.class -> initConnect -> clientKey:" + commonParams.clientKey + " clientType:" + commonParams.clientType + " userId:" + commonParams.userId);
        // Built once from serverUrl and reused for every reconnect.
        if (request == null) {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(serverUrl);
            request = requestBuilder.build();
        }
        // Cancels the calls the client's dispatcher still holds before the new socket is opened.
        okHttpClient.dispatcher().cancelAll();
        // Returns at once; the result arrives in webSocketListener as onOpen or onFailure.
        okHttpClient.newWebSocket(request, webSocketListener);
    }

    private void closeSocket() {
        if (webSocket != null) {
            // 1000 is the WebSocket normal-closure code.
            webSocket.close(1000, "close");
        }
        // Cleared even while the close is still in progress, so later sends and heartbeat ticks
        // treat the connection as gone.
        webSocket = null;
    }

    public List<MessageObservable> getObservables() {
        return observables;
    }

    public void onLoginSuccess(SessionBean session) {
        this.session = session;
        setReadyState(READYSTATE.LOGINED);
        // The interval arrives in seconds; for example, 15 becomes 15 000 ms. A value of 0 keeps
        // the current interval, which is static and so outlives this session.
        int interval = session.getHeartBeatInterval();
        if (interval != 0) {
            heartBeatInterval = interval * 1000;
        }
        // Set one interval ahead, which gives the first timeout check extra slack.
        lastActiveTime = System.currentTimeMillis() + heartBeatInterval;
        // Removes any pending tick so that repeated logins never run two heartbeat loops.
        uiHandler.removeMessages(0);
        uiHandler.sendEmptyMessageDelayed(0, heartBeatInterval);
        resetReconnectCount();
    }

    /**
     * 由pollConnection调用
     */
    private void checkConnection() {
        // The initial null state passes these checks but matches no branch below, so nothing
        // happens until some state has been set.
        if (isClosed() || isLogout() || isLogining()) { //已关闭、已登出或正在登录
            return;
        }
        //无网络状态
        if (!com.drasavan.msg.util.NetworkUtils.isConnected()) {
            setReadyState(READYSTATE.FAILURE);
            return;
        }
        //如果当前状态为：连接失败
        if (isFailure()) {
            int count = reconnectCount;
            // Grows linearly below maxReconnectCount and with the square from there on, measured
            // from lastConnectTime. With the 30 000 ms base: count 0 gives 0, count 3 gives 90
            // 000, count 5 gives 25 × 30 000 / 3 = 250 000, and count 6 gives 360 000.
            long delayTime = count < maxReconnectCount ? count * reconnectBaseDelay : (long) (Math.pow(count, 2) * reconnectBaseDelay) / 3;
            if (System.currentTimeMillis() - lastConnectTime >= delayTime) {
                // Counted before connect; only onLoginSuccess resets it.
                reconnectCount++;
                connect(commonParams);
                LogUtils.debug("HMessager.class -> readerReceiptTimeFrame() -> 重连 reconnectCount:" + reconnectCount + " name:" + Thread.currentThread().getName());
            }
        }
    }

    public void logout() {
        session = null;
        // Skipped when already CLOSED, so listeners are not told twice.
        if (getReadyState() != READYSTATE.CLOSED) {
            setReadyState(READYSTATE.CLOSED);
        }
        // Without init there is no executor, so the socket is left as it is and MessageFactory is
        // not reset.
        if (executor == null) {
            return;
        }
        // Queued behind any pending sends, such as the logout action from sendLogout.
        executor.execute(() -> closeSocket());
        MessageFactory.reset();
    }

    public void init(@NonNull Application context, String baseUrl) {
        appContext = context;
        // An empty or null URL keeps the current serverUrl.
        if (!TextUtils.isEmpty(baseUrl)) {
            serverUrl = baseUrl;
        }
        // Repeated init calls reuse one executor and one poll schedule, while still updating the
        // context and the URL.
        if (executor == null) {
            // One non-daemon worker thread named for this class.
            executor = new ScheduledThreadPoolExecutor(1, Util.threadFactory("HMessager Executor", false));
            // First check after 10 s, then every 10 s.
            executor.scheduleAtFixedRate(pollTask, pollInterval, pollInterval, TimeUnit.MILLISECONDS);
        }
    }


    /**
     * Client identity given to connect and kept in commonParams.
     */
    public static class CommonParams implements Serializable {
        public String clientKey;
        public String clientType;
        public String userId;
        public String clientToken;
    }
}
