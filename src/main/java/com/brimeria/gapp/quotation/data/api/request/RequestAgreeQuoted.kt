package com.brimeria.gapp.quotation.data.api.request

/**
 * Every field but acceptMetod and acceptType is null unless set; those two default to 1 and 2 when
 * the caller leaves them.
 */
data class RequestAgreeQuoted(
  var deliverInfoNo: String?=null,//交车单号
  var opId: String?=null,//服务商用户ID
  var opName: String?=null,//服务商用户名
  var purchaseNo: String?=null,//采购单号
  var serviceProviderId: String?=null,//同意报价服务商ID
  var serviceProviderName: String?=null,//同意报价服务商名称
  var serviceProviderNo: String?=null,//选定服务商ID
  var studioCarId: Int?=null,//车辆ID
  var studioCarBrandTypeModelName: String?=null,//车型名称
  var studioId: String?=null,//报价事务所ID
  var acceptMetod:Int = 1,
  var acceptType:Int = 2,
  var agreePrice: Int?=null,//同意价格
  var agreePriceTemp: Int?=null,//暂估日租
  var contactContent: String?=null,//用车地址
  var deliverNo: String?=null,//选定报价服务商单号
  var serviceInfo: RequestAgreeQuotedServiceInfo?=null//报价项目
)
