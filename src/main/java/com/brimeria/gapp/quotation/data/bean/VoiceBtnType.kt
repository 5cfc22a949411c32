/*
 * Three constants whose ordinals follow declaration order, 0 to 2.
 */
package com.brimeria.gapp.quotation.data.bean

enum class VoiceBtnType {
    enable, unenable, press
}
