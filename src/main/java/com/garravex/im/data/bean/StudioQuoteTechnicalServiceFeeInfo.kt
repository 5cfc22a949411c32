package com.garravex.im.data.bean

/** 用户支付的技术费信息 (no field is read yet) */
class StudioQuoteTechnicalServiceFeeInfo
