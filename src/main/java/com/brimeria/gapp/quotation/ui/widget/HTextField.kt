/*
 * Wraps material3 TextField for a String value, passing through value, change callback, modifier,
 * style, keyboard options, placeholder, single-line flag and colours under the same meanings.
 */
package com.brimeria.gapp.quotation.ui.widget

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * The sheet's text field: a material3 TextField over a plain String, with the placeholder slot
 * named placeHolder.
 */
@Composable
fun HTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = LocalTextStyle.current,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    placeHolder: @Composable (() -> Unit)? = null,
    singleLine: Boolean = false,
    colors: TextFieldColors = TextFieldDefaults.colors(),
) {
    // Only these arguments are passed on; label, icons, error state, visual transformation,
    // keyboard actions and line limits keep TextField's defaults.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = textStyle,
        placeholder = placeHolder,
        keyboardOptions = keyboardOptions,
        singleLine = singleLine,
        colors = colors,
    )
}
