/*
 * Holds a page of withdrawal records with their total count; unlike its sibling wallet beans, it
 * is not Serializable.
 */
package com.drasavan.guide.data.bean;

import com.google.gson.Gson;

import java.util.List;

public class MyWalletSubmitList  {

    public List<MyWalletSubmitListInfo> dataList;
    public int total;

    /**
     * Returns a new Gson-built instance from the JSON body and leaves this one untouched.
     */
    public MyWalletSubmitList parse(String body) {

        Gson gson = new Gson();
        return gson.fromJson(body, getClass());
    }

    /**
     * This is a non-static inner class, so creating one directly requires an enclosing
     * MyWalletSubmitList instance.
     */
    public class MyWalletSubmitListInfo  {

        public String drawNo;
        public String dealTime;
        public String applyTime;
        public String stepName;
        public String remark;
        public int price;
    }
}
