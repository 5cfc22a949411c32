package com.evnevex.im.callback;

/**
 * Taps on a message's avatar, with the sender's account.
 */
public interface HbcSessionCallback {
    void onAvatarClicked(String account);

    void onAvatarLongClicked(String account);
}
