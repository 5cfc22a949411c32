/*
 * Serializable holder for a withdrawal amount, bank card id, provider id and studio id, all set by
 * the constructor.
 */
package com.drasavan.guide.data.bean;

import java.io.Serializable;

public class SubmitBean implements Serializable {
    public String withDrawAmount;
    public String bankCardId;
    public String studioId;
    public String providerId;

    /**
     * Parameter order is amount, card, providerId, then studioId.
     */
    public SubmitBean(String mPfCashPrice, String finBankNo,String providerId,String studioId) {
        this.withDrawAmount = mPfCashPrice;
        this.bankCardId = finBankNo;
        this.studioId=studioId;
        this.providerId=providerId;
    }
}
