/*
 * Contract for objects that expose a NetAdapter and set it up through initNetAdapter.
 */
package com.drasavan.guide.core.net;

public interface NetAdapter {
    NetAdapter getNetAdapter();

    void initNetAdapter();
}
