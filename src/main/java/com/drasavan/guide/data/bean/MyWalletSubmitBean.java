/*
 * Holds a page of wallet trade records with its total count and two amount strings for available
 * and pending cash.
 */
package com.drasavan.guide.data.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class MyWalletSubmitBean implements Serializable {

    private static final long serialVersionUID = 215028513525420981L;
    public List<MyWalletTradeDetail> dataList;
    public int total;
    public String balanceAmount; // 可用现金金额
    public String cannotWithdrawAmount;//待结算现金金额

    /**
     * Returns a new Gson-built instance from the JSON body rather than filling this one.
     */
    public MyWalletSubmitBean parse(String body) {
        Gson gson = new Gson();
        return gson.fromJson(body, getClass());
    }

}
