/*
 * Compose pieces of the feedback screen with fixed text and styling: a bold title, a back icon
 * from the chat module's drawables, a light-gray input hint and the submit label; none takes
 * parameters or state.
 */
package com.drasavan.guide.ui.feedback

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.garravex.im.R

/**
 * The fixed parts of the feedback screen (the Compose compiler keeps their lambdas in
 * ComposableSingletons$FeedbackActivityKt).
 */
@Composable
internal fun FeedbackTitle() {
    Text(text = "问题汇报", color = Color(0xFF111111), fontSize = 19.sp, fontWeight = FontWeight.Bold)
}

@Composable
internal fun FeedbackBackIcon() {
    Image(painter = painterResource(R.drawable.h_default_titlebar_back), contentDescription = null)
}

@Composable
internal fun FeedbackHint() {
    Text(text = "输入问题描述", color = Color.LightGray)
}

/**
 * The RowScope receiver lets it be called only inside a row's content lambda, such as a Button's.
 */
@Composable
internal fun RowScope.FeedbackSubmitLabel() {
    Text(text = "提交反馈")
}
