/*
 * Receives the event id and the whole bean as JSON when no handler is mapped for the event.
 */
package com.garravex.mobile.action;

public interface OnNonsupportListener {
    void onNonsupportListener(String event, String json);

}
