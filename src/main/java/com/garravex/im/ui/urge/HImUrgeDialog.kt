/*
 * Shows a dialog that lists the members who can be urged to reply in a chat and lets the user urge
 * one of them. newInstance packs a ChatInfo into the fragment arguments. onCreate passes those
 * arguments to HImUrgeViewModel, which fetches the member list, and onCreateView hosts a Compose
 * tree that observes that list. Tapping a member's button asks the view model to send the urge and
 * closes the dialog straight away. The close icon only dismisses the dialog.
 */
package com.garravex.im.ui.urge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.garravex.im.R
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.cyverix.devkit.dialog.HSheetDialog

/**
 * Argument key under which newInstance stores the ChatInfo; HImUrgeViewModel.init reads the same
 * key back, so both sides must use the same value.
 */
const val KEY_FROM_DATA = "params_data"

/**
 * <pre>
 *     desc   : HImUrgeDialog,催回复
 * </pre>
 */
class HImUrgeDialog : HSheetDialog() {

    /**
     * Built directly on first use rather than through a ViewModel provider, so it belongs to this
     * dialog instance; a recreated dialog gets a new one and fetches the list again.
     */
    private val viewModel: HImUrgeViewModel by lazy { HImUrgeViewModel() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so the member request is already under way when the Compose
        // tree first collects the list; null arguments leave the list empty.
        viewModel.init(arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The whole dialog body is one ComposeView; no XML layout is inflated.
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            HImUrgeView(viewModel)
        }

        return composeView
    }

    @Composable
    fun HImUrgeView(viewModel: HImUrgeViewModel) {
        // Starts as an empty list and recomposes each time the view model emits a new member list,
        // so the header shows alone until the fetch succeeds.
        val urgeData by viewModel.groupMember.collectAsState(initial = emptyList())
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(
                        topStart = 20.dp,
                        topEnd = 20.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp
                    )
                )
                .padding(top = 16.dp, bottom = 40.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title and the close button share one full-width box: the title spans the width,
            // start-aligned, and the button is pinned to the end, on top of it.
            Box(modifier = Modifier.fillMaxWidth()) {

                Text(
                    text = "催回复",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp)
                        .align(Alignment.Center),

                    color = Color(0xff1a1a1a),
                    fontSize = 22.sp,
                    fontWeight = FontWeight(weight = 500),
                    textAlign = TextAlign.Start,
                    lineHeight = 28.sp,
                )

                // Closing only dismisses the dialog; no request is sent.
                IconButton(
                    onClick = {

                        this@HImUrgeDialog.dismiss()
                    }, modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 6.dp)
                ) {
                    Image(
                        modifier = Modifier
                            .size(36.dp),
                        painter = painterResource(id = R.drawable.common_icon_dialog_close),
                        contentDescription = "Dialog CloseIcon",
                    )
                }
            }


            // One block per member, in the order the list arrived; each block holds the avatar,
            // the name and the urge button, plus a divider between entries.
            urgeData.forEachIndexed { index, data ->
                Column(
                    modifier = Modifier.padding(start = 20.dp, end = 20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .height(40.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The same grey fills the circle while the avatar loads and when loading
                        // fails, so a missing or bad avatar still leaves a 40dp grey circle.
                        AsyncImage(
                            model = data.groupAvatar,
                            placeholder = ColorPainter(Color(0xFFBDBDBD)),
                            error = ColorPainter(Color(0xFFBDBDBD)),
                            modifier = Modifier
                                .size(40.dp)
                                .clip(CircleShape),
                            contentDescription = null,
                            contentScale = ContentScale.Crop
                        )

                        // Weight 1 makes this column take the remaining width, which keeps the
                        // fixed 61dp button at the row's end whatever the name's length.
                        Column(
                            modifier = Modifier.weight(1F)
                                .padding(start = 10.dp)
                                .align(Alignment.CenterVertically),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = data.memberName,
                                color = Color(0xff444444),
                                fontSize = 14.sp,
                                fontWeight = FontWeight(400),
                                lineHeight = 16.sp
                            )
                        }

                        // Fires the urge request and dismisses without waiting for its result;
                        // success gives no feedback here, and failure is reported only by the view
                        // model's toast.
                        TextButton(
                            onClick = {
                                viewModel.queryUrgeReply(data)
                                this@HImUrgeDialog.dismiss()
                            },
                            modifier = Modifier
                                .width(61.dp)
                                .height(25.dp)
                                .align(Alignment.CenterVertically),
                            colors = ButtonDefaults.textButtonColors(
                                containerColor = Color(0xfffee60f)
                            ),

                            border = BorderStroke(0.5.dp, Color(0xfffee60f)),
                            contentPadding = PaddingValues(0.dp, 0.dp)
                        ) {
                            Text(
                                text = "催回复",
                                modifier = Modifier.wrapContentWidth()
                                    .align(Alignment.CenterVertically),
                                fontSize = 12.sp,
                                fontWeight = FontWeight(weight = 500),
                                textAlign = TextAlign.Center,
                                lineHeight = 14.sp,
                                maxLines = 1
                            )
                        }

                    }
                    // A divider follows every entry except the last: with three members, indices 0
                    // and 1 get one, and index 2, which equals size minus 1, does not.
                    if (index != urgeData.size - 1) {
                        HorizontalDivider(
                            modifier = Modifier.padding(top = 12.dp),
                            thickness = 1.dp,
                            color = Color(0xfff2f5fa)
                        )
                    }
                }
            }
        }
    }

    @Composable
    @Preview
    fun HImUrgeViewPreview() {
        // The preview uses a view model that was never initialised, so its list stays empty and
        // only the header renders.
        HImUrgeView(viewModel = HImUrgeViewModel())
    }

    companion object {
        /**
         * Java 和 Kotlin 都可以通过该方法进行实例化
         * 显示的时候直接调用 HImUrgeDialog.newInstance(chatInfo).show(getSupportFragmentManager(),"string")
         */
        @JvmStatic
        fun newInstance(chatInfo: ChatInfo): HImUrgeDialog {
            // The arguments are set on the new instance before it is shown, so onCreate can read
            // them, and fragment arguments are restored when the system recreates the fragment.
            val dialog = HImUrgeDialog()
            val bundle = Bundle()
            bundle.putSerializable(KEY_FROM_DATA, chatInfo)
            dialog.arguments = bundle
            return dialog
        }
    }


}
