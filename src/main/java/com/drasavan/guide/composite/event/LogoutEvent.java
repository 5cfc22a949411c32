/*
 * Empty marker that LoginUtils.onLogout posts on EventBus after clearing the user.
 */
package com.drasavan.guide.composite.event;

public class LogoutEvent {
}
