/*
 * Describes one withdrawal account of a guide: bank or wallet details, currency, place, withdrawal
 * limits and display hints. Fields are public, and many also have a getter, a setter or both, so
 * direct access and accessor calls reach the same state. Some fields, such as cardUsed, cardValid
 * and activityTip, can be set only by direct assignment or by a deserializer.
 */
package com.drasavan.guide.data.bean;

import java.io.Serializable;

public class Finance implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds while the fields
     * stay compatible; changing it makes older serialized data fail to load.
     */
    private static final long serialVersionUID = 4609501905094064356L;
    public String guideFinanceId; //金融信息id
    public String guideId; //导游id
    public String currency; //币种
    public String cityName; //城市名称
    public String countryName; //国家名称
    public String cardType; //银行卡类型
    /**
     * guideCardType is an int code held alongside the string cardType; the two are separate fields
     * and nothing here keeps them in step.
     */
    public int guideCardType; //银行卡类型
    public String cardUsed; //银行卡应用
    public String cardValid; //银行卡签发属地
    public String bank; //银行
    public String swift; //收款方银行代码
    public String account; //收款人账号
    public String name; //收款方名称
    public String bankNo; // 银行卡/手机号
    /**
     * maxAmount is a boxed Long, so it can be null, unlike minAmount, an int that defaults to 0;
     * check for null before unboxing it.
     */
    public Long maxAmount; //最大提现额
    public int minAmount; //最小提现额
    public String createdAt; //创建时间
    public String updatedAt; //更新时间
    public String deletedAt; //删除时间
    public String withdrawWayUrl; //提现方式url
    public String withdrawFinBank; //提现银行
    public String withdrawRemark; //提现备注
    public int commendFlag;
    /**
     * The documented values are 1, 2 and 10, not a contiguous range, so do not use this field as
     * an index.
     */
    public int bankType; //收款账户类型 1、银行卡（Swift、SWIFT代码可以为空） 2：支付宝 10：微信

    /**
     * These accessors read and write guideCardNo, which is declared further down with the other
     * late fields.
     */
    public String getGuideCardNo() {
        return guideCardNo;
    }

    public void setGuideCardNo(String guideCardNo) {
        this.guideCardNo = guideCardNo;
    }

    public int getGuideCardType() {
        return guideCardType;
    }

    public void setGuideCardType(int guideCardType) {
        this.guideCardType = guideCardType;
    }

    public String guideCardNo;
    public boolean recommond;
    /**
     * isFlag is a boxed Boolean that starts as false; setFlag(null) is accepted, and unboxing
     * getFlag() afterwards would throw a NullPointerException.
     */
    public Boolean isFlag = false;
    public String activityTip; // 活动提示

    /**
     * activityTip has a getter but no setter, so it is filled only through the public field or by
     * deserialization.
     */
    public String getActivityTip() {
        return activityTip;
    }

    /**
     * The accessor keeps the field's spelling, so property-based tools see the name recommond.
     */
    public boolean isRecommond() {
        return recommond;
    }

    public int getBankType() {
        return bankType;
    }

    public void setBankType(int bankType) {
        this.bankType = bankType;
    }

    public void setRecommond(boolean recommond) {
        this.recommond = recommond;
    }

    public String getGuideFinanceId() {
        return guideFinanceId;
    }

    public void setGuideFinanceId(String guideFinanceId) {
        this.guideFinanceId = guideFinanceId;
    }

    public String getGuideId() {
        return guideId;
    }

    public void setGuideId(String guideId) {
        this.guideId = guideId;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    /**
     * cardUsed and cardValid have getters only.
     */
    public String getCardUsed() {
        return cardUsed;
    }

    public String getCardValid() {
        return cardValid;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getSwift() {
        return swift;
    }

    public void setSwift(String swift) {
        this.swift = swift;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(String deletedAt) {
        this.deletedAt = deletedAt;
    }

    /**
     * Bean-style tools see this pair as a property named flag, not isFlag.
     */
    public Boolean getFlag() {
        return isFlag;
    }

    public void setFlag(Boolean flag) {
        isFlag = flag;
    }
}
