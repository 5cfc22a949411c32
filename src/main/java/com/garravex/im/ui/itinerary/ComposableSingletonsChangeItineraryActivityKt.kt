/*
 * Holds three prebuilt Compose UI pieces for the itinerary-change screen: a centered title text, a
 * back image and a full-screen empty-state body. Each is wrapped by composableLambdaInstance under
 * a fixed integer key and cast back to its function type, so every use reads the same instance.
 * The third piece takes the PaddingValues its host layout supplies. No state is shared among the
 * three.
 */
package com.garravex.im.ui.itinerary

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
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garravex.im.R

// Composable lambdas of ChangeItineraryActivity kept as singletons: title, back icon and empty-state content.
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsChangeItineraryActivityKt {
    /**
     * The 48.dp end padding shrinks the width the centered text spans, so the title's center sits
     * 24.dp left of the full width's center.
     */
    val `lambda$762626578`: @Composable () -> Unit = composableLambdaInstance(762626578, false, @Composable {
        Text(
            "改行程",
            modifier = Modifier.padding(end = 48.dp).fillMaxWidth(),
            color = Color(0xff262626),
            fontSize = 19.sp,
            fontWeight = FontWeight.W600,
            textAlign = TextAlign.Center,
        )
    }) as @Composable () -> Unit

    /**
     * The null contentDescription makes accessibility services skip the image, and it has no click
     * handling of its own.
     */
    val `lambda$529788274`: @Composable () -> Unit = composableLambdaInstance(529788274, false, @Composable {
        Image(
            painter = painterResource(id = R.drawable.h_default_titlebar_back),
            contentDescription = null
        )
    }) as @Composable () -> Unit

    /**
     * innerPadding is applied before fillMaxSize and background, so the gray fill covers only the
     * area inside the padding.
     */
    val `lambda$-175146975`: @Composable (PaddingValues) -> Unit = composableLambdaInstance(-175146975, false, @Composable {
        innerPadding: PaddingValues -> Box(
            modifier = Modifier.padding(innerPadding)
                .fillMaxSize()
                .background(Color(0xffF6F6F6)),
            contentAlignment = Alignment.TopCenter
        ) {
            // The Box's TopCenter alignment centers this Column horizontally, and the 195.dp top
            // padding pushes it down.
            Column(
                modifier = Modifier.padding(top = 195.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The align call centers the 125×125 image even though the Column's default is
                // Start.
                Image(
                    painter = painterResource(id = R.drawable.h_im_system_message_empty),
                    contentDescription = null,
                    modifier = Modifier.align(
                        Alignment.CenterHorizontally
                    ).size(125.dp, 125.dp)
                )
                // lineHeight equals fontSize, both 16.sp, so the line adds no extra leading below
                // the 21.dp gap.
                Text(
                    "目前暂无内容~",
                    modifier = Modifier.padding(top = 21.dp).align(
                        Alignment.CenterHorizontally
                    ),
                    color = Color(0xff999999),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    lineHeight = 16.sp
                )
            }
        }
    }) as @Composable (PaddingValues) -> Unit

}
