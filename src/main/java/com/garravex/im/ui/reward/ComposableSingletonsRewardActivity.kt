/*
 * Holds the reward screen's three Compose content lambdas as fields of one object, so each lambda
 * instance is created once and shared: a centered title, a back-arrow image, and a body. The body
 * takes PaddingValues from its caller and applies them before anything else, then shows an
 * empty-state picture and message on a light gray background.
 */
package com.garravex.im.ui.reward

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

internal object ComposableSingletonsRewardActivityKt {

    // Title bar title
    val lambda813782146: @Composable () -> Unit = @Composable {
        // The 48.dp end padding balances the width a navigation icon takes on the start side. With
        // fillMaxWidth and TextAlign.Center, this puts the title at the visual center of the bar
        // rather than the center of the leftover width.
        Text(
            text = "奖励",
            modifier = Modifier
                .padding(end = 48.dp)
                .fillMaxWidth(),
            color = Color(0xFF262626),
            fontSize = 19.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
    }

    // Title bar back icon
    val lambda1450124318: @Composable () -> Unit = @Composable {
        Image(
            painter = painterResource(id = R.drawable.h_default_titlebar_back),
            contentDescription = null
        )
    }

    // Empty-state page content
    val lambda1164274191: @Composable (PaddingValues) -> Unit = @Composable { innerPadding: PaddingValues ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .background(Color(0xFFF6F6F6)),
            contentAlignment = Alignment.TopCenter

        ) {
            // The Box aligns this Column to TopCenter. The 195.dp top padding is a fixed offset
            // from the padded top edge, not a share of screen height.
            Column(
                modifier = Modifier
                    .padding(top = 195.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The Column's horizontalAlignment is Start, so this image and the text below each
                // center themselves with align(CenterHorizontally).
                Image(
                    painter = painterResource(id = R.drawable.h_im_system_message_empty),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .size(125.dp)
                )
                // lineHeight equals fontSize (16.sp), so the line adds no extra leading, and the
                // 21.dp top padding alone sets the gap below the 125.dp image.
                Text(
                    text = "目前暂无内容~",
                    modifier = Modifier
                        .padding(top = 21.dp)
                        .align(Alignment.CenterHorizontally),
                    color = Color(0xFF999999),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 16.sp,
                )
            }
        }
    }
}
