package com.brimeria.gapp.quotation.data.bean

/**
 * 超价警告标识枚举类
 */
enum class ExceedType{
    /**
     * valueOf lookups are case-sensitive, so names must match exactly.
     */
    exceedNot,              //未超过标识
    exceedPriceNormal,      //常规超价
    exceedPriceHight,       //高额超价
}
