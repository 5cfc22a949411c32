/*
 * Holds one shared composable lambda for a lazy list item scope that emits a fixed 300 dp tall
 * spacer, leaving empty room after the list's last item.
 */
package com.brimeria.gapp.quotation.ui.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object `ComposableSingletons$QuotationMainViewKt` {
  // Bottom spacer item of the quotation list
  internal val `lambda$1417869305`: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(300.dp))
  }
}
