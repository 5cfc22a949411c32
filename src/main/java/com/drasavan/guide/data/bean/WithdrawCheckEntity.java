/*
 * Holds the result of a withdrawal check, read from a JSON string with Gson, and keeps that raw
 * string so it can later be re-sent with an added status field.
 */
package com.drasavan.guide.data.bean;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 提现检测接口，数据实体
 */
public class WithdrawCheckEntity {
    private int isLimit;// "是否限制提现0可提现1限制提现2无账户信息需绑定"
    private String clickUrl;// "非空时需打开webview的url"
    private String accountInfo;

    public String getAccountInfo() {
        return accountInfo;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public int getIsLimit() {
        return isLimit;
    }

    /**
     * Gson fills isLimit and clickUrl from the matching JSON keys. accountInfo is then overwritten
     * with the whole input text, so getAccountInfo returns the raw JSON rather than a nested
     * field.
     */
    public static WithdrawCheckEntity parse(String data) {
        Gson gson = new Gson();
        WithdrawCheckEntity entity = gson.fromJson(data, WithdrawCheckEntity.class);
        entity.accountInfo = data;
        return entity;
    }

    /**
     * Returns json with a "status" key set to the given value. For example, {"a":1} with status 2
     * gains "status":2. If parsing fails, json comes back unchanged.
     */
    public static String getAccountInfoStatus(String json, int status) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            jsonObject.put("status", status);
        } catch (Exception e) {
            // 解析失败时返回原始字符串
        }
        // jsonObject stays null only when the constructor threw, which is what selects the
        // fallback.
        if (jsonObject == null) {
            return json;
        } else {
            return jsonObject.toString();
        }
    }
}
