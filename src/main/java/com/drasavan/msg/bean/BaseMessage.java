/*
 * A generic message envelope that HMessager serializes to JSON and sends over the WebSocket. It
 * carries the client identity, a numeric action type, an optional business type and a payload of
 * type D. The ACTION constants are the values used for type. Builder creates a message with a
 * fresh id from IdGenerator and the current time in milliseconds, then fills the other fields
 * through chained calls.
 */
package com.drasavan.msg.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.drasavan.msg.util.IdGenerator;

public class BaseMessage<D> implements Serializable, Cloneable {
    /**
     * 业务类型
     */
    public static final String BIZ_TYPE = "bizType";
    /**
     * These two strings equal the names of the bizType and type fields.
     */
    public static final String TYPE = "type";

    /**
     * 业务处理
     */
    public static final int ACTION_BUSINESS = 0;
    /**
     * 登录
     */
    public static final int ACTION_LOGIN = 1;
    /**
     * 退出
     */
    public static final int ACTION_LOGOUT = 2;
    /**
     * 心跳
     */
    public static final int ACTION_HEART_BEAT = 3;
    /**
     * 离线消息
     */
    public static final int ACTION_OFFLINE = 4;

    private String userId;
    private String clientType;
    private String clientKey;
    /**
     * Builder has no method for token; only setToken writes it.
     */
    private String token;
    private String id;
    private String clientToken;
    /**
     * 0 业务处理, 1 登录, 2 退出, 3 心跳, 4 离线消息
     */
    private int type;
    /**
     * 重试次数
     */
    private int retry;
    private int ack;
    private long timeStamp;
    private String bizType;
    private D data;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getClientKey() {
        return clientKey;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRetry() {
        return retry;
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }

    public int getAck() {
        return ack;
    }

    public void setAck(int ack) {
        this.ack = ack;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }

    public String getClientToken() {
        return clientToken;
    }

    public void setClientToken(String clientToken) {
        this.clientToken = clientToken;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the copy shares the same data object and strings.
        return super.clone();
    }

    /**
     * Source retention and no members, so the annotation is discarded at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TypeAnno {
    }

    public static class Builder {
        /**
         * Raw type, so withData accepts any payload and build returns a raw BaseMessage.
         */
        public BaseMessage message;

        public Builder() {
            message = new BaseMessage<>();
            // Each Builder gives its message its own id, and that id stays the same however often
            // the message is sent.
            message.id = IdGenerator.generate();
            message.timeStamp = System.currentTimeMillis();
        }

        public Builder withClientKey(@NonNull String clientKey) {
            message.clientKey = clientKey;
            return this;
        }

        /**
         * This method's own D is unrelated to the class parameter, because the raw message takes
         * any value.
         */
        public <D> Builder withData(D data) {
            message.data = data;
            return this;
        }

        public Builder withClientToken(@NonNull String clientToken) {
            message.clientToken = clientToken;
            return this;
        }

        public Builder withType(int type) {
            message.type = type;
            return this;
        }

        public Builder withAck(int ack) {
            message.ack = ack;
            return this;
        }

        public Builder withBizType(String bizType) {
            message.bizType = bizType;
            return this;
        }

        public Builder withClientType(@NonNull String clientType) {
            message.clientType = clientType;
            return this;
        }

        public Builder withUserId(@NonNull String userId) {
            message.userId = userId;
            return this;
        }

        /**
         * Returns the same instance on every call, so with calls made after build still change a
         * message already handed out.
         */
        public BaseMessage build() {
            return message;
        }
    }
}
