/*
 * Holds one shared composable lambda that renders a fixed prompt line in grey (0xFF989898) at 14
 * sp, weight 500, with a 16 sp line height.
 */
package com.brimeria.gapp.quotation.ui.view

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal object `ComposableSingletons$QuotationVoideViewKt` {
  /**
   * It takes no parameters and reads no state, so one instance can serve every place the prompt is
   * placed.
   */
  internal val `lambda$_1300323521`: @Composable () -> Unit = {
    Text(
        text = "在这里充分描述您的优势，提高客人选您的概率。",
        style = TextStyle(color = Color(0xFF989898), fontSize = 14.sp, fontWeight =
            FontWeight(500), lineHeight = 16.sp))
  }
}
