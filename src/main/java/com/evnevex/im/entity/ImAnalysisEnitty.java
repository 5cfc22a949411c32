/*
 * Builds IM analytics events and posts them to the shared ImHelper.eventhandler as Android
 * Messages, with the entity stored in the Bundle under KEY_IM_ANALYSIS_ENTITY. getMsgTypeName
 * turns an SDK message type and its attachment into a Chinese label for such events.
 * sendSampleImAnasisMsg wraps one key/value pair and posts it with what left at 0.
 * sendImBehaviorEvent posts a caller-supplied map with what set to 2. If eventhandler is null,
 * nothing is posted and no error is raised.
 */
package com.evnevex.im.entity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.evnevex.im.ImHelper;
import com.evnevex.im.custom.CustomAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.io.Serializable;
import java.util.HashMap;

public class ImAnalysisEnitty implements Serializable {

    /**
     * The handler must read the entity back from the Bundle under this same key.
     */
    public static final String KEY_IM_ANALYSIS_ENTITY = "key_im_analysis_entity";

    public String actionName;
    /**
     * Values are typed Object, so Java serialization of the entity only works when every value put
     * here is itself Serializable.
     */
    public HashMap<String,Object> imKeyMap;


    public static String getMsgTypeName(MsgTypeEnum msgTypeEnum, MsgAttachment attachment){
        // A null type gets the same "其它" label as any unlisted type in the switch below.
        if(msgTypeEnum == null){
            return "其它";
        }
        String msgTypeName;
        switch (msgTypeEnum){
            case custom:
                // A custom message whose attachment is null or not a CustomAttachment gets
                // "未知自定义". A CustomAttachment with an unlisted type gets "卡片_默认". For example,
                // custom plus a CustomAttachment of VALUE_SKU_TYPE gives "卡片_商品类型消息".
                if(attachment!=null&&attachment instanceof CustomAttachment){
                    switch (((CustomAttachment) attachment).getType()) {
                        case CustomAttachment.VALUE_ORDER_TYPE:
                            msgTypeName = "卡片_订单类型消息";
                            break;
                        case CustomAttachment.VALUE_SKU_TYPE:
                            msgTypeName = "卡片_商品类型消息";
                            break;
                        case CustomAttachment.VALUE_TRAVEL_TYPE:
                            msgTypeName = "卡片_行程消息";
                            break;
                        case CustomAttachment.VALUE_GROUP_MSG_TIP_TYPE:
                            msgTypeName = "卡片_客户需求单";
                            break;
                        case CustomAttachment.VALUE_SIMPLE_COMMON_MSG_TYPE:
                            msgTypeName = "卡片_通用小卡片";
                            break;
                        case CustomAttachment.VALUE_COMPLEX_COMMON_MSG_TYPE:
                            msgTypeName = "卡片_通用大卡片";
                            break;
                        default:
                            msgTypeName = "卡片_默认";
                            break;
                    }
                }else{
                    msgTypeName = "未知自定义";
                }
                break;
            case audio:
                msgTypeName = "语音";
                break;
            case image:
                msgTypeName = "图片";
                break;
            case text:
                msgTypeName = "文本";
                break;
            case location:
                msgTypeName = "地理位置";
                break;
            case notification:
                msgTypeName = "通知类消息";
                break;
            // Every MsgTypeEnum constant not named in the cases above falls here.
            default:
                msgTypeName = "其它";
                break;
        }
        return msgTypeName;
    }

    /**
     *
     * @param msgTypeStr 消息类型
     * @param chatId 当前通信对方的ID
     * @param chatNickName 当前通信对方的呢称
     * @param sendStates 发送状态
     */
    public static void sendImAnasisMsg(Context context,String msgTypeStr, String chatId, long sendStates, String chatNickName){
    }


    public static void sendImAnasisMsg(Context context,String msgTypeStr, String chatId, long sendStates, String chatNickName,int source){
    }

    public static void sendMediaErrorMsgEvent(HashMap<String,Object> hashMap) {
        Handler eventhandler = ImHelper.eventhandler;
    }


    /**
     * The map always holds exactly one entry. Because HashMap accepts a null key or value, null
     * arguments are stored as-is rather than rejected.
     */
    public static void sendSampleImAnasisMsg(String actionName, String keyName, String keyValue){
        ImAnalysisEnitty imAnalysisEnitty = new ImAnalysisEnitty();
        imAnalysisEnitty.actionName = actionName;
        imAnalysisEnitty.imKeyMap = new HashMap<>();
        imAnalysisEnitty.imKeyMap.put(keyName,keyValue);
        sendAnalysisImMsgEntity(imAnalysisEnitty);
    }


    /**
     * The null check must come first because eventhandler is a static that may be unset. A new
     * Message keeps what at 0, which sets these events apart from sendImBehaviorEvent's what value
     * of 2.
     */
    private static void sendAnalysisImMsgEntity(ImAnalysisEnitty imAnalysisEnitty){
        if(ImHelper.eventhandler!=null){
            Bundle bundle = new Bundle();
            bundle.putSerializable(ImAnalysisEnitty.KEY_IM_ANALYSIS_ENTITY,imAnalysisEnitty);
            Message msg = new Message();
            msg.setData(bundle);
            ImHelper.eventhandler.sendMessage(msg);
        }
    }

    /**
     * The caller's map goes into the entity as-is, not copied, so it should not be changed after
     * this call.
     */
    public static void sendImBehaviorEvent(String actionName, HashMap<String,Object> hashMap){

        if(ImHelper.eventhandler!=null){
            Bundle bundle = new Bundle();
            // Message.obtain takes a message from the system pool rather than allocating one.
            // Setting what to 2 marks the message as a behaviour event for the handler.
            Message msg = Message.obtain();
            msg.what = 2;

            ImAnalysisEnitty imAnalysisEnitty = new ImAnalysisEnitty();
            imAnalysisEnitty.actionName = actionName;
            imAnalysisEnitty.imKeyMap = hashMap;

            bundle.putSerializable(KEY_IM_ANALYSIS_ENTITY,imAnalysisEnitty);
            msg.setData(bundle);
            ImHelper.eventhandler.sendMessage(msg);
        }
    }
}
