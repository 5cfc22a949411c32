/*
 * Shows a block of text held to a set number of lines, with an arrow that switches between the
 * short and full forms. When a layout at the collapsed line limit overflows, the layout callback
 * stores where the last allowed line ends. The next composition builds a shortened string from
 * that offset and shows the arrow. The expanded flag is kept when the text changes, while the
 * overflow flag and offset start over for each new text.
 */
package com.garravex.im.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garravex.im.R

/**
 * 可展开文章
 */
@Composable
fun HExpandableText(
    text: String,
    modifier: Modifier = Modifier,
    collapsedMaxLines: Int = 2,
    color: Color = Color(0XFF666666),
    fontSize: TextUnit = 16.sp
) {
    var isExpanded by remember { mutableStateOf(false) }
    // Keyed on text, so a new string is measured again from a non-overflowing start.
    var hasOverflow by remember(text) { mutableStateOf(false) }
    var overflowFactorIndex by remember(text) { mutableIntStateOf(0) }

    val textToDisplay = buildAnnotatedString {
        if (hasOverflow) {
            if (isExpanded) {
                append(text)
            } else {
                try {
                    // Cuts ten characters before the end of the last allowed line, e.g. line end
                    // 80 gives characters 0 to 69 plus "...". If the offset is under 10, the
                    // negative end index throws and the whole text is appended instead, still
                    // followed by "...", and maxLines with Ellipsis clips it.
                    append(text.substring(0, overflowFactorIndex - 10))
                } catch (e: Exception) {
                    append(text)
                }
                append("...")
            }
        } else {
            append(text)
        }
    }

    Box(modifier = modifier) {
        // The lambda reads the delegated state, so it sees the current isExpanded. It only ever
        // sets hasOverflow to true. getLineEnd takes a zero-based line index, so collapsedMaxLines
        // must be at least 1.
        val textLayoutCallback: (TextLayoutResult) -> Unit = remember(collapsedMaxLines) {
            { textLayoutResult: TextLayoutResult ->
                if (!isExpanded && textLayoutResult.hasVisualOverflow) {
                    hasOverflow = true
                    overflowFactorIndex = textLayoutResult.getLineEnd(collapsedMaxLines - 1)
                }
            }
        }
        Text(
            text = textToDisplay,
            color = color,
            fontSize = fontSize,
            overflow = TextOverflow.Ellipsis,
            maxLines = if (isExpanded) Int.MAX_VALUE else collapsedMaxLines,
            onTextLayout = textLayoutCallback
        )

        // The arrow appears only after an overflow has been seen, and it sits over the text's
        // bottom end.
        if (hasOverflow) {
            Row(modifier = Modifier.align(Alignment.BottomEnd)) {
                val interactionSource = remember { MutableInteractionSource() }
                val onClick: () -> Unit = remember {
                    {
                        // Flipping this recomposes both the displayed string and maxLines, which
                        // becomes Int.MAX_VALUE when expanded.
                        isExpanded = !isExpanded
                    }
                }
                Box(
                    modifier = Modifier
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = onClick
                        )
                        .size(21.dp)
                ) { // 箭头展开收起
                    // The icon and its description both follow isExpanded.
                    Image(
                        painter = painterResource(
                            id = if (isExpanded) {
                                R.drawable.h_icon_arrow_up
                            } else {
                                R.drawable.h_icon_arrow_down
                            }
                        ),
                        contentDescription = if (isExpanded) {
                            "收起"
                        } else {
                            "更多"
                        },
                        modifier = Modifier.padding(bottom = 4.dp)
                            .align(alignment = Alignment.BottomCenter)
                    )
                }
            }
        }
    }
}
