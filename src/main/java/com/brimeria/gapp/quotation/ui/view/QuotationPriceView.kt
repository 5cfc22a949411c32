/*
 * Renders the quote-entry block: a label with the customer's reference price from
 * showDefaultPrice, a large price field bound to formPrice, a divider, and a hint banner shown
 * only for some exceedPriceType values. Each edit is stripped to digits in onValueChange and
 * passed to inputChangePrice. On recomposition the view re-reads formPrice and exceedPriceType, so
 * what it shows follows whatever the view model derives from that input.
 */
package com.brimeria.gapp.quotation.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brimeria.gapp.quotation.R
import com.brimeria.gapp.quotation.data.bean.ExceedType
import com.brimeria.gapp.quotation.data.vm.QuotationViewModel
import com.brimeria.gapp.quotation.ui.widget.HTextField

/**
 * Emits two rows, a divider and an optional banner as siblings with no container of its own, so
 * the caller's layout decides how they stack, as the preview's Column does.
 */
@Composable
fun QuotationPriceView(viewModel: QuotationViewModel) {
    Row(
        modifier = Modifier.padding(top = 39.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        val upStyle = TextStyle(
            color = Color(0xFF333333),
            fontSize = 14.sp,
            fontWeight = FontWeight(400),
            lineHeight = 16.sp
        )
        Text(text = "客人心理价", style = upStyle)
        // The reference price is read here and again for the field's placeholder, so both show the
        // same value.
        val defaultPrice = "￥" + viewModel.showDefaultPrice()
        val defaultPriceStyle = TextStyle(
            color = Color(0xFFFA434C),
            fontSize = 14.sp,
            fontWeight = FontWeight(400),
            lineHeight = 16.sp
        )
        Text(text = defaultPrice, modifier = Modifier.padding(start = 4.dp), style = defaultPriceStyle)
    }
    Row(
        modifier = Modifier.padding(top = 26.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        val currencyStyle = TextStyle(
            color = Color(0xFF333333),
            fontSize = 20.sp,
            fontWeight = FontWeight(500),
            lineHeight = 24.sp
        )
        // Aligned to the row's bottom with 10dp bottom padding so the small currency sign sits
        // near the base of the 44sp number rather than at the row top.
        Text(text = "￥", modifier = Modifier.align(Alignment.Bottom).padding(bottom = 10.dp), style = currencyStyle)
        // A null formPrice becomes an empty string, which leaves the field empty so its
        // placeholder shows.
        val price = viewModel.formPrice.value ?: ""
        val priceTextStyle = TextStyle(
            color = Color.Black,
            fontSize = 44.sp,
            fontWeight = FontWeight(700),
            background = Color.Transparent,
            lineHeight = 46.sp
        )

        val priceTextFieldColors = TextFieldDefaults.colors(
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            disabledContainerColor = Color.Transparent,
            cursorColor = Color.Black,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
        )
        // The field shows only formPrice, never the raw typed text, so a keystroke appears only
        // once inputChangePrice leads to a changed formPrice.
        HTextField(
            price,
            onValueChange = { string ->
                val digits = StringBuilder()
                string.forEach { char ->
                    if (Character.isDigit(char)) {
                        digits.append(char)
                    }
                }
                viewModel.inputChangePrice(digits.toString())
            },
            modifier = Modifier.padding(start = 13.dp).fillMaxWidth(),
            textStyle = priceTextStyle,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            placeHolder = {
                Text(
                    text = viewModel.showDefaultPrice(),
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(0xFFCDCDCD),
                    fontSize = 44.sp,
                )
            },
            singleLine = true,
            colors = priceTextFieldColors
        )
    }
    HorizontalDivider(modifier = Modifier.background(Color(0xFFEDEDED)).height(1.dp).fillMaxWidth())

    // The banner appears only for the two exceed types. Any other value, including null, hides it.
    if (viewModel.exceedPriceType.value == ExceedType.exceedPriceNormal || viewModel.exceedPriceType.value == ExceedType.exceedPriceHight) {
        // The gradient runs downward from y=0 to y=50 in pixels, not dp. On a 2x-density screen
        // the 46dp row is 92px tall, so the tint fades out about halfway down.
        Row(
            modifier = Modifier.padding(top = 1.dp).height(46.dp).fillMaxWidth()
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            if (viewModel.exceedPriceType.value == ExceedType.exceedPriceNormal) Color(
                                0xFFCFE7FF
                            ) else Color(0xFFEBEBEB),
                            Color.Transparent
                        ),
                        start = Offset(0f, 0f),
                        end = Offset(0f, 50f)
                    )
                ).padding(start = 13.dp, end = 13.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Uses the same branch as the tint: exceedPriceNormal picks quotation_face_kid, and
            // any other value reaching here (exceedPriceHight) picks quotation_face_cry.
            Image(
                painter = painterResource(id = if (viewModel.exceedPriceType.value == ExceedType.exceedPriceNormal) R.drawable.quotation_face_kid else R.drawable.quotation_face_cry),
                contentDescription = "",
                modifier = Modifier.padding(top = 5.dp).align(Alignment.Top)
            )

            // Text and colour follow that branch too. The normal case gets the blue message
            // suggesting the user describe their advantages, and the high case gets the grey
            // warning about a lower chance of being chosen.
            val priceText =
                if (viewModel.exceedPriceType.value == ExceedType.exceedPriceNormal) "高于心理价，建议填写接单优势帮助客人理解并选择你！" else "较客人心理价高出较多，可能会降低客人选您的概率噢！"
            val style = TextStyle(
                color = if (viewModel.exceedPriceType.value == ExceedType.exceedPriceNormal) Color(0xFF007DF9) else Color(0xFF333333),
                fontSize = 12.sp,
                fontWeight = FontWeight(400)
            )
            Text(text = priceText, modifier = Modifier.padding(start = 5.dp, top = 4.dp), style = style)
        }
    }

}

@Composable
@Preview(showBackground = true)
fun QuotationPriceViewPreview() {
    // The preview builds the view model with its no-argument constructor, so it shows whatever
    // initial formPrice and exceedPriceType that constructor leaves.
    val viewModel = QuotationViewModel()
    Column(
        modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        QuotationPriceView(viewModel)
    }
}
