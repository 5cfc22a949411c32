/*
 * Renders the quotation bottom-sheet screen: a header with drag handle, title and close icon, a
 * scrolling list of the view model's price, choose, guide and voice sections, a floating confirm
 * button, and two alert dialogs driven by view-model values. All three layers sit in one Box, so
 * they overlap and padding is what keeps them apart. The caller supplies the view model, a
 * nested-scroll connection for the list and an optional close callback that the close icon and one
 * dialog action invoke.
 */
package com.brimeria.gapp.quotation.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.brimeria.gapp.quotation.HQuotationHelper
import com.brimeria.gapp.quotation.R
import com.brimeria.gapp.quotation.data.vm.QuotationViewModel
import com.brimeria.gapp.quotation.ui.widget.HAlertDialog

/**
 * Tapping the close icon, and the second dialog's confirm, call closeCallback; when it is null, as
 * in the preview, closing does nothing.
 */
@Composable
fun QuotationMain(viewModel: QuotationViewModel,nestedScrollInterop: NestedScrollConnection,
                  closeCallback:(()->Unit)?){
    Box(modifier = Modifier){
        Box(modifier = Modifier
            .fillMaxSize()
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)){
            // The drag handle is an empty Text whose 36 by 5 dp grey background forms the bar.
            Column(){
                // drag handle
                Text("",modifier = Modifier
                    .padding(top = 4.dp)
                    .width(36.dp)
                    .height(5.dp)
                    .background(color = Color(0x4D3C3C43), shape = RoundedCornerShape(2.5.dp))
                    .align(Alignment.CenterHorizontally))
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)){
                    Text(text = "自主报价",modifier = Modifier
                        .padding(8.dp)
                        .fillMaxWidth(),style = TextStyle(color = Color(0xFF000000),fontSize = 17.sp,fontWeight = FontWeight(500),textAlign = TextAlign.Center,lineHeight = 22.sp))
                    Image(painter = painterResource(id = R.drawable.quotation_close_button),
                        contentDescription = "close",
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .clickable {
                                closeCallback?.invoke()
                            })
                }
            }
            // The list shares the inner Box with the header and button, so its 48 dp top padding
            // pushes the first item below the header and its 84 dp bottom padding keeps content
            // above the button area.
            LazyColumn(modifier = Modifier
                .padding(start = 0.dp, top = (24+24).dp, end = 0.dp, bottom = 84.dp)
                .nestedScroll(nestedScrollInterop)){
                item{
                    QuotationPriceView(viewModel)
                }
                item{
                    QuotationChooseView(viewModel)
                }
                item{
                    QuotationGuideView(viewModel)
                }
                item{
                    QuotationVoiceView(viewModel)
                }
                // An empty 120 dp item lets the last real section scroll clear of the floating
                // button.
                item{
                    Box(modifier = Modifier.padding(bottom = 120.dp))
                }
            }
            // Padding comes before height, so the Row takes 16 + 40 + 48 = 104 dp, with only the
            // 40 dp middle band painted. The later clickable sits inside the 10 dp inner padding,
            // so taps register only on the 20 dp-high inner area.
            Row(modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = (36+12).dp)
                .fillMaxWidth()
                .height(40.dp)
                .background(Color(0xFF333333), shape = RoundedCornerShape(20.dp))
                .padding(10.dp)
                .clickable {
                    viewModel.agreeQuoted()
                },horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally), verticalAlignment = Alignment.CenterVertically){
                Text("确认报价", style = TextStyle(color = Color(0xFFFEE60F),fontSize = 14.sp,fontWeight = FontWeight(600),textAlign = TextAlign.Center))
            }
            // Each dialog shows while its view-model value is non-null, and both buttons set it
            // back to null to dismiss it.
            if(viewModel.exceptionTips.value!=null){
                HAlertDialog(title = viewModel.exceptionTips.value!!, cancel = "取消", cancelColor = Color(0xFF000000), cancelCallback = {
                    viewModel.exceptionTips.value = null
                }, confirm = "确定", confirmColor = Color(0xFF576B95), confirmCallback = {
                    viewModel.exceptionTips.value = null
                })
            }
            // On confirm the error is cleared and the sheet closed before the IM-group callback
            // receives the assistant's groupId, which can be null when no assistant bean is set.
            if(viewModel.showError.value!=null){
                HAlertDialog(title = "无法选择原因", message = viewModel.showError.value!!, cancel = "关闭", cancelColor = Color(0xFF797979), cancelCallback = {
                    viewModel.showError.value = null
                }, confirm = "联系服务助理", confirmColor = Color(0xFF007DF9), confirmCallback = {
                    viewModel.showError.value = null
                    closeCallback?.invoke()
                    HQuotationHelper.gotoImGroupCallback?.invoke(viewModel.imAssistantBean.value?.groupId)
                })
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun GreetingPreview() {
    // A fresh view model and a locally remembered interop connection let the screen render without
    // a host, with no close handling.
    QuotationMain(QuotationViewModel(), rememberNestedScrollInteropConnection(), null)
}
