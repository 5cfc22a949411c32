/*
 * Holds one studio's stock reporting state: availability flags, a status with its failure reason,
 * studio details, and arrays of per-car and per-provider entries.
 */
package com.brimeria.gapp.quotation.data.bean

/**
 * Only status and stockFailedReason can be reassigned; the generated equals compares the two
 * arrays by reference.
 */
data class StudioStockInfoBean(
    val availableCar: Boolean?,
    //stockInfo4Car为undefined的时候该字段为false
    val availableProvider: Boolean?,
    //provider不存在的时候该字段为false
    val availableStudio: Boolean?,
    //当前设备对应的出品车队是否属于该摄影棚，true：属于、false：不属于
    var status: Int?,
    //0待上报、1已上报、2上报出错、3上报失败
    var stockFailedReason: Map<String, String>?,
    //当status为3的时候，这部分有值，报错时保存的上传内容
    val studioId: String?,
    val studioMemberNum: Int?,
    val studioName: String?,
    val studioNo: String?,
    val studioTag: String?,
    // 获取当前车辆上未完成的单子
    val stockInfo4Car: Array<StudioStockInfo4Car>?,
    // 获取当前车辆上未完成的单子
    val stockInfo4Provider: Array<StudioStockInfo4Provider>?
)
