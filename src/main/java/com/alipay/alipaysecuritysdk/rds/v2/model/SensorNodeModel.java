/*
 * Holds a timestamp and a sensor result string and emits them as a JSON node under keys "t" and
 * "data". start records the time and, when no task is pending, queues a RunningTask and creates a
 * worker thread if none exists. That thread drains the queue, copies each task's result into
 * sensorResult, then clears its own reference. buildJsonNode reads sensorResult at call time, so
 * it reports the latest stored value, or the empty string before any task completes.
 */
package com.alipay.alipaysecuritysdk.rds.v2.model;

import android.content.Context;

import com.alipay.alipaysecuritysdk.modules.x.ah;
import com.alipay.alipaysecuritysdk.rds.v2.face.RDSClient;
import com.openrum.sdk.agent.engine.external.AsynchronousInstrumentation;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorNodeModel extends BaseNodeModel {

    /**
     * These are the only keys buildJsonNode emits; map entries under any other key are never
     * serialized.
     */
    public static final String[] mapKeys = new String[]{"t", "data"};
    private String sensorResult = "";
    private LinkedList<RunningTask> mTaskQueue;
    private Map<String, Object> map;
    /**
     * Non-null while a worker exists; the worker sets it back to null on exit so a later start can
     * create another.
     */
    private Thread mRunningThread;

    private SensorNodeModel() {
        mTaskQueue = new LinkedList<SensorNodeModel.RunningTask>();
        this.map = new HashMap<String, Object>();
    }

    public SensorNodeModel(Context context) {
        this();
    }

    @Override
    public JSONObject buildJsonNode() {
        JSONObject object = new JSONObject();
        // Refreshed on each call so "data" reflects the latest sensorResult, not only the value
        // captured in start.
        map.put("data", sensorResult);

        for (String key : mapKeys) {
            Object value = this.map.get(key);
            // Only String and BaseNodeModel values are written; a missing key or any other type is
            // skipped.
            if (value != null && value instanceof String) {
                try {
                    object.put(key, value);
                } catch (JSONException e) {
                    ah.a("SEC_SDK-rds", e);
                }
            } else if (value != null && value instanceof BaseNodeModel) {
                try {
                    object.put(key, ((BaseNodeModel) value).buildJsonNode());
                } catch (JSONException e) {

                }
            }
        }
        return object;
    }

    public synchronized void start(Context context) {
        map.put("t", String.valueOf(System.currentTimeMillis()));
        map.put("data", sensorResult);
        // A non-empty queue means a task is already waiting, so a repeated call only refreshes the
        // timestamp and data.
        if (!mTaskQueue.isEmpty()) {
            return;
        }

        mTaskQueue.addLast(new RunningTask(context));
        // If a worker is still running, the new task is left for its drain loop to pick up.
        if (mRunningThread == null) {
            mRunningThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        while (!mTaskQueue.isEmpty()) {
                            RunningTask task = mTaskQueue.pollFirst();
                            if (task != null) {
                                task.run();
                                // Each completed task overwrites the previous result, so only the
                                // last one is kept.
                                sensorResult = task.getResult();
                                if (RDSClient.isDebug()) {
                                    String debugResult = sensorResult;
                                }
                            }
                        }
                    } catch (Throwable e) {

                    }
                    // Reached after the loop ends or after any caught throwable, so the reference
                    // is cleared either way.
                    mRunningThread = null;
                }
            });
            mRunningThread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                }
            });
            AsynchronousInstrumentation.threadStart(mRunningThread);
        }
    }

    class RunningTask {
        private Context context;
        private String result = "";

        public RunningTask(Context context) {
            this.context = context;
        }

        public String getResult() {
            return result;
        }

        public void run() {
        }
    }
}
