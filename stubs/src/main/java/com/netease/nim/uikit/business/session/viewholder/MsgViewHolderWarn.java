// Stand-in for the NetEase NIM UI kit (not served at a usable version): a notice across the list (the message's text).
package com.netease.nim.uikit.business.session.viewholder;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderWarn extends MsgViewHolderText {
    public MsgViewHolderWarn(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public boolean isMiddleItem() {
        return true;
    }
}
