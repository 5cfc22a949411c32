// Stand-in for the NetEase NIM UI kit (not served at a usable version): "add to favourites" on a message.
package com.netease.nim.uikit.api.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MsgFavListener {
    void onMsgFav(IMMessage message);
}
