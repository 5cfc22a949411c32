/*
 * Shows a header and a wrapping grid of skill tag chips built from the view model's provider tag
 * data. The tag bean comes from a LiveData turned into a Flow and collected with lifecycle
 * awareness. Each chip's colour is read from the model's selectedTags, and each tap is forwarded
 * to clickGuideTag, so selection state lives in the view model and not in this composable.
 */
package com.brimeria.gapp.quotation.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.asFlow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.brimeria.gapp.quotation.data.vm.QuotationViewModel

@Composable
fun QuotationGuideView(viewModel : QuotationViewModel) {
    // Starts as null until the LiveData delivers a value, so the tag section below is skipped
    // until then; collection pauses while the lifecycle is below STARTED.
    val middleTAGInfoBean by viewModel.providerAllTagInfoBean.asFlow().collectAsStateWithLifecycle(initialValue = null)

    Column(
        modifier = Modifier
            .padding(
                top = 36.dp,
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 顶部提示
        Text(
            text = "我的优势：",
            style = TextStyle(
                color = Color(0xFF000000),
                fontSize = 14.sp,
                fontWeight = FontWeight(500),
                lineHeight = 16.sp
            )
        )
        // 技能标签
        middleTAGInfoBean?.providerSkillTags?.let { skill ->
            FlowRow(
                modifier = Modifier
                    .padding(top = 14.dp),
                maxItemsInEachRow = 4
            ) {
                // maxItemsInEachRow caps a row at four chips, and a row wraps earlier if the width
                // runs out. For example, seven tags on a wide screen give rows of four and three.
                // In the chip's modifier chain, order matters. The first padding (end and bottom)
                // lies outside the background and spaces the chips apart. The second padding
                // insets the text inside the coloured shape. A tag found in selectedTags, matched
                // by equality through contains, gets the yellow fill, and the others stay grey.
                skill.forEach { item ->
                    Row(
                        modifier = Modifier
                            .padding(
                                end = 10.dp,
                                bottom = 10.dp
                            )
                            .background(
                                color = if (viewModel.selectedTags.contains(item)) Color(0xFFFEE60F) else Color(0xFFF5F5F5),
                                shape = RoundedCornerShape(
                                    size = 3.dp
                                )
                            )
                            .padding(start = 6.dp, top = 4.dp, end = 6.dp, bottom = 4.dp)
                            .clickable {
                                // The chip keeps no state of its own. The view model decides what
                                // a tap does, and the colour changes only when this composable
                                // recomposes and reads selectedTags again.
                                viewModel.clickGuideTag(item)
                            },
                        horizontalArrangement = Arrangement.spacedBy(
                            space = 10.dp,
                            alignment = Alignment.CenterHorizontally
                        ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A tag with a null tagName still produces a chip, just with empty text.
                        Text(
                            text = item.tagName ?: "",
                            style = TextStyle(
                                color = Color(0xFF333333),
                                fontSize = 13.sp,
                                fontWeight = FontWeight(500),
                                textAlign = TextAlign.Center,
                                lineHeight = 14.sp,
                            )
                        )

                    }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun QuotationGuideViewPreview() {
    // Builds a fresh view model through its no-argument constructor, so the preview shows only
    // what that default instance provides.
    QuotationGuideView(QuotationViewModel())
}
