// Stand-in for the mPaaS init parameters (not served): the component params a manifest hands to the start.
package com.mpaas.core;

import java.util.ArrayList;
import java.util.List;

public class MPInitParam {
    /** A component's own init parameters (e.g. MriverInitParam). */
    public interface ComponentInitParam {
    }

    private final List<ComponentInitParam> components = new ArrayList<>();

    public static MPInitParam obtain() {
        return new MPInitParam();
    }

    public MPInitParam addComponentInitParam(ComponentInitParam param) {
        components.add(param);
        return this;
    }

    public List<ComponentInitParam> getComponentInitParams() {
        return components;
    }
}
