/*
 * Holds five zero-argument composable lambdas, each calling one composable with the empty
 * Modifier, so callers can pass a prebuilt slot instead of writing a new lambda.
 */
package com.tencent.qcloud.tuikit.tuiconversation.classicui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Shared composable lambdas that render the tag and badge views of a conversation item.
object ComposableSingletonsConversationCommonHolder {
    /**
     * As vals on an object, each lambda is built once and the same instance is returned on every
     * access.
     */
    internal val cuserTagNew: @Composable () -> Unit =
            {
                CuserTagNew(modifier = Modifier)
            }

    internal val cuserTagOld: @Composable () -> Unit =
            {
                CuserTagOld(modifier = Modifier)
            }

    internal val peerTagSanKe: @Composable () -> Unit =
            {
                PeerTagSanKe(modifier = Modifier)
            }

    internal val peerTagLvxingshe: @Composable () -> Unit =
            {
                PeerTagLvxingshe(modifier = Modifier)
            }

    internal val orderRushQuan: @Composable () -> Unit =
            {
                OrderRushQuan(modifier = Modifier)
            }
}
