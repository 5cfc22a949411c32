/*
 * Callback with one method, for a refresh that takes no arguments.
 */
package com.drasavan.guide.shell.listener;

public interface CommonRefreshListener {
    void commonRefresh();
}
