/*
 * Defines the app's fixed ARGB colors: seed colors for the theme's static color schemes, plus
 * shared IM screen colors.
 */
package com.garravex.im.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * All six seed colors share HIMBg's value, so the static schemes use one color for primary,
 * secondary and tertiary.
 */
val Purple80 = Color(0xFFF5F5F5)
val PurpleGrey80 = Color(0xFFF5F5F5)
val Pink80 = Color(0xFFF5F5F5)

val Purple40 = Color(0xFFF5F5F5)
val PurpleGrey40 = Color(0xFFF5F5F5)
val Pink40 = Color(0xFFF5F5F5)



// IM 业务的公共色
val HIMBg = Color(0xFFF5F5F5)
val HIMTitleBar = Color(0xFFFFFFFF)
val HIMTabTitleNormal = Color(0xFF666666)
val HIMTabTitleSelected = Color(0xFF000000)
val HIMTabIndicator = Color(0xFFFEE60F)
val HColorLine=Color(0xFFF2F5FA)

val HColorIMGroupChangeOldTitle = Color(0xFF999999)
val HColorIMGroupChangeOldInput = Color(0xFFFF4E5A)

val HColorTextButtonBg = Color(0xFFCCCCCC)
val HColorTextButtonEnableBg = Color(0xFFFF4E5A)
