/*
 * Wraps NIM message-service calls that build chat messages and then either send them or only store
 * them in local history. Sending goes through a MessageFragment when one is given, so the chat
 * screen handles it, and otherwise goes straight to MsgService. Local-only goods cards and tips
 * are set to success with unread counting off, so they sit in the conversation without adding to
 * the unread count. The only shared state is a static goods-card callback, which
 * sendLocalGoodsCardMsg stores and getHbcSendGoodsCardCallback hands back.
 */
package com.evnevex.im;

import com.evnevex.im.callback.HbcSendGoodsCardCallback;
import com.evnevex.im.custom.CustomAttachment;
import com.evnevex.im.custom.attachment.MsgLocalGoodsAttachment;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class ImMessageHelper {

    /**
     * Replaced on every sendLocalGoodsCardMsg call, so the getter returns the callback from the
     * most recent call, or null before the first one.
     */
    private static HbcSendGoodsCardCallback hbcSendGoodsCardCallback;

    public static void deleteMessage(IMMessage message) {
        // A null message is ignored; otherwise it is removed from the local chat history.
        if (message != null) {
            NIMClient.getService(MsgService.class).deleteChattingHistory(message);
        }
    }

    public static HbcSendGoodsCardCallback getHbcSendGoodsCardCallback() {
        return hbcSendGoodsCardCallback;
    }

    /**
     * Sends straight through MsgService with a read acknowledgement requested and no fragment
     * involved.
     */
    public static void sendCustomMsg(String toAccount, CustomAttachment attachment, SessionTypeEnum type) {
        IMMessage imMessage = MessageBuilder.createCustomMessage(toAccount, type, attachment);
        imMessage.setMsgAck();
        imMessage.needMsgAck();
        NIMClient.getService(MsgService.class).sendMessage(imMessage, true);
    }

    /**
     * The card is only written to local history and is not sent over the network; the built
     * message is returned so the caller can refer to it.
     */
    public static IMMessage sendLocalGoodsCardMsg(String toAccount, SessionTypeEnum sessionType, MsgLocalGoodsAttachment goodAttachment, HbcSendGoodsCardCallback hbcSendGoodsCardCallback) {
        ImMessageHelper.hbcSendGoodsCardCallback = hbcSendGoodsCardCallback;
        IMMessage imMessage = MessageBuilder.createCustomMessage(toAccount, sessionType, goodAttachment);
        // Status is set to success by hand because this message never goes through sendMessage.
        imMessage.setStatus(MsgStatusEnum.success);

        CustomMessageConfig config = new CustomMessageConfig();
        // With unread counting off, saving the message does not raise the contact's unread count.
        config.enableUnreadCount = false;
        imMessage.setConfig(config);

        NIMClient.getService(MsgService.class).saveMessageToLocal(imMessage, true);
        return imMessage;
    }

    /**
     * Uses the same local-only save as the goods card, but builds a tip that carries plain text
     * content and stores no callback.
     */
    public static void sendLocalTipMsg(String toAccount, String content, SessionTypeEnum type) {
        IMMessage imMessage = MessageBuilder.createTipMessage(toAccount, type);
        imMessage.setStatus(MsgStatusEnum.success);
        imMessage.setContent(content);
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableUnreadCount = false;
        imMessage.setConfig(config);
        NIMClient.getService(MsgService.class).saveMessageToLocal(imMessage, true);
    }

    /**
     * Like sendLocalTipMsg, but saveMessageToLocalEx stores the message with the given time
     * instead of the current one.
     */
    public static void sendLocalTipMsgEx(String toAccount, String content, SessionTypeEnum type,long time) {
        IMMessage imMessage = MessageBuilder.createTipMessage(toAccount, type);
        imMessage.setStatus(MsgStatusEnum.success);
        imMessage.setContent(content);
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableUnreadCount = false;
        imMessage.setConfig(config);
        NIMClient.getService(MsgService.class).saveMessageToLocalEx(imMessage, true, time);
    }

    /**
     * With a fragment, the chat screen sends the message; otherwise MsgService sends it directly.
     * A read acknowledgement is requested either way.
     */
    public static void sendTextMsg(String toAccount, String text, MessageFragment messageFragment, SessionTypeEnum type) {
        IMMessage imMessage = MessageBuilder.createTextMessage(toAccount, type, text);
        imMessage.setMsgAck();
        imMessage.needMsgAck();

        if (messageFragment != null) {
            messageFragment.sendMessage(imMessage);
        } else {
            NIMClient.getService(MsgService.class).sendMessage(imMessage, true);
        }

    }

    public static void sendTipMsg(String toAccount, String tip, SessionTypeEnum type) {
        // Passes a null fragment, so the tip always goes out through MsgService.
        sendTipMsg(toAccount, tip, null, type);
    }

    public static void sendTipMsg(String toAccount, String tip, MessageFragment messageFragment, SessionTypeEnum type) {
        IMMessage imMessage = MessageBuilder.createTipMessage(toAccount, type);
        imMessage.setContent(tip);
        imMessage.setMsgAck();
        imMessage.needMsgAck();

        if (messageFragment != null) {
            messageFragment.sendMessage(imMessage);
        } else {
            NIMClient.getService(MsgService.class).sendMessage(imMessage, true);
        }
    }

    /**
     * Sends only when a fragment is given; with a null fragment the message is built but never
     * sent, and the caller is told nothing.
     */
    public static void sendCustomMsg(String toAccount, CustomAttachment attachment, MessageFragment messageFragment, SessionTypeEnum type) {
        IMMessage imMessage = MessageBuilder.createCustomMessage(toAccount, type, attachment);
        if (messageFragment != null) {
            imMessage.setMsgAck();
            imMessage.needMsgAck();
            messageFragment.sendMessage(imMessage);
        }
    }
}
