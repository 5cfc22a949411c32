/*
 * Base for every custom message attachment here. It keeps the integer type tag and the cached
 * envelope text. fromJson hands a non-null "data" object to the subclass's parseData. toJson
 * returns the cached text, or builds it once from the subclass's packData through
 * CustomAttachParser.packData.
 */
package com.evnevex.im.custom;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.Serializable;

/**
 * Subclasses supply parseData and packData and set their type in the constructor. The "VALUE_"
 * constants are the "type" values that CustomAttachParser switches on.
 */
public abstract class CustomAttachment implements MsgAttachment, Serializable {
    public static final int VALUE_DEFAULT_TYPE = -1;//默认消息
    public static final int VALUE_CUSTOM_WARN_MSG_TYPE = -2;//客服系统消息
    public static final int VALUE_LOCAL_GOODS_CARD_TYPE = -3;//地接商品消息
    public static final int VALUE_SKU_TYPE = 1;//SKU
    public static final int VALUE_TRAVEL_TYPE = 2;//TRAVEL
    public static final int VALUE_ORDER_TYPE = 3;//ORDER
    public static final int VALUE_GROUP_MSG_TIP_TYPE = 4;//群组模板消息
    public static final int VALUE_SIMPLE_COMMON_MSG_TYPE = 5;//CustomMsgCard
    public static final int VALUE_COMPLEX_COMMON_MSG_TYPE = 6;//CustomMsgCard
    public static final int VALUE_DLAPP_COMMON_MSG_TYPE = 7;//DLApp Common



    /**
     * Written into the envelope's "type" key when toJson builds new text.
     */
    private int type;
    private String sourceData;//用于流程处理(非云信用提供的字段，)

    public CustomAttachment() {
    }

    public CustomAttachment(int type) {
        this.type = type;
    }

    /**
     * The null check means parseData implementations may assume data is non-null.
     */
    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    /**
     * Once sourceData is non-empty, later field changes do not show in the output until
     * setSourceData resets it to null or an empty string. A parsed attachment already has
     * sourceData set, so it returns its received text.
     */
    @Override
    public String toJson(boolean send) {
        if (!TextUtils.isEmpty(sourceData)) {
            return sourceData;
        }
        sourceData = CustomAttachParser.packData(type, packData());
        return sourceData;
    }

    public abstract void parseData(JSONObject data);

    public abstract JSONObject packData();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSourceData() {
        return sourceData;
    }

    public void setSourceData(String sourceData) {
        this.sourceData = sourceData;
    }

}
