package com.evnevex.im.callback;

import com.evnevex.im.entity.HbcIMMessage;

/**
 * A message the user adds to favourites.
 */
public interface HbcFavMessageCallback {
    void onFavMsg(HbcIMMessage message);
}
