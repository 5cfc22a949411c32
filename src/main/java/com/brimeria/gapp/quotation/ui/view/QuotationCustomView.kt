/*
 * Renders a rounded light-blue card listing a customer's extra service requests for a quotation,
 * fed by a QuotationViewModel. The order detail bean comes from the view model's LiveData as
 * lifecycle-aware state that starts at null, so the card recomposes once the order arrives.
 * customTxt and customTags are read directly from the view model during composition. The card is
 * skipped when both the custom text and the extra requirement list are null. Otherwise a title, an
 * optional row of tag chips and the custom text are stacked in a column.
 */
package com.brimeria.gapp.quotation.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.asFlow
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.brimeria.gapp.quotation.data.vm.QuotationViewModel

@Composable
fun QuotationCustomView(viewModel: QuotationViewModel) {
    // The state is null until the LiveData emits, and collection pauses while the lifecycle is
    // below STARTED, so the early return below can hide the card on the first frames even when
    // requirements exist.
    val bean by viewModel.gappOrderDetailBean.asFlow().collectAsStateWithLifecycle(null)
    // Nothing to show without custom text or extra requirements
    if (viewModel.customTxt.value == null && bean?.orderExtraRequireDataList == null) return
    // Modifier order matters here: the 18 dp top padding sits outside the background, while the 12
    // dp padding applied after it insets the content inside the coloured area.
    Column(
        modifier = Modifier
            .padding(top = 18.dp)
            .fillMaxWidth()
            .background(Color(0xFFE3EAF0), RoundedCornerShape(8.dp))
            .padding(12.dp)
    ) {
        Text(
            text = "客人期望的其它服务：",
            style = TextStyle(
                fontWeight = FontWeight(400),
                color = Color(0xFF000000),
                fontSize = 12.sp
            ),
            modifier = Modifier.padding(top = 2.dp)
        )
        // The tag row is shown only when the order has extra requirements; the tags come from the view model
        if (bean?.orderExtraRequireDataList != null) {
            Row(
                modifier = Modifier
                    .padding(top = 14.dp)
                    .fillMaxWidth(),
            ) {
                // Each tag becomes one fixed 60 by 22 dp chip, or 70 dp including its end padding,
                // in a single non-scrolling row. Tags beyond the available width are not wrapped
                // onto a new line, and an empty tag list still leaves the padded row in place.
                viewModel.customTags.forEach {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(
                            10.dp,
                            Alignment.CenterHorizontally
                        ),
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .padding(end = 10.dp)
                            .width(60.dp)
                            .height(22.dp)
                            .background(Color(0xFFFFFFFF), RoundedCornerShape(3.dp))
                            .padding(6.dp, 4.dp, 6.dp, 4.dp)
                    ) {
                        // String interpolation turns each tag into text through its toString, so
                        // any element type is accepted. With 6 dp side padding, only 48 dp of the
                        // 60 dp chip is left for the text.
                        Text(
                            text = "$it",
                            style = TextStyle(
                                fontWeight = FontWeight(500),
                                color = Color(0xFF333333),
                                fontSize = 12.sp,
                                lineHeight = 14.sp,
                                textAlign = TextAlign.Center
                            )
                        )
                    }
                }
            }
        }
        // A null customTxt falls back to an empty string, so this text still takes its 11 dp top
        // and 15 dp bottom padding when only the tag row is shown.
        Text(
            text = "${viewModel.customTxt.value ?: ""}",
            style = TextStyle(
                fontWeight = FontWeight(400),
                color = Color(0xFF007DF9),
                fontSize = 12.sp
            ),
            modifier = Modifier
                .padding(top = 11.dp, bottom = 15.dp)
                .fillMaxWidth()
        )
    }
}
