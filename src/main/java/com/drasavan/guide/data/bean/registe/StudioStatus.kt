package com.drasavan.guide.data.bean.registe

import java.io.Serializable

/**
 * cooperateStatus starts at 0, meaning cooperating, until a value is assigned.
 */
class StudioStatus : Serializable {
    // 合作状态 0：合作  -1,:以解约 1:有过解约，但是没有完全解约，页面显示有过解约，无图案展示,但是oppService会被解除
    var cooperateStatus = 0
}
