/*
 * Holds three fixed composable lambdas for a report screen: a centred title, a back-arrow image,
 * and a body that shows an empty-state picture with a no-content message. Because they are object
 * fields, each lambda is one shared instance, so callers that pass them as slot content do not
 * allocate a new lambda on every recomposition. The body lambda takes the inner padding supplied
 * by its caller and applies it before anything else.
 */
package com.garravex.im.ui.report

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garravex.im.R

@Suppress("FunctionName", "ktlint:standard:function-naming")
internal object ComposableSingletonsReportActivity {
    @JvmField
    val lambda1: @Composable () -> Unit =
        @Composable {
            // With full width and a 48 dp end inset, the text is centred in the space to the left
            // of that inset, not across the whole width.
            Text(
                text = "异常上报",
                modifier =
                    Modifier.padding(end = 48.dp).fillMaxWidth(),
                color = Color(0xFF262626),
                fontSize = 19.sp,
                fontWeight = FontWeight.W600,
                textAlign = TextAlign.Center,
            )
        }

    @JvmField
    val lambda2: @Composable () -> Unit =
        @Composable {
            // The image has no click handling of its own, so the caller must wrap it to react to
            // taps.
            Image(
                painter = painterResource(id = R.drawable.h_default_titlebar_back),
                contentDescription = null,
            )
        }

    @JvmField
    val lambda3: @Composable (PaddingValues) -> Unit =
        @Composable { innerPadding ->
            val paddingValues = innerPadding
            // Padding is applied before fillMaxSize and background, so the grey fill starts inside
            // the inset area rather than under it.
            Box(
                modifier =
                    Modifier
                        .padding(paddingValues)
                        .fillMaxSize()
                        .background(Color(0xFFF6F6F6)),
                contentAlignment = Alignment.TopCenter,
            ) {
                // The column sits 195 dp below the top of the padded box. Its own alignment is
                // Start, so each child centres itself with align.
                Column(
                    modifier = Modifier.padding(top = 195.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Image(
                        painter = painterResource(R.drawable.h_im_system_message_empty),
                        contentDescription = null,
                        modifier =
                            Modifier
                                .align(Alignment.CenterHorizontally)
                                .size(125.dp),
                    )
                    // lineHeight equals fontSize, so this single line gets no extra leading.
                    Text(
                        text = "目前暂无内容~",
                        modifier =
                            Modifier
                                .padding(top = 21.dp)
                                .align(Alignment.CenterHorizontally),
                        color = Color(0xFF999999),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W400,
                        lineHeight = 16.sp,
                    )
                }
            }
        }
}
