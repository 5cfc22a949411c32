package com.garravex.im.data.bean

/** 账号关联订单 (no field is read yet) **/
class HIMGroupAccountOrderBean
