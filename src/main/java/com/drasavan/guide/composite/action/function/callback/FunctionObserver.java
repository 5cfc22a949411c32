package com.drasavan.guide.composite.action.function.callback;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide registry of callbacks keyed by py, holding at most one callback per key.
 */
public class FunctionObserver {
    private Map<String, FunctionCallback> functionCallbackList = new HashMap<>();
    private static transient FunctionObserver instance;

    private FunctionObserver() {
    }

    public static FunctionObserver getInstance() {
        if (instance == null) {
            instance = new FunctionObserver();
        }
        return instance;
    }

    /**
     * The first registration wins: a second add under the same py is ignored until that key is
     * removed.
     */
    public void addtFunctionCallback(String py, FunctionCallback functionCallback ) {
        if (!functionCallbackList.containsKey(py)) {
            functionCallbackList.put(py, functionCallback);
        }
    }

    /**
     * Returns null for a null or empty py, or for a key with nothing registered, so a callback
     * added under an empty key is never returned here.
     */
    public FunctionCallback getFunctionCallback(String py) {
        if(functionCallbackList != null && !TextUtils.isEmpty(py)) {
            return functionCallbackList.get(py);
        }

        return null;
    }

    public void removeFunctionCallback(String py) {
        if (functionCallbackList.containsKey(py)) {
            functionCallbackList.remove(py);
        }
    }

}
