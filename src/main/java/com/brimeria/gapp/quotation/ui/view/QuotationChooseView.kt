/*
 * Renders a tappable summary row showing the provider and car currently chosen in
 * QuotationViewModel, plus a dialog, opened by that row, for picking one of each from the view
 * model's studio stock info. Stock info comes from a LiveData collected as lifecycle-aware state.
 * Selections are read from and written directly into the view model's selectedProvider and
 * selectedCar, so the summary row and the chip highlights share that state. Entries whose status
 * is 0 cannot be chosen; tapping one puts a reason, resolved through getErrorMsg, into the view
 * model's showError. A local remembered flag opens and closes the dialog.
 */
package com.brimeria.gapp.quotation.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.asFlow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.brimeria.gapp.quotation.R
import com.brimeria.gapp.quotation.data.bean.StudioStockInfo4Car
import com.brimeria.gapp.quotation.data.vm.QuotationViewModel

/**
 * Draws the summary row and, while the local flag is set, the picker dialog, with
 * QuotationViewModel as the single source of the stock lists and of both selections; nothing is
 * returned, every choice goes out through the view model's fields.
 */
@Composable
fun QuotationChooseView(viewModel: QuotationViewModel) {
    // Dialog visibility lives only in this composition: it is set by tapping the summary row and
    // cleared by dismissing the dialog or by the confirm button, and it is not kept in the view
    // model.
    val openDialog = remember { mutableStateOf(false) }
    // The LiveData is turned into a Flow and collected only while the lifecycle is active,
    // starting at null, so both chip lists stay hidden until the first stock value arrives.
    val studioStockInfo by viewModel.studioStockInfo.asFlow().collectAsStateWithLifecycle(null)
    // Modifier order matters here: the first padding sits outside the grey rounded background, the
    // second sits inside it, and because clickable comes after both, only the region inside the
    // inner 10.dp inset reacts to taps.
    Row(
        modifier = Modifier
            .padding(top = 10.dp, start = 0.dp, end = 0.dp, bottom = 0.dp)
            .fillMaxWidth()
            .background(Color(0xfff5f5f5), RoundedCornerShape(8.dp))
            .padding(top = 10.dp, start = 10.dp, end = 10.dp, bottom = 10.dp)
            .clickable {
                openDialog.value = true
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // With no provider chosen, the fixed placeholder label is shown in the grey color;
            // once one is chosen, its providerName is shown in the blue color chosen in the style
            // below.
            val providerName = if (viewModel.selectedProvider.value != null) {
                viewModel.selectedProvider.value?.providerName.toString()
            } else {
                "选择服务向导"
            }
            Text(
                text = providerName,
                style = TextStyle(
                    fontSize = 15.sp,
                    fontWeight = FontWeight(500),
                    color = if (viewModel.selectedProvider.value != null) Color(0xff007df9) else Color(
                        0xff333333
                    ),
                )
            )
            // The car part is built as " / brand-licence-type", so a car with brand A, licence B
            // and type C reads " / A-B-C"; without a selection the fixed placeholder suffix is
            // shown instead.
            val carNO = if (viewModel.selectedCar.value != null) {
                val car = viewModel.selectedCar.value
                " / ${car?.carBrandName}-${car?.carLicenceNo}-${car?.vehicleTypeName}"
            } else {
                "/车辆"
            }
            Text(
                text = carNO,
                style = TextStyle(
                    fontSize = 15.sp,
                    fontWeight = FontWeight(500),
                    color = if (viewModel.selectedCar.value != null) Color(0xff000000) else Color(
                        0xff333333
                    ),
                )
            )
        }
        // The trailing icon sits at the far end of the row because the row uses SpaceBetween, with
        // the two texts grouped at the start.
        Image(
            painter = painterResource(id = R.drawable.quotation_baojia_gengduo),
            contentDescription = "image description",
            contentScale = ContentScale.None
        )
    }

    // The dialog exists only while the flag is true; leaving it by any path does not roll back
    // selections, since each tap has already written to the view model.
    if (openDialog.value) {

        Dialog(onDismissRequest = {
            openDialog.value = false
        }) {
            // The dialog card has a fixed width of 311.dp, and its children are centered
            // horizontally unless they fill the width themselves, as the two section labels do.
            Column(
                modifier = Modifier
                    .width(311.dp)
                    .background(Color(0xffffffff), RoundedCornerShape(12.dp))
                    .padding(top = 0.dp, start = 20.dp, end = 20.dp, bottom = 0.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Text(
                    text = "选择服务向导/车辆",
                    modifier = Modifier
                        .padding(top = 30.dp, start = 0.dp, end = 0.dp, bottom = 0.dp),
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight(600),
                        color = Color(0xff3d3d3d),
                        textAlign = TextAlign.Center,
                    )
                )

                Text(
                    text = "服务司导",
                    modifier = Modifier
                        .padding(top = 23.dp, start = 0.dp, end = 0.dp, bottom = 0.dp)
                        .fillMaxWidth(),
                    style = TextStyle(
                        fontSize = 12.sp,
                        lineHeight = 20.sp,
                        fontWeight = FontWeight(500),
                        color = Color(0xff353535),
                    )
                )

                // The provider row is emitted only when stock info has loaded and carries a
                // provider list; if the list is null the section label still appears with nothing
                // under it.
                studioStockInfo?.stockInfo4Provider?.let {
                    LazyRow(
                        modifier = Modifier
                            .padding(top = 13.dp, start = 0.dp, end = 0.dp, bottom = 0.dp)
                            .fillMaxWidth()
                    ) {
                        // Each provider becomes one lazy item without a key, so items are
                        // identified by position in the list.
                        it.forEach { provider ->
                            item {
                                // The dark background marks the chip whose providerId matches the
                                // selected provider's, so matching is by id and not by object
                                // identity.
                                Box(
                                    modifier = Modifier
                                        .padding(top = 0.dp, start = 0.dp, end = 9.dp, bottom = 0.dp)
                                        .background(
                                            color = Color(
                                                if (viewModel.selectedProvider.value?.providerId == provider.providerId) 0xff333333 else 0xfff5f5f5
                                            ),
                                            RoundedCornerShape(30.dp)
                                        )
                                        .clickable {
                                            // status 0 marks an unavailable provider: show why instead of selecting it
                                            if (provider.status == null || provider.status != 0) {
                                                // Selecting writes the whole provider object, which
                                                // also drives the summary row's label and color.
                                                viewModel.selectedProvider.value = provider

                                            } else {
                                                // The message comes from getErrorMsg, which gives an
                                                // empty string when the view model returns no
                                                // reason.
                                                viewModel.showError.value =
                                                    getErrorMsg(viewModel, provider.stockFailedReason)
                                            }
                                        },
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    Text(
                                        text = "${provider.providerName}",
                                        modifier = Modifier.padding(
                                            top = 8.dp,
                                            start = 23.dp,
                                            end = 23.dp,
                                            bottom = 8.dp
                                        ),
                                        style = TextStyle(
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight(400),
                                            color = if (provider.status == null || provider.status != 0) {
                                                // Selectable chips use white text on the dark
                                                // selected background and black on the light one;
                                                // status 0 chips get the grey color in the else
                                                // branch, whatever their background.
                                                if (viewModel.selectedProvider.value?.providerId == provider.providerId) Color.White else Color.Black
                                            } else {
                                                Color(0xffc0bfbf)
                                            },
                                            textAlign = TextAlign.Center,
                                        )
                                    )
                                    // The helper icon is drawn only on status 0 chips, the same
                                    // entries that refuse selection, and it is pinned to the
                                    // chip's center end, inside a 6.dp end inset.
                                    if (provider.status != null && provider.status == 0) {
                                        Image(
                                            painter = painterResource(id = R.drawable.cclx_default_helper),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .align(Alignment.CenterEnd)
                                                .padding(top = 0.dp, start = 0.dp, end = 6.dp, bottom = 0.dp)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                Text(
                    text = "服务车辆",
                    modifier = Modifier
                        .padding(top = 13.dp, start = 0.dp, end = 0.dp, bottom = 0.dp)
                        .fillMaxWidth(),
                    style = TextStyle(
                        fontSize = 12.sp,
                        lineHeight = 20.sp,
                        fontWeight = FontWeight(500),
                        color = Color(0xff353535),
                    )
                )
                // The car list follows the same rules as the provider row: it is shown only once
                // stock info has a car list, and cars are matched to the selection by id.
                studioStockInfo?.stockInfo4Car?.let {
                    // A fixed 160.dp height keeps a long car list from stretching the dialog; the
                    // list scrolls inside that box.
                    LazyColumn(
                        modifier = Modifier
                            .padding(top = 12.dp, start = 0.dp, end = 0.dp, bottom = 0.dp)
                            .fillMaxWidth()
                            .height(160.dp)
                    ) {

                        // The implicit it here is the car element, and the item lambda declares no
                        // parameter of its own, so the it used in the click handler further down
                        // is the same object as car.
                        it.forEach {

                            item {
                                val car: StudioStockInfo4Car = it
                                Box(
                                    modifier = Modifier
                                        .padding(
                                            top = 0.dp,
                                            start = 0.dp,
                                            end = 0.dp,
                                            bottom = 9.dp
                                        )
                                        .background(
                                            color = Color(
                                                if (viewModel.selectedCar.value?.id == car.id) 0xff333333 else 0xfff5f5f5
                                            ),
                                            RoundedCornerShape(16.dp)
                                        )
                                        .clickable {
                                            // The same status rule applies as for providers: null
                                            // or any non-zero status selects the car, and 0 shows
                                            // the resolved stock failure reason instead.
                                            if (it.status == null || it.status != 0) {
                                                viewModel.selectedCar.value = it
                                            } else {
                                                viewModel.showError.value =
                                                    getErrorMsg(viewModel, car.stockFailedReason)
                                            }
                                        },
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    Text(
                                        text = "${car.carBrandName}-${car.carLicenceNo}-${car.vehicleTypeName}",
                                        modifier = Modifier.padding(
                                            top = 8.dp,
                                            start = 23.dp,
                                            end = 23.dp,
                                            bottom = 8.dp
                                        ),
                                        style = TextStyle(
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight(400),
                                            color = if (car.status == null || car.status != 0) {
                                                // The text colors mirror the provider chips: white
                                                // when this car's id matches the selection, black
                                                // otherwise, and grey for status 0.
                                                if (viewModel.selectedCar.value?.id == car.id) Color.White else Color.Black
                                            } else {
                                                Color(0xffc0bfbf)
                                            },
                                            textAlign = TextAlign.Center,
                                        )
                                    )
                                    // The helper icon marks cars that cannot be selected, matching
                                    // the status 0 branch of the click handler.
                                    if (car.status != null && car.status == 0) {
                                        Image(
                                            painter = painterResource(id = R.drawable.cclx_default_helper),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .align(Alignment.CenterEnd)
                                                .padding(top = 0.dp, start = 0.dp, end = 6.dp, bottom = 0.dp)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                // The confirm button only closes the dialog; as with the summary row, clickable
                // follows the inner padding, so only the area inside that inset responds.
                Row(
                    modifier = Modifier
                        .padding(
                            top = 12.dp,
                            start = 0.dp,
                            end = 0.dp,
                            bottom = 26.dp
                        )
                        .width(156.dp)
                        .background(Color(0xff292b30), RoundedCornerShape(18.dp))
                        .padding(top = 10.dp, start = 10.dp, end = 10.dp, bottom = 10.dp)
                        .clickable {
                            openDialog.value = false
                        },
                    horizontalArrangement = Arrangement.spacedBy(
                        10.dp,
                        Alignment.CenterHorizontally
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "我知道了",
                        style = TextStyle(
                            fontSize = 14.sp,
                            lineHeight = 20.sp,
                            fontWeight = FontWeight(900),
                            color = Color(0xfffee60f),
                        )
                    )

                }
            }
        }
    }
}

/**
 * Resolves a stock failure reason map into display text by delegating to the view model's
 * getRealReason, and gives an empty string when the view model is null or that call returns null.
 */
fun getErrorMsg(
    viewModel: QuotationViewModel?, stockFailedReason: Map<String, String?>?
): String = viewModel?.getRealReason(stockFailedReason) ?: ""

/**
 * The preview builds a fresh QuotationViewModel through its no-argument constructor, so it shows
 * whatever state that object starts with, normally with no lists until stock info is posted.
 */
@Preview
@Composable
fun QuotationChooseViewPreview() {
    QuotationChooseView(QuotationViewModel())
}
