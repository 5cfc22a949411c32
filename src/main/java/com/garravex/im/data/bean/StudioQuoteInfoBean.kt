/*
 * Gathers one studio's quote on a purchase order. It holds the quote type, stop city, order
 * status, net income and total price, plus nested commission, car, provider, fee and benefit
 * objects. Every property is nullable, so consumers must handle each missing value.
 */
package com.garravex.im.data.bean

/**
 * Prices are plain Int values, and no unit is stated in this class.
 */
data class StudioQuoteInfoBean(
    /** 工作室报价方式 */
    val quoteType: Int?,
    /** 工作室报价说明 */
    val quoteTypeDesc: String?,
    /** 经停城市名称 */
    val tripName: String?,
    val studioId: String?,
    /** 采购单号 */
    val purchaseNo: String?,
    /** 采购单状态 */
    val purchaseStatus: Int?,
    /** 采购单状态文案  */
    val purchaseStatusName: String?,
    /** 净入账金额 */
    val priceNetIncome: Int?,
    /** 总报价 */
    val priceQuote: Int?,
    /** 服务商分佣展示 */
    val commissionInfo: StudioQuoteCommissionInfo?,
    /** 联系工作室报价 */
    val contactContentInfo: StudioQuoteContactContentInfo?,
    /** 靓车卡信息 */
    val serviceCarInfo: StudioQuoteServiceCarInfo?,
    /** 服务商信息 */
    val serviceProviderInfo: StudioQuoteServiceProviderInfo?,
    /** 用户支付的技术费信息 */
    val technicalServiceFeeInfo: StudioQuoteTechnicalServiceFeeInfo?,
    /** 尾款抵扣收款码优惠信息 */
    val zktBenefitInfo: StudioQuoteZktBenefitInfo?,
)
