/*
 * Keeps two fixed composable lambdas as values on one object, so each is built once and reused
 * wherever it is read: a centred title text and a back image from the app's drawables. Neither
 * takes parameters or reads state, so both render the same every time.
 */
package com.garravex.im.ui.msg

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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

internal object ComposableSingletonsEvaluateActivityKt {
    /**
     * The end padding comes before fillMaxWidth, so the text is centred in the width left after
     * the 48.dp gap, not the full row.
     */
    internal val `lambda$1692878253`: (@Composable () -> Unit) = {
        Text(
            text = "\u8bc4\u4ef7\u53cd\u9988",
            modifier = Modifier
                .padding(end = 48.dp)
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            color = Color(0xFF262626),
            fontWeight = FontWeight.W600,
            fontSize = 19.sp,
        )
    }

    internal val `lambda$1514889485`: (@Composable () -> Unit) = {
        Image(
            painter = painterResource(id = R.drawable.h_default_titlebar_back),
            contentDescription = null,
        )
    }
}
