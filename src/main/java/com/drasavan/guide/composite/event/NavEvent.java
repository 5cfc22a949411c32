/*
 * Holds one flag, multiAddress, set by the constructor and read as a public field.
 */
package com.drasavan.guide.composite.event;

public class NavEvent {
    public boolean multiAddress;

    public NavEvent(boolean multiAddress) {
        this.multiAddress = multiAddress;
    }
}
