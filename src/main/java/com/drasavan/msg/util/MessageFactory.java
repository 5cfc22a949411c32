package com.drasavan.msg.util;

import com.drasavan.msg.HMessager;
import com.drasavan.msg.bean.BaseMessage;

/**
 * Builds the messages HMessager sends: login/logout actions, heart beats, receipts and business messages, each
 * carrying the user's common parameters.
 */
public class MessageFactory {

    public static BaseMessage createAction(HMessager.CommonParams params, int action) {
        return base(params).withType(action).build();
    }

    public static BaseMessage createHeartBeat(HMessager.CommonParams params) {
        return base(params).withType(BaseMessage.ACTION_HEART_BEAT).build();
    }

    public static <T> BaseMessage createBusiness(HMessager.CommonParams params, String bizType, int type, T data) {
        return base(params).withType(type).withBizType(bizType).withData(data).build();
    }

    /** The receipt of a received message: same id, type and bizType, ack 2; null for no message. */
    public static BaseMessage createReceipt(BaseMessage msg) {
        if (msg == null) {
            return null;
        }
        HMessager.CommonParams params = HMessager.getInstance().commonParams;
        BaseMessage receipt = (params == null ? new BaseMessage.Builder() : base(params))
                .withType(msg.getType()).withBizType(msg.getBizType()).withAck(2).build();
        receipt.setId(msg.getId());
        return receipt;
    }

    /** Starts a new id sequence (after a logout). */
    public static void reset() {
        IdGenerator.reset();
    }

    private static BaseMessage.Builder base(HMessager.CommonParams params) {
        BaseMessage.Builder builder = new BaseMessage.Builder();
        if (params != null) {
            BaseMessage m = builder.message;
            m.setUserId(params.userId);
            m.setClientKey(params.clientKey);
            m.setClientType(params.clientType);
            m.setClientToken(params.clientToken);
        }
        return builder;
    }
}
