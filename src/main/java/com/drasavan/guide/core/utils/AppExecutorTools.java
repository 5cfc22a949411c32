/*
 * Holds one process-wide pair of executors. A fixed pool of three worker threads takes background
 * work, and a main-thread executor posts runnables to a Handler on the main Looper. Work done on
 * the pool can therefore hand results back through workOnMainThread or getMainThreadExecutor.
 */
package com.drasavan.guide.core.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * APP线程池工具
 */
public class AppExecutorTools {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile AppExecutorTools instance;

    private ExecutorService workExecutors;//固定的 线程池
    private MainThreadExecutor mainThreadExecutor;//固定的HANDLE

    private AppExecutorTools() {
        // At most three tasks run at once; further tasks wait in the pool's unbounded queue.
        workExecutors = Executors.newFixedThreadPool(3);
        mainThreadExecutor = new MainThreadExecutor();
    }

    public static AppExecutorTools getInstance() {
        if (instance == null) {

            synchronized (AppExecutorTools.class) {
                if (instance == null) {
                    instance = new AppExecutorTools();
                }
            }
        }
        return instance;
    }

    public void addWorkTask(@NonNull Runnable task) {
        workExecutors.execute(task);
    }

    public <V> Future<V> addWorkTask(@NonNull Callable<V> task) {
        return workExecutors.submit(task);
    }

    public MainThreadExecutor getMainThreadExecutor() {
        return mainThreadExecutor;
    }

    public ExecutorService getWorkExecutors() {
        return workExecutors;
    }

    /**
     * 关闭线程池
     */
    public void shutdown() {
        // Shutdown is permanent for this singleton. getInstance keeps returning the same instance,
        // and later addWorkTask calls are rejected with RejectedExecutionException.
        workExecutors.shutdown();
    }

    /**
     * 在主线程工作
     */
    public void workOnMainThread(Runnable bgThread) {
        mainThreadExecutor.execute(bgThread);
    }

    /**
     * 在主线程工作的
     */
    public static class MainThreadExecutor {

        private Handler mainThreadHandler;//持有主线程的 looper

        private MainThreadExecutor() {
            mainThreadHandler = new Handler(Looper.getMainLooper());
        }

        public void execute(@NonNull Runnable command) {
            // post only queues the runnable, so it runs later even when called from the main
            // thread.
            mainThreadHandler.post(command);
        }
    }
}
