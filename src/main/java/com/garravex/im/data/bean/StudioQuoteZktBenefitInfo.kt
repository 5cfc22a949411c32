package com.garravex.im.data.bean

/** 尾款抵扣收款码优惠信息 (no field is read yet) */
class StudioQuoteZktBenefitInfo
