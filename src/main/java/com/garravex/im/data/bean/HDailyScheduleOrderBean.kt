/*
 * Describes one scheduled order and derives a date title, status label and status color from it.
 * These getters have no backing field, so each is recomputed on every read.
 */
package com.garravex.im.data.bean

import java.text.SimpleDateFormat

data class HDailyScheduleOrderBean (

    /**
     * 车名
     */
    val carName: String,

    /**
     * 班次号
     */
    val orderNo: String ="",

    /**
     * 班次状态
     */
    val orderStatus: Int =0,

    /**
     * 班次状态名
     */
    val orderStatusName: String="",

    /**
     * 班次产品类型
     */
    val productType: Int = 0,

    /**
     * 班次产品类型名
     */
    val productTypeName: String ="",

    /**
     * 出行开始时间
     */
    val serviceTime: String = "",

    /**
     * 出行结束时间
     */
    val serviceTimeEnd: String = ""
){

    /**
     * If either time fails to parse as yyyy-MM-dd HH:mm:ss, the catch makes the whole title empty.
     */
    val title get()=try {
        val inDateFormat=SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val startTime=inDateFormat.parse(serviceTime)
        val endTime=inDateFormat.parse(serviceTimeEnd)

        val outDateFormat=SimpleDateFormat("MM.dd")
        val startStr=outDateFormat.format(startTime)
        val endStr=outDateFormat.format(endTime)
        // Same-day times show one MM.dd, otherwise start-end, then a slash and the product type
        // name.
        val dateTime=if (startStr.equals(endStr)){
            startStr
        }else{
            "$startStr-$endStr"
        }
        "$dateTime/$productTypeName"
    }catch (ex:Exception){
        ""
    }

    val stateTitle get() = when(orderStatus){
        30-> "待出行"
        40,99->"出行中"
        else->orderStatusName
    }
    /**
     * Opaque ARGB Long literals follow the same cases as stateTitle, and any unlisted status gets
     * grey.
     */
    val stateColor get() = when(orderStatus){
        30-> 0xffFAAD14
        40,99->0xff52C41A
        else->0xff928E8E
    }
}
