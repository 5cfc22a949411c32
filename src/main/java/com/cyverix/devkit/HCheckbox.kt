package com.cyverix.devkit

import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * A checkbox in the app's orange. The caller holds the state: a tap reports the new value, and the
 * box shows whatever [checked] says.
 */
@Composable
fun HCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Checkbox(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        colors = CheckboxDefaults.colors(
            checkedColor = Color(0xFFFF9801),
            uncheckedColor = Color(0xFFCCCCCC),
            checkmarkColor = Color.White,
        ),
    )
}
