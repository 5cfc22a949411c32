/*
 * Compose pieces for conversation list rows: several fixed-size tag images and an animated pulsing
 * ring. Each tag draws one drawable at a size passed through getHdp, and the caller's modifier
 * comes first so its placement is kept. OrderRushQuan has one infinite transition drive both ring
 * scale and ring alpha, and its Canvas redraws the circle as they change. The preview shows only
 * the ring.
 */
package com.tencent.qcloud.tuikit.tuiconversation.classicui.widget

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.tencent.qcloud.tuikit.tuiconversation.R
import com.cyverix.devkit.ui.theme.getHdp

/**
 * All tags are 16 tall through getHdp and differ only in drawable and width; a null
 * contentDescription marks them as decorative for accessibility.
 */
@Composable
fun CuserTagOld(modifier: Modifier) {
    Image(
        painter = painterResource(R.drawable.conversation_cuser_old),
        contentDescription = null,
        modifier = modifier.width(getHdp(30)).height(getHdp(16))
    )
}

@Composable
fun CuserTagNew(modifier: Modifier) {
    Image(
        painter = painterResource(R.drawable.conversation_cuser_new),
        contentDescription = null,
        modifier = modifier.width(getHdp(30)).height(getHdp(16))
    )
}

/**
 * This tag is wider than the others, at 49 instead of 30 or 41.
 */
@Composable
fun PeerTagRush(modifier: Modifier) {
    Image(
        painter = painterResource(R.drawable.conversation_list_tag_rush),
        contentDescription = null,
        modifier = modifier.width(getHdp(49)).height(getHdp(16))
    )
}

@Composable
fun PeerTagSanKe(modifier: Modifier) {
    Image(
        painter = painterResource(R.drawable.conversation_peer_sanke),
        contentDescription = null,
        modifier = modifier.width(getHdp(30)).height(getHdp(16))
    )
}

@Composable
fun PeerTagLvxingshe(modifier: Modifier) {
    Image(
        painter = painterResource(R.drawable.conversation_peer_lvxingshe),
        contentDescription = null,
        modifier = modifier.width(getHdp(41)).height(getHdp(16))
    )
}

@Composable
fun OrderRushQuan(modifier: Modifier) {
    // Both values come from this one transition, so they stay in step with each other.
    val rush = rememberInfiniteTransition("rush")
    // Scale moves from 0.8 to 1 over 800 ms and then back, so one full pulse lasts 1600 ms.
    val scale by rush.animateFloat(
        initialValue = 0.8f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable<Float>(
            animation = tween(durationMillis = 800, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        "scale"
    )
    // Alpha runs opposite to scale: at scale 1 the ring is at 0.1 alpha, and at scale 0.8 it is
    // fully opaque.
    val alpha by rush.animateFloat(
        initialValue = 1f,
        targetValue = 0.1f,
        animationSpec = infiniteRepeatable<Float>(
            animation = tween(durationMillis = 800, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        "alpha"
    )
    Box(
        modifier.size(getHdp(48)),
        contentAlignment = Alignment.Center
    ) {
        // The radius subtracts 2 px before scaling, so a 96 px canvas gives a radius from 36.8 px
        // to 46 px.
        Canvas(
            modifier = Modifier.fillMaxSize(),
            onDraw = {
                // Pulsing ring: radius scales up while the color fades out
                drawCircle(
                    color = Color(0xFFFF4D4F).copy(alpha),
                    radius = ((size.minDimension / 2) - 2) * scale,
                    style = Stroke(width = getHdp(2).toPx())
                )
            }
        )
    }
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
fun ConversationCommonHolderPreview() {
    OrderRushQuan(
        modifier = Modifier
    )
}
