package com.cyverix.devkit.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyverix.devkit.HApp

/**
 * Sizes taken from the 375 dp wide design: 1 hdp (hsp) is 1 dp (sp) on a 375 dp wide screen and
 * grows or shrinks with the screen width, so a layout keeps the design's proportions.
 * They read the screen of the application context, so they may be used outside composition too
 * (e.g. in a draw scope).
 */
private const val DESIGN_WIDTH_DP = 375f

private fun scale(): Float {
    val metrics = HApp.appContext.resources.displayMetrics
    return metrics.widthPixels / metrics.density / DESIGN_WIDTH_DP
}

val Int.hdp: Dp
    @JvmName("hdpOfInt") get() = (this * scale()).dp

val Double.hdp: Dp
    @JvmName("hdpOfDouble") get() = (this.toFloat() * scale()).dp

val Int.hsp: TextUnit
    @JvmName("hspOfInt") get() = (this * scale()).sp

val Double.hsp: TextUnit
    @JvmName("hspOfDouble") get() = (this.toFloat() * scale()).sp

fun Int.getHdp(): Dp = hdp

fun Double.getHdp(): Dp = hdp

fun Int.getHsp(): TextUnit = hsp

@JvmName("hdpOf")
fun getHdp(value: Int): Dp = value.hdp

@JvmName("hspOf")
fun getHsp(value: Int): TextUnit = value.hsp
