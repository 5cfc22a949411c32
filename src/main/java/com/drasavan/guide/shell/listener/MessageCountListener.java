/*
 * Receives the new unread message count whenever it changes.
 */
package com.drasavan.guide.shell.listener;

/**
 * 用于更新Home消息未读数
 */
public interface MessageCountListener {
    void onMessageUnReadCountChanged(int unReadCount);
}
