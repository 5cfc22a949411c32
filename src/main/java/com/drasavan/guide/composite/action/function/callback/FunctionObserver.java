package com.drasavan.guide.composite.action.function.callback;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide registry of callbacks keyed by source, holding at most one callback per key.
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
     * The first registration wins: a second add under the same source is ignored until that key is
     * removed.
     */
    public void addtFunctionCallback(String source, FunctionCallback functionCallback ) {
        if (!functionCallbackList.containsKey(source)) {
            functionCallbackList.put(source, functionCallback);
        }
    }

    /**
     * Returns null for a null or empty source, or for a key with nothing registered, so a callback
     * added under an empty key is never returned here.
     */
    public FunctionCallback getFunctionCallback(String source) {
        if(functionCallbackList != null && !TextUtils.isEmpty(source)) {
            return functionCallbackList.get(source);
        }

        return null;
    }

    public void removeFunctionCallback(String source) {
        if (functionCallbackList.containsKey(source)) {
            functionCallbackList.remove(source);
        }
    }

}
