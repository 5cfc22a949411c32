/*
 * Shows a modal alert dialog as a white, shadowed card with 12dp rounded corners, an optional
 * title and message, a divider, and a 48dp-high button row. The cancel button is always drawn. The
 * confirm button and its divider are drawn only when a confirm label or a confirm callback is
 * given. The function holds no visibility state of its own, so the dialog stays on screen for as
 * long as the caller keeps composing it.
 */
package com.brimeria.gapp.quotation.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

@Composable
fun HAlertDialog(
    title: String? = null,
    message: String? = null,
    cancel: String? = null,
    cancelColor: Color = Color(0xff000000),
    cancelCallback: (() -> Unit)? = null,
    confirm: String? = null,
    confirmColor: Color = Color(0xff576B95),
    confirmCallback: (() -> Unit)? = null,
) {

    // A back press or a tap outside the card runs the same cancelCallback as the cancel button,
    // and nothing happens when that callback is null.
    Dialog(onDismissRequest = { cancelCallback?.invoke() }) {
        // The shadow and the background share the same 12dp shape so they line up, and only top
        // padding is set because each text block adds its own bottom gap.
        Column(
            (Modifier
                .shadow(8.dp, RoundedCornerShape(12.dp))
                .background(Color.White, RoundedCornerShape(12.dp))
                .padding(top = 18.dp)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // When the title is null, both the text and its 18dp bottom gap are left out.
            title?.let {
                Text(it, Modifier.padding(bottom = 18.dp).fillMaxWidth(), style = TextStyle(
                    fontSize = 17.sp, color = Color(0xe5000000), textAlign = TextAlign.Center, fontWeight = FontWeight(
                        500
                    )
                ))

            }

            // The message is inset by 18dp on each side and keeps the default start alignment.
            message?.let {
                Text(it, Modifier.padding(start = 18.dp, end = 18.dp, bottom = 18.dp), style = TextStyle(
                    fontSize = 14.sp, color = Color(0xff000000), fontWeight = FontWeight(
                        400
                    )
                ))
            }
            HorizontalDivider(Modifier
                .height(1.dp)
                .background(Color(0x1A000000)))
            Row(Modifier.height(48.dp)) {
                // With weight 0.5f as the only weight in the row, the cancel button fills the
                // whole width. When confirm is present, the two buttons split the space left
                // beside the 1dp divider.
                TextButton(
                    onClick = { cancelCallback?.invoke() }, Modifier
                        .weight(0.5f)
                        .fillMaxHeight()
                ) {
                    // A built-in label is used when cancel is null.
                    Text(
                        cancel ?: "取消", style = TextStyle(
                            fontSize = 17.sp,
                            color = cancelColor,
                            textAlign = TextAlign.Center,
                            fontWeight = FontWeight(500)
                        )
                    )
                }
                // A confirmCallback alone is enough to show the button, which then uses the
                // built-in confirm label.
                if (null != confirm || null != confirmCallback) {
                    VerticalDivider(Modifier
                        .width(1.dp)
                        .background(Color(0x1A000000)))
                    TextButton(onClick = { confirmCallback?.invoke() }, Modifier
                        .weight(0.5f)
                        .fillMaxHeight()) {
                        Text(
                            confirm ?: "确定", style = TextStyle(
                                fontSize = 17.sp,
                                color = confirmColor,
                                fontWeight = FontWeight(500)
                            )
                        )
                    }
                }
            }

        }
    }
}
