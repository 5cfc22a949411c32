/*
 * Describes one withdrawal request: its number, target bank, amount and the list of steps it has
 * gone through.
 */
package com.drasavan.guide.data.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class MyWalletSubmitDetail implements Serializable {

    private static final long serialVersionUID = -8371703323782819358L;
    public String drawNo;
    public String withdrawFinBank;
    public int price;
    public List<SubmitDetailInfo> stepList;

    /**
     * Builds and returns a fresh instance from the JSON body; this object's fields stay as they
     * were.
     */
    public MyWalletSubmitDetail parse(String body) {

        Gson gson = new Gson();
        return gson.fromJson(body, getClass());
    }

    /**
     * SubmitDetailInfo is an inner, non-static class, so every instance holds a reference to an
     * enclosing MyWalletSubmitDetail, and code creating one directly must supply an outer
     * instance.
     */
    public class SubmitDetailInfo implements Serializable {

        private static final long serialVersionUID = -3134616827021790773L;
        public String dealTime;
        /**
         * stepCode, status and errorCode are ints whose values are not defined here; 0 also
         * appears when the JSON omits them.
         */
        public int stepCode;
        public String remark;
        public String stepName;
        public int status;
        public int errorCode;

        public String customerServiceTips; //小行尾纹描述
        public String customerServiceTipsBold; //小行尾纹高亮内容
        public int customerServiceTipsClick; //是否展示链接样式, 0不展示, 1展示
    }
}
