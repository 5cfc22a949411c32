package com.drasavan.guide.ui.feedback

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * The fixed parts of the feedback screen, each drawn by its lambda in
 * ComposableSingletons$FeedbackActivityKt.
 */
@Composable
internal fun FeedbackTitle() {
    `ComposableSingletons$FeedbackActivityKt`.`lambda$-633109055`()
}

@Composable
internal fun FeedbackBackIcon() {
    `ComposableSingletons$FeedbackActivityKt`.`lambda$1803150945`()
}

@Composable
internal fun FeedbackHint() {
    `ComposableSingletons$FeedbackActivityKt`.`lambda$-19100481`()
}

@Composable
internal fun RowScope.FeedbackSubmitLabel() {
    `ComposableSingletons$FeedbackActivityKt`.`lambda$-1821485270`(this)
}
