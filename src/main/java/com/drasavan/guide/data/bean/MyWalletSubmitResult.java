/*
 * Holds the reply to a withdrawal submission: a success flag, the guide id, the withdrawable
 * amount and the withdrawal number.
 */
package com.drasavan.guide.data.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class MyWalletSubmitResult implements Serializable {

    private static final long serialVersionUID = 417529766486507235L;
    public boolean success;
    public String guideId;
    public int useableAmount;
    public String drawNo;

    /**
     * Returns a new instance parsed from the JSON body instead of updating this one.
     */
    public MyWalletSubmitResult parse(String body) {

        Gson gson = new Gson();
        return gson.fromJson(body, getClass());
    }
}
