/*
 * Keeps fixed composable lambdas as values on one object, each built once and reused wherever it
 * is read: a centred title, a back image, a text for a RowScope slot, an empty lambda, a bordered
 * tag and three LazyItemScope items. None of them reads state.
 */
package com.garravex.im.ui.msg

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garravex.im.R

internal object ComposableSingletonsHOrderMsgActivityKt {
    /**
     * The 48.dp end padding is applied before fillMaxWidth, so centring happens within the
     * narrower remaining width.
     */
    internal val `lambda$1183354146`: (@Composable () -> Unit) = {
        Text(
            text = "\u901a\u77e5",
            modifier = Modifier
                .padding(end = 48.dp)
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            color = Color(0xFF262626),
            fontWeight = FontWeight.W600,
            fontSize = 19.sp,
        )
    }

    internal val `lambda$-39330366`: (@Composable () -> Unit) = {
        Image(
            painter = painterResource(id = R.drawable.h_default_titlebar_back),
            contentDescription = null,
        )
    }

    internal val `lambda$-2116500582`: (@Composable RowScope.() -> Unit) = {
        Text(
            text = "\u9047\u5230\u95ee\u9898\uff1f\u8054\u7cfb\u670d\u52a1\u52a9\u7406",
            color = Color(0xFFFEE60F),
            fontSize = 16.sp,
            fontWeight = FontWeight.W500,
        )
    }

    /**
     * Draws nothing. It can fill a composable slot that must be given content but should show
     * none.
     */
    internal val `lambda$510909744`: (@Composable () -> Unit) = {
    }

    /**
     * The String argument is never read, so every call draws the same tag. The first padding
     * spaces the tag from its neighbour, the border outlines what follows, and the inner padding
     * keeps the text off the rounded edge.
     */
    internal val `lambda$-1454847483`: (@Composable (String) -> Unit) = {
        Text(
            text = "\u4e91\u5730\u63a5",
            modifier = Modifier
                .padding(start = 8.dp, top = 1.dp)
                .border(1.dp, Color(0xFFFFAE00),
                    shape = RoundedCornerShape(18.dp)
                )
                .padding(horizontal = 7.dp, vertical = 1.dp),
            color = Color(0xFFFFAE00),
            fontSize = 10.sp,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight(400),
        )
    }

    /**
     * This one passes its own tips text. The last item calls HOrderMsgNoMore with no argument, so
     * it relies on that parameter's default.
     */
    internal val `lambda$-1001195599`: (@Composable LazyItemScope.() -> Unit) = {
        HOrderMsgNoMore(tips = "\u52a0\u8f7d\u4e2d")
    }

    internal val `lambda$-749169611`: (@Composable LazyItemScope.() -> Unit) = {
        HOrderMsgEmptyView()
    }

    internal val `lambda$1514670206`: (@Composable LazyItemScope.() -> Unit) = {
        HOrderMsgNoMore()
    }
}
