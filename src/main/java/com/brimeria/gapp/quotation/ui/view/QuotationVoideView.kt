/*
 * Builds a voice-input panel for quotation text: a text field bound to viewModel.voiceTxt with a
 * length counter, an optional popup of common phrases, and a hold-to-talk microphone button.
 * Pressing the button, once RECORD_AUDIO is granted, calls HQuotationHelper.voiceStartListener and
 * snapshots the current text. The helper's callbacks then stream partial and final recognition
 * text, which is appended to that snapshot, and volume levels, which feed the wave views.
 * Releasing or cancelling the press calls voiceEndListener. voiceBtnType is the shared state that
 * picks the button icon, its shadow and whether the waves are drawn.
 */
package com.brimeria.gapp.quotation.ui.view

import android.Manifest
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.lifecycle.asFlow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.brimeria.gapp.quotation.HQuotationHelper
import com.brimeria.gapp.quotation.R
import com.brimeria.gapp.quotation.data.bean.VoiceBtnType
import com.brimeria.gapp.quotation.data.vm.QuotationViewModel
import com.brimeria.gapp.quotation.utils.copyStr
import com.cyverix.devkit.utils.HToast

/**
 * The opt-in is required because rememberPermissionState and shouldShowRationale are experimental
 * Accompanist APIs.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun QuotationVoiceView(
    viewModel: QuotationViewModel
) {

    // Used only by the popup's copy action.
    val context = LocalContext.current
    // Whether the common-phrase popup is open; the chip toggles it, while a mic press, a popup
    // dismissal, a phrase selection or a copy all set it back to false.
    var expanded = remember {
        mutableStateOf(false)
    }
    //受否正在语音录入
    val interactionSourcePress = remember { MutableInteractionSource() }//按住时波浪
    // Starts as null, which the icon selection below treats the same as enable.
    val voiceBtnType = remember { mutableStateOf<VoiceBtnType?>(null) }
    //语音录入使用
    var voiceTxtOld = remember { mutableStateOf("") }
    // voiceTxtPartial holds the recognizer's latest in-progress hypothesis, and voiceTxtOld holds
    // the text fixed before it; the field shows their concatenation, so each new partial replaces
    // the previous one instead of piling up.
    var voiceTxtPartial = remember { mutableStateOf("") }


    // The LiveData is collected as a lifecycle-aware flow with a null initial value, so the phrase
    // chip stays hidden until the first emission.
    val beans = viewModel.studioCommonCharacterBean.asFlow()
        .collectAsStateWithLifecycle(null)

    val permissionState = rememberPermissionState(permission = Manifest.permission.RECORD_AUDIO)
    // Needed because shouldShowRationale is false both before the first request and after a
    // permanent denial; this flag tells those two cases apart.
    val permissionRequested = remember { mutableStateOf(false) }



    //接收录入音量，通过波浪展示
    HQuotationHelper.voiceRmsListener = {
        viewModel.plusVoiceToWave(it)
    }

    //收取返回的录入数据
    HQuotationHelper.voicePartialListener = {
        voiceTxtPartial.value = it
        var txt = voiceTxtOld.value + voiceTxtPartial.value
        viewModel.voiceTxt.value = TextFieldValue(
            txt.toString(),
            selection = TextRange(txt.toString().length)
        )
    }

    // All helper listeners are reassigned on every recomposition, but they capture remembered
    // state holders, so each assignment points at the same state. A final sentence clears the
    // partial, appends the sentence to voiceTxtOld, clamps the result and then stores it back as
    // voiceTxtOld, so the next sentence appends after it. Unlike the partial listener, this one
    // truncates.
    HQuotationHelper.voiceSentenceListener = {
        voiceTxtPartial.value = ""
        var txt = voiceTxtOld.value + it.toString()
        if (txt.length > viewModel.maxTxtLength) {
            // Example: voiceTxtOld "abc", sentence "defg", maxTxtLength 5 gives "abcdefg", which
            // is cut to "abcde" with the cursor at 5.
            txt = txt.substring(0, viewModel.maxTxtLength)
        }

        viewModel.voiceTxt.value = TextFieldValue(
            txt,
            selection = TextRange(txt.length)
        )
        voiceTxtOld.value = txt
    }



    // Keyed on a remembered source, so this collector starts once and lives as long as the
    // composable. It receives the presses produced by the microphone Box's clickable.
    LaunchedEffect(interactionSourcePress) {
        interactionSourcePress.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> {
                    // Without the permission the press never starts recording; return@collect only
                    // skips this one interaction and collection continues.
                    if (permissionState.status.isGranted == false) {
                        // Already asked and no rationale means the user has blocked the prompt, so
                        // only a toast pointing to app settings is shown.
                        if (!permissionState.status.shouldShowRationale && permissionRequested.value) {
                            HToast.show("请在应用设置中开启权限")
                            return@collect
                        } else {
                            // The flag is set before launching the request, so a later press after
                            // a permanent denial takes the toast branch above.
                            permissionRequested.value = true
                            permissionState.launchPermissionRequest()
                            return@collect
                        }
                    }

                    // Setting press shows the waves and the running icon. The popup is closed even
                    // if it was open and the button showed the unenable icon, because this handler
                    // does not check voiceBtnType before starting.
                    voiceBtnType.value = VoiceBtnType.press
                    expanded.value = false
                    HQuotationHelper.voiceStartListener?.invoke()
                    // The snapshot is taken after the start callback and includes any typed or
                    // picked text, so recognized speech is appended to what was already in the
                    // field.
                    voiceTxtOld.value = viewModel.voiceTxt.value.text
                }
                is PressInteraction.Release -> {
                    // Release is the normal end of hold-to-talk; both branches restore the enable
                    // icon and stop the recognizer the same way.
                    voiceBtnType.value = VoiceBtnType.enable
                    HQuotationHelper.voiceEndListener?.invoke()
                }

                is PressInteraction.Cancel -> {

                    // Cancel arrives when the press is aborted instead of lifted, and it must also
                    // stop recognition, otherwise the recognizer would keep running.
                    voiceBtnType.value = VoiceBtnType.enable
                    HQuotationHelper.voiceEndListener?.invoke()
                }
            }
        }
    }







    Box(
        Modifier
            .padding(bottom = 30.dp)
    ) {

        // The bottom padding leaves room under the text panel for the microphone row, which is
        // aligned to the outer Box's bottom and lifted 12dp.
        Box(
            Modifier
                .padding(bottom = 30.dp + 6.dp)
                .height(177.dp + 14.dp)
                .fillMaxWidth()
                .background(Color(0xFFF5F5F5), RoundedCornerShape(4.dp))
        ) {

            // Typing goes through the same length clamp as voice input, but it keeps the selection
            // reported by the field instead of moving the cursor to the end.
            TextField(
                value = viewModel.voiceTxt.value,
                onValueChange = {
                    var txt = it.text
                    if (it.text.length > viewModel.maxTxtLength) {
                        // Example: maxTxtLength 200 and a paste that makes 230 characters keeps
                        // the first 200.
                        txt = it.text.substring(0, viewModel.maxTxtLength)
                    }
                    viewModel.voiceTxt.value = TextFieldValue(
                        txt,
                        selection = it.selection
                    )
                },
                Modifier
                    .height(160.dp)
                    .fillMaxSize()
                    .imePadding(),
                placeholder = { Text(text = "请语音录入报价数据") },
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,//有焦点
                    unfocusedContainerColor = Color.Transparent,//失去焦点
                    disabledContainerColor = Color.Transparent,//禁用
                    cursorColor = Color.Black,//光标

                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                ),
                textStyle = TextStyle(fontSize = 14.sp)
            )


            // The chip appears only once beans is non-null; an empty list still shows the chip and
            // opens an empty popup.
            if (beans.value != null) {
                Row(
                    Modifier
                        .padding(start = 10.dp, bottom = 24.dp)
                        .width(109.dp)
                        .height(28.dp)
                        .background(Color.White, RoundedCornerShape(100.dp))
                        .padding(horizontal = 10.dp, vertical = 6.dp)
                        .align(Alignment.BottomStart)
                        .clickable {
                            // While the popup is open the button shows the unenable icon; closing
                            // it through the chip restores enable.
                            expanded.value = !expanded.value
                            voiceBtnType.value =
                                if (expanded.value) VoiceBtnType.unenable else VoiceBtnType.enable
                        }
                        ,
                    horizontalArrangement = Arrangement.spacedBy(
                        2.dp,
                        Alignment.Start
                    ),
                    verticalAlignment = Alignment.Top
                ) {

                    // Icon and label of the chip that opens the phrase popup.
                    Image(
                        painter = painterResource(id = R.drawable.quotation_baojia_changyong),
                        contentDescription = "image description",
                        contentScale = ContentScale.None
                    )
                    Text(
                        text = "最近常用优势",
                        style = TextStyle(
                            fontSize = 12.sp,
                            lineHeight = 16.sp,
                            fontWeight = FontWeight(300),
                            color = Color(0xFF000000),

                            )
                    )

                    if (expanded.value) {
                        // IntOffset is in raw pixels, not dp, so where the popup lands relative to
                        // the chip depends on screen density.
                        Popup(
                            onDismissRequest = {
                                expanded.value = false
                                voiceBtnType.value = VoiceBtnType.enable
                            },
                            offset = IntOffset(x = -30, y = -700),
                            alignment = Alignment.TopStart
                        ) {
                            // A fixed 230 by 240 dp card; phrase rows scroll inside it through the
                            // LazyColumn.
                            Box(
                                Modifier
                                    .height(240.dp)
                                    .width(230.dp)
                                    .shadow(10.dp)
                                    .background(Color.White, RoundedCornerShape(12.dp))
                                    .clip(RoundedCornerShape(12.dp)),
                            ) {
                                LazyColumn {
                                    // Each phrase becomes its own lazy item, added in list order
                                    // and without keys.
                                    beans.value?.forEach { bean ->
                                        item {
                                            Column {
                                                Row(
                                                    Modifier
                                                        .clickable {
                                                            // Choosing a phrase replaces the whole field text
                                                            // instead of appending, puts the cursor at its end,
                                                            // and turns a null content into an empty string.
                                                            expanded.value = false
                                                            voiceBtnType.value = VoiceBtnType.enable
                                                            val content = bean.content ?: ""
                                                            viewModel.voiceTxt.value =
                                                                TextFieldValue(
                                                                    content,
                                                                    selection = TextRange(content.length)
                                                                )
                                                        }
                                                        .padding(0.5.dp)
                                                        .fillMaxWidth()
                                                        .height(44.dp)
                                                        .padding(start = 16.dp, end = 16.dp),
                                                    horizontalArrangement = Arrangement.Start,
                                                    verticalAlignment = Alignment.Top,
                                                ) {

                                                    // The 180dp single-line width with ellipsis keeps
                                                    // long phrases from pushing the copy icon out of the
                                                    // row.
                                                    Text(
                                                        text = bean.content ?: "",
                                                        modifier = Modifier
                                                            .align(Alignment.CenterVertically)
                                                            .width(180.dp),
                                                        maxLines = 1,
                                                        overflow = TextOverflow.Ellipsis,
                                                        style = TextStyle(
                                                            fontSize = 15.sp,
                                                            lineHeight = 22.sp,
                                                            fontWeight = FontWeight(400),
                                                            color = Color(0xFF000000),

                                                            )
                                                    )
                                                    Image(
                                                        modifier = Modifier
                                                            .align(Alignment.CenterVertically)
                                                            .clickable {
                                                                // Copying passes the phrase to copyStr and closes
                                                                // the popup without touching the text field.
                                                                copyStr(
                                                                    context,
                                                                    bean.content ?: ""
                                                                )
                                                                expanded.value = false
                                                                voiceBtnType.value =
                                                                    VoiceBtnType.enable
                                                            },
                                                        painter = painterResource(id = R.drawable.cclx_default_copy),
                                                        contentDescription = "image description",
                                                        contentScale = ContentScale.None
                                                    )
                                                }
                                                // A thin grey line drawn under every row, including
                                                // the last.
                                                HorizontalDivider(
                                                    modifier = Modifier.height(0.5.dp),
                                                    color = Color(0x8C808080),
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Shows current length over the limit; since every write path above clamps the text,
            // the first number is normally at most the second.
            Text(
                text = "${viewModel.voiceTxt.value.text.length}/${viewModel.maxTxtLength}",
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 13.dp, bottom = 24.dp),
                style = TextStyle(
                    fontSize = 12.sp,
                    lineHeight = 16.sp,
                    fontWeight = FontWeight(500),
                    color = Color(0xFF989898),

                    )
            )
        }


        // The wave views sit on both sides of the button and are composed only while voiceBtnType
        // is press.
        Row(
            Modifier
                .align(Alignment.BottomCenter)
                .offset(x = 0.dp, y = (-12).dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            if (voiceBtnType.value == VoiceBtnType.press) {
                QuotationWaveView(viewModel)
            }

            // The clickable has an empty onClick and no ripple; it exists only so presses reach
            // interactionSourcePress. A blue-tinted 11dp shadow is drawn only while pressed.
            Box(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .align(Alignment.CenterVertically)
                    .shadow(
                        if (voiceBtnType.value == VoiceBtnType.press) 11.dp else 0.dp,
                        CircleShape, spotColor = Color(0xFF007DF9)
                    )
                    .background(Color.White, CircleShape)
                    .clickable(
                        interactionSource = interactionSourcePress,
                        indication = null
                    ) {

                    }
            ) {
                // Icon choice: press gives the running image, unenable gives the disabled image,
                // and every other value, null included, gives the enabled image.
                Image(
                    modifier = Modifier
                        .width(50.dp)
                        .height(50.dp)
                        .background(Color.White, CircleShape)
                        .align(Alignment.Center),
                    painter = painterResource(
                        id = if (voiceBtnType.value == VoiceBtnType.press) R.drawable.quotation_voice_running
                        else if (voiceBtnType.value == VoiceBtnType.unenable) R.drawable.quotation_voice_unenable
                        else R.drawable.quotation_voice_enable
                    ),
                    contentDescription = "image description",
                    contentScale = ContentScale.None
                )
            }

            if (voiceBtnType.value == VoiceBtnType.press) {
                QuotationWaveView(viewModel)
            }
        }
    }

}

/**
 * Renders the panel in the IDE with a freshly constructed view model, so the phrase chip stays
 * hidden unless that model already holds a non-null list.
 */
@Preview
@Composable
fun QuotationVoiceViewPreview() {
    QuotationVoiceView(QuotationViewModel())
}
