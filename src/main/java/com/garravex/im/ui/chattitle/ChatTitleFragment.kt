package com.garravex.im.ui.chattitle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.garravex.im.HIM
import com.garravex.im.R
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuichat.classicui.HChatListener
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatFragment
import com.tencent.qcloud.tuikit.tuiconversation.classicui.widget.CuserTagNew
import com.tencent.qcloud.tuikit.tuiconversation.classicui.widget.CuserTagOld
import com.tencent.qcloud.tuikit.tuiconversation.classicui.widget.PeerTagLvxingshe
import com.tencent.qcloud.tuikit.tuiconversation.classicui.widget.PeerTagRush
import com.tencent.qcloud.tuikit.tuiconversation.classicui.widget.PeerTagSanKe
import com.cyverix.devkit.ui.theme.hdp
import com.cyverix.devkit.ui.theme.hsp

/**
 * @描述：标题
 */

const val CHAT_TITLE_PARAMS_INFO = "chat_title_params_info"

/** The title bar's back icon. */
@Composable
fun IconBack() = backIcon()

class ChatTitleFragment : Fragment() {
    private val viewModel: ChatTitleViewModel by viewModels()
    private var groupChatFragment: TUIGroupChatFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(inflater.context).apply {
            setContent {
                // Flipping isZhiketong swaps the whole title layout. State remembered inside the
                // other layout, such as showTips, is dropped and starts fresh when that layout
                // returns.
                val isZhiketong by viewModel.isZhiketong.collectAsState()
                if (isZhiketong) {
                    ChatTitleZhiketongContent()
                } else {
                    ChatTitleContent()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs after onCreateView has set the Compose content. The first frame shows the view
        // model's initial flow values, and the title, tags and quote appear once init publishes
        // them.
        viewModel.init(arguments)
        val tag = "TUIGroupChatFragment";
        // Looks up the group chat page under the tag "TUIGroupChatFragment" in the activity's
        // fragment manager. It must already be added under that exact tag by the time this view is
        // created. Otherwise groupChatFragment stays null and the back, close and settings taps do
        // nothing.
        val fragment = requireActivity().supportFragmentManager.findFragmentByTag(tag)
        if (fragment != null && fragment is TUIGroupChatFragment) {
            groupChatFragment = fragment
        }
    }

    @Composable
    fun ChatTitleContent() {
        val title by viewModel.title.collectAsState()
        val subTitle by viewModel.subTitle.collectAsState()
        val showUrge by viewModel.showUrge.collectAsState()
        // Dismissing the warning lasts only as long as this composition. A new view or a switch
        // back from the other layout shows it again.
        var showTips by remember { mutableStateOf(true) }

        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.hdp, vertical = 10.hdp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(R.drawable.h_default_titlebar_back),
                    null,
                    modifier = Modifier
                        .clickable {
                            // This does nothing until the group chat page has been found in
                            // onViewCreated.
                            groupChatFragment?.close()
                        }
                )
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = title,
                        modifier = Modifier.padding(horizontal = 8.hdp),
                        color = Color(0xFF000000),
                        fontSize = 16.3.hsp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Text(
                        text = subTitle,
                        color = Color(0xFF747474),
                        fontSize = 10.hsp
                    )
                }
                if (showUrge) {
                    Text(
                        text = "催回复",
                        modifier = Modifier
                            .padding(end = 10.hdp)
                            .border(
                                0.3.hdp,
                                Color.Black,
                                shape = RoundedCornerShape(40.hdp)
                            )
                            .padding(horizontal = 8.hdp, vertical = 4.hdp)
                            .clickable {
                                // This does nothing when chatInfo is still null or no urge handler
                                // is registered.
                                viewModel.chatInfo?.let { chatInfo ->
                                    HChatListener.onChatInfoTopRightUrge?.invoke(
                                        requireContext(),
                                        chatInfo
                                    )
                                }
                            },
                        color = Color(0xFF000000),
                        fontSize = 11.hsp,
                        fontWeight = FontWeight.W500
                    )
                }
                Image(
                    painter = painterResource(com.tencent.qcloud.tuikit.tuichat.R.drawable.chat_title_bar_more_menu_icon),
                    null,
                    modifier = Modifier
                        .clickable {
                            // This opens settings through the same group chat page and is a no-op
                            // while that page is missing.
                            groupChatFragment?.goSetting()
                        }
                )
            }
            if (showTips) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = Color(0xFFFEF2F2))
                        .padding(vertical = 4.hdp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "请勿使用其它聊天工具，站外沟通将无法保障服务权益。",
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 11.hdp),
                        color = Color(0xFFFF4E5A),
                        fontSize = 14.hsp
                    )
                    Image(
                        painter = painterResource(R.drawable.cclx_tips_close),
                        null,
                        modifier = Modifier
                            .padding(end = 8.hdp)
                            .clickable { showTips = false })
                }
            }
        }
    }

    @Composable
    fun ChatTitleZhiketongContent() {
        val title by viewModel.title.collectAsState()
        val userTagNew by viewModel.userTagNew.collectAsState()
        val userTagOld by viewModel.userTagOld.collectAsState()
        val peerTagRush by viewModel.peerTagRush.collectAsState()
        val peerTagSanke by viewModel.peerTagSanke.collectAsState()
        val peerTagLvxingshe by viewModel.peerTagLvxingshe.collectAsState()

        Column {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(onClick = { groupChatFragment?.close() }) {
                    IconBack()
                }

                Text(
                    text = title,
                    modifier = Modifier
                        .padding(vertical = 10.hdp)
                        .weight(1f, fill = false),
                    overflow = TextOverflow.Ellipsis,
                    style = TextStyle(
                        color = Color(0xFF1A1A1A),
                        fontSize = 16.hsp,
                        fontWeight = FontWeight(600),
                        letterSpacing = 0.32.hsp
                    ),
                    maxLines = 1
                )

                // The two end paddings add up to 19 of trailing space after the last tag.
                Row(
                    modifier = Modifier
                        .padding(end = 16.hdp)
                        .padding(end = 3.hdp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The tags always appear in this fixed order. Each one adds its own 3 of
                    // leading space, so hidden tags leave no gaps.
                    if (peerTagRush) PeerTagRush(Modifier.padding(start = 3.hdp))
                    if (peerTagSanke) PeerTagSanKe(Modifier.padding(start = 3.hdp))
                    if (peerTagLvxingshe) PeerTagLvxingshe(Modifier.padding(start = 3.hdp))
                    if (userTagNew) CuserTagNew(Modifier.padding(start = 3.hdp))
                    if (userTagOld) CuserTagOld(Modifier.padding(start = 3.hdp))
                }
            }
            // The order matters here: the quote block comes first, then the tip bar. This relies
            // on the divider-or-tips rule in ChatTitleZhiketongQuotelnfo.
            ChatTitleZhiketongQuotelnfo()
            QuoteTipsView()
        }
    }

    @Composable
    fun QuoteTipsView() {
        var tipsText by remember { mutableStateOf("") }
        val showZKTTips by viewModel.showZKTTips.collectAsState()
        val customInfoK1 by viewModel.customInfoK1.collectAsState()
        // Keyed on customInfoK1, so the effect runs again only when that value changes. Values
        // other than "1" and "2" leave both tipsText and the shared flag as they were. The
        // previous tip therefore stays up.
        LaunchedEffect(customInfoK1) {
            if (customInfoK1 == "1") {
                tipsText = "长时间无报价客人可能会离开"
                // This flag is shared with ChatTitleZhiketongQuotelnfo. While it is true, the
                // divider under the quote is hidden so the tip bar sits directly beneath the
                // quote.
                viewModel.setZKTTips(true)
            } else if (customInfoK1 == "2") {
                tipsText = "客人回复前仅可发送1条消息，请描述您的优势"
                viewModel.setZKTTips(true)
            }
        }
        // If showZKTTips is true while tipsText is still "", the bar is shown with an empty
        // message.
        if (showZKTTips) {
            Row(
                modifier = Modifier
                    .background(color = Color(0xFFFFF3E7))
                    .padding(horizontal = 16.hdp, vertical = 8.hdp),
                verticalAlignment = Alignment.CenterVertically

            ) {
                Image(
                    painter = painterResource(R.drawable.hbc_im_tips_icon),
                    contentDescription = null,
                    modifier = Modifier.size(20.hdp)
                )

                Text(
                    text = tipsText,
                    modifier = Modifier
                        .padding(start = 7.hdp)
                        .weight(1f),
                    style = TextStyle(
                        color = Color(0xFFFF6435),
                        fontSize = 14.hsp,
                        fontWeight = FontWeight(400),
                        lineHeight = 21.hsp
                    )
                )

                Image(
                    painter = painterResource(R.drawable.hbc_im_tips_close),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.hdp)
                        .clickable { viewModel.setZKTTips(false) }
                )
            }
        }
    }

    @Composable
    fun ChatTitleZhiketongQuotelnfo() {
        val studioQuoteTitle by viewModel.studioQuoteTitle.collectAsState()
        val studioQuoteSubTitle by viewModel.studioQuoteSubTitle.collectAsState()
        val studioQuoteSubTitle2 by viewModel.studioQuoteSubTitle2.collectAsState()
        val studioQuotePrice by viewModel.studioQuotePrice.collectAsState()
        val showZKTTips by viewModel.showZKTTips.collectAsState()
        // With an empty quote title, the whole block is skipped, including the price, the edit
        // button and the divider.
        if (studioQuoteTitle.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .padding(top = 6.hdp, bottom = 10.hdp)
                    .fillMaxWidth()
                    .padding(horizontal = 16.hdp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    verticalArrangement = Arrangement.Center
                ) {
                    Row(
                        modifier = Modifier.padding(bottom = 2.hdp),
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = studioQuoteTitle,
                            modifier = Modifier.weight(1f, fill = false),
                            style = TextStyle(
                                fontSize = 14.hsp,
                                fontWeight = FontWeight(500),
                                color = Color(0xFF1A1A1A),
                                textAlign = TextAlign.Justify,
                                lineHeight = 21.hsp,
                            )
                        )
                        Text(
                            text = studioQuotePrice,
                            modifier = Modifier.padding(start = 4.hdp),
                            style = TextStyle(
                                fontSize = 14.hsp,
                                fontWeight = FontWeight(500),
                                color = Color(0xFFFF6435),
                                textAlign = TextAlign.Justify,
                                lineHeight = 21.hsp,
                            )
                        )
                        Text(
                            text = "/全程",
                            modifier = Modifier.align(Alignment.Bottom),
                            style = TextStyle(
                                fontSize = 12.hsp,
                                fontWeight = FontWeight(500),
                                color = Color(0xFFFF6435),
                                textAlign = TextAlign.Justify,
                                lineHeight = 21.hsp,
                            )
                        )
                    }
                    Row(verticalAlignment = Alignment.Top) {
                        Text(
                            text = studioQuoteSubTitle,
                            style = TextStyle(
                                fontSize = 12.hsp,
                                fontWeight = FontWeight(400),
                                color = Color(0xFF999999),
                                textAlign = TextAlign.Justify,
                                lineHeight = 18.hsp,
                            )
                        )
                        Text(
                            text = " | ",
                            style = TextStyle(
                                fontSize = 12.hsp,
                                fontWeight = FontWeight(400),
                                color = Color(0xFFCCCCCC),
                                textAlign = TextAlign.Justify,
                                lineHeight = 18.hsp,
                            )
                        )
                        Text(
                            text = studioQuoteSubTitle2,
                            style = TextStyle(
                                fontSize = 12.hsp,
                                fontWeight = FontWeight(400),
                                color = Color(0xFF999999),
                                textAlign = TextAlign.Justify,
                                lineHeight = 18.hsp,
                            )
                        )
                    }
                }
                // Below status 20 the quote can still be changed; otherwise the deal is shown as closed
                val purchaseStatus = viewModel.quoteInfoBean?.purchaseStatus ?: 10
                // A missing quoteInfoBean or purchaseStatus falls back to 10, which counts as
                // editable. For example, status 10 shows "修改报价", while status 20 or higher shows
                // "已成交".
                if (purchaseStatus < 20) {
                    Box(
                        modifier = Modifier
                            .height(29.hdp)
                            .border(
                                width = 0.5.hdp,
                                color = Color(0xFF1A1A1A),
                                shape = RoundedCornerShape(999.hdp)
                            )
                            .background(
                                color = Color.White,
                                shape = RoundedCornerShape(999.hdp)
                            )
                            .padding(start = 15.hdp, end = 15.hdp)
                            .clickable {
                                // This passes quoteInfoBean as read at tap time. When the button
                                // appeared through the fallback status, that value is null.
                                // Nothing happens if onToChangeQuotePrice is unset.
                                HIM.onToChangeQuotePrice?.invoke(viewModel.quoteInfoBean)
                            },
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Text(
                            text = "修改报价",
                            modifier = Modifier.align(Alignment.Center),
                            style = TextStyle(
                                fontSize = 13.hsp,
                                fontWeight = FontWeight(500),
                                color = Color(0xFF1A1A1A),
                                textAlign = TextAlign.Center,
                                lineHeight = 13.hsp,
                            )
                        )
                    }
                } else {
                    Text(
                        text = "已成交",
                        style = TextStyle(
                            fontSize = 13.hsp,
                            fontWeight = FontWeight(500),
                            color = Color(0xFF444444),
                            lineHeight = 13.hsp,
                        )
                    )
                }
            }
            // Only one separator is drawn under the quote: either this divider or the tip bar
            // below it.
            if (!showZKTTips) {
                HorizontalDivider(thickness = 0.5.hdp, color = Color(0xFFE1E6EF))
            }
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(chatInfo: ChatInfo?): ChatTitleFragment {
            val fragment = ChatTitleFragment()
            val bundle = Bundle()
            // The ChatInfo goes in as a Serializable under this key, and the whole bundle is later
            // handed to viewModel.init. A null chatInfo is stored as a null entry.
            bundle.putSerializable(CHAT_TITLE_PARAMS_INFO, chatInfo)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
