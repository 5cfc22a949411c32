/*
 * Holds a list of withdrawal accounts with a total size and two display texts, and can build
 * itself from JSON.
 */
package com.drasavan.guide.data.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class BankList implements Serializable {

    private static final long serialVersionUID = -6728720086633671498L;
    public List<Finance> resultBean;
    public int totalSize;
    public String recommend; // 推荐语
    public String activityTip; // 活动提示

    /**
     * Ignores this instance's fields and returns a new object that Gson builds from the JSON body.
     */
    public BankList parse(String body) {
        Gson gson = new Gson();
        return gson.fromJson(body, getClass());
    }

}
