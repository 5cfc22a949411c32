/*
 * Draws a horizontal strip of rounded vertical bars, one per entry in the view model's
 * voiceWaveData, with each bar's height scaled from its value to form a voice waveform.
 */
package com.brimeria.gapp.quotation.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.brimeria.gapp.quotation.data.vm.QuotationViewModel

@Composable
fun QuotationWaveView(viewModel : QuotationViewModel) {
    // The fixed 50dp height with centred alignment makes the bars extend equally up and down from
    // the middle line.
    LazyRow(
        modifier = Modifier.height(50.dp),
        verticalAlignment = Alignment.CenterVertically){
        if (viewModel.voiceWaveData.isNotEmpty()) {
            // Each value becomes its own lazy item, identified only by its position.
            for (wave in viewModel.voiceWaveData) {
                // The height is computed in integers before conversion to dp: 160 gives 38dp and
                // 80 gives 19dp. A null entry counts as 1, which 1*38/160 truncates to 0dp, and
                // any value below 5 likewise gives a zero-height bar.
                item {
                    // 音量值按比例换算为波形条高度
                    val height = ((wave ?: 1)*38/160).dp
                    // An empty Text serves only as the bar's box. Because the padding comes before
                    // the background, it leaves 4dp of clear space on each side, so neighbouring
                    // bars sit 8dp apart.
                    Text(text = "",
                        modifier = Modifier
                            .padding(horizontal = 4.dp)
                            .background(color = Color(0xFF007DF9),
                                shape = RoundedCornerShape(12.dp))
                            .width(4.dp)
                            .height(height = height))
                }
            }
        }
    }
}
