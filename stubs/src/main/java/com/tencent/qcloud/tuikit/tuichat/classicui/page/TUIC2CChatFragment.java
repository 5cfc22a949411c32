// Stand-in for TUIChat's one-to-one chat fragment (Tencent chat UI kit, not served).
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

public class TUIC2CChatFragment extends TUIBaseChatFragment {
}
