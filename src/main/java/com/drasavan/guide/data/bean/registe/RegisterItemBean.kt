package com.drasavan.guide.data.bean.registe

import java.io.Serializable

/**
 * All fields but auditStatus may be null. auditStatus starts at 0, which the codes below read as
 * unaudited.
 */
class RegisterItemBean : Serializable {
    //文件KEY
    var filedKey: String? = null
    //文件名称
    var filedName: String? = null
    //文件原始值  文件上传 value1,value2 多个用,分割
    var filedOriginValue: String? = null
    //文件原始值名称
    var filedOriginValueName: String? = null
    //文件原始值 保留字段
    var filedOriginSpecial: String? = null
    //审核状态     0 :未审核  1：审核通过  2：审核不通过
    var auditStatus: Int = 0
    //审核结论 （审核不通过会带上该描述给APP展示）
    var auditDesc: String? = null
}
