/*
 * Wraps content in MaterialTheme with one fixed light scheme, so composables inside read their
 * colours from it rather than naming them.
 */
package com.cyverix.devkit.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Roles left unset here keep lightColorScheme's defaults.
 */
private val HColorScheme = lightColorScheme(
    primary = Color(0xFFFF9801),
    onPrimary = Color.White,
    background = Color.White,
    surface = Color.White,
    onSurface = Color(0xFF333333),
)

/**
 * The kit's Material 3 theme: the app's orange on white.
 */
@Composable
fun HTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = HColorScheme, content = content)
}
