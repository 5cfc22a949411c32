/*
 * Turns the JSON text of a custom message into a typed attachment object and builds that JSON text
 * for sending. Each message is an envelope with an integer "type" and an optional "data" object.
 * parse reads "type" and picks the attachment class for it. It stores the full envelope on the
 * attachment as its source data, so the attachment can send back the exact text it received. It
 * then passes only the "data" object to fromJson. packData builds the same envelope shape, so text
 * it produces can be read back by parse.
 */
package com.evnevex.im.custom;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evnevex.im.custom.attachment.DLAppCommonAttachment;
import com.evnevex.im.custom.attachment.MsgCommonLargeCardAttachment;
import com.evnevex.im.custom.attachment.MsgCommonSmallCardAttachment;
import com.evnevex.im.custom.attachment.MsgDefalutActionAttachment;
import com.evnevex.im.custom.attachment.MsgGroupTipCardAttachment;
import com.evnevex.im.custom.attachment.MsgLocalGoodsAttachment;
import com.evnevex.im.custom.attachment.MsgOrderAttachment;
import com.evnevex.im.custom.attachment.MsgSkuAttachment;
import com.evnevex.im.custom.attachment.MsgTravelAttachment;
import com.evnevex.support.CustomWarnMsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class CustomAttachParser implements MsgAttachmentParser {

    public static final String KEY_TYPE = "type";
    public static final String KEY_DATA = "data";
    public static final String KEY_SOURCE_DATA = "source_data";

    /**
     * Builds the envelope and leaves out "data" when data is null, so the result can have only a
     * "type" key. Example: packData(3, {"orderNo":"A1"}) gives {"type":3,"data":{"orderNo":"A1"}}.
     */
    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }

    /**
     * 返回自定义消息附件
     */
    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            // When "type" is missing, getInteger returns null and unboxing it throws a
            // NullPointerException. The catch below then makes parse return null, as it also does
            // when the text is not valid JSON.
            final int type = object.getInteger(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);
            switch (type) {
                case CustomAttachment.VALUE_SKU_TYPE:
                    attachment = new MsgSkuAttachment();
                    break;
                case CustomAttachment.VALUE_TRAVEL_TYPE:
                    attachment = new MsgTravelAttachment();
                    break;
                case CustomAttachment.VALUE_ORDER_TYPE:
                    attachment = new MsgOrderAttachment();
                    break;
                case CustomAttachment.VALUE_GROUP_MSG_TIP_TYPE:
                    attachment = new MsgGroupTipCardAttachment();
                    break;
                case CustomAttachment.VALUE_SIMPLE_COMMON_MSG_TYPE:
                    attachment = new MsgCommonSmallCardAttachment();
                    break;
                case CustomAttachment.VALUE_COMPLEX_COMMON_MSG_TYPE:
                    attachment = new MsgCommonLargeCardAttachment();
                    break;
                case CustomAttachment.VALUE_DLAPP_COMMON_MSG_TYPE:
                    attachment = new DLAppCommonAttachment();
                    break;
                // The warn attachment gets the whole envelope, not just "data", and returns at
                // once. It therefore skips the shared setSourceData and fromJson steps below.
                case CustomAttachment.VALUE_CUSTOM_WARN_MSG_TYPE:
                    CustomWarnMsgAttachment warnMsgAttachment = new CustomWarnMsgAttachment();
                    warnMsgAttachment.fromJson(object);
                    return warnMsgAttachment;
                case CustomAttachment.VALUE_LOCAL_GOODS_CARD_TYPE:
                    attachment = new MsgLocalGoodsAttachment();
                    break;
                // Any type not listed above, such as 99, falls back to a placeholder attachment
                // whose own type is -1.
                default:
                    attachment = new MsgDefalutActionAttachment();
                    break;
            }
            // Keeps the received envelope text, so toJson returns it unchanged instead of
            // re-packing from the parsed fields.
            attachment.setSourceData(object.toJSONString());
            // A null "data" object is passed through, and fromJson then skips parseData, leaving
            // the fields at their defaults.
            attachment.fromJson(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return attachment;
    }
}
