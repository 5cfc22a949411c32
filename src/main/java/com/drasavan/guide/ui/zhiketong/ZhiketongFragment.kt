/*
 * Shows a screen with two conversation lists, one under a collapsible history header, plus
 * headers, an empty-state panel and a state panel drawn with Compose inside the XML layout. The
 * view model's flows drive both sides: coroutine collectors started in onViewCreated set the
 * visibility and text of layout views, while each Composable collects the same flows with
 * collectAsState and recomposes on change. The two list fragments are created only when the
 * "event_him_login_success" bus event fires, and they report their item counts back into the view
 * model. Header clicks write back to the view model, which updates every observer of those flows.
 */
package com.drasavan.guide.ui.zhiketong

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import cn.dalneza.mpaas.data.HBCH5NotificationKeys
import com.drasavan.guide.R
import com.drasavan.guide.data.UserLocal
import com.drasavan.guide.databinding.ZhiketongLayoutBinding
import com.drasavan.guide.mpaas.HBCNebulaHelper
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationGroupBean
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.HConversationFragment
import com.cyverix.devkit.ui.theme.getHdp
import com.cyverix.devkit.ui.theme.getHsp
import com.cyverix.devkit.utils.HDataBus as DataBus
import kotlinx.coroutines.launch

class ZhiketongFragment : Fragment() {

    /**
     * Assigned in onCreateView, so it must not be read before the view exists; onViewCreated and
     * the Composables run after that point.
     */
    lateinit var binding: ZhiketongLayoutBinding
    /**
     * One instance per fragment object; every collector and every Composable below reads the same
     * flows from it, so a value set from one place shows up in all of them.
     */
    private val viewModel = ZhiketongViewModel()
    /**
     * Null until the first login event; flushZhiketong replaces it on each event, and removeZKT
     * uses it to detach the previous instance.
     */
    private var upFrag: HConversationFragment? = null
    private var downFrag: HConversationFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ZhiketongLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Calls init whether the fragment is being hidden or shown, because hidden is not checked.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        viewModel.init()
    }

    override fun onResume() {
        super.onResume()
        viewModel.init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.init()

        // Each ComposeView gets its Composable once; after that, the content updates only through
        // the collectAsState calls inside it.
        binding.zhiketongLayoutComposeDoing.setContent { ZhiketongDoingTitle() }
        binding.zhiketongLayoutComposeHistory.setContent { ZhiketongHistoryTitle() }
        binding.zhiketongLayoutComposeEmpty.setContent { ZhiketongEmpty() }
        // An empty listener still makes the view clickable, so taps on the empty panel are
        // consumed there and do not reach views underneath.
        binding.zhiketongLayoutComposeEmpty.setOnClickListener { }
        binding.zhiketongLayoutComposeState.setContent { ZhiketongState() }

        // These coroutines run in the view lifecycle scope, so collection stops when the view is
        // destroyed and starts again with the next onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.showHistory.collect {
                binding.historyLayout.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.showEmpty.collect {
                binding.emptyLayout.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.showZKTState.collect {
                // The panel is shown only when isPass is false. ZhiketongState uses the same rule
                // and draws nothing when isPass is true.
                binding.stateLayout.visibility = if (it.isPass) View.GONE else View.VISIBLE
                binding.stateDescTv.text = it.expiredTips
                binding.stateBtnTitleTv.text = it.expiredBottomBtnTxt
                binding.stateBtnDescTv.text = it.expiredBottomTips
                // Uses the same 0.45 alpha as the Compose button text in ZhiketongState when
                // isOpenness is false.
                binding.stateBtnBottomLayout.alpha = if (it.isOpenness) 1f else 0.45f
                binding.stateBtnDescTv.setOnClickListener {

                }
            }
        }

        // The view lifecycle owner is the lifecycle owner here, so this observer lives as long as
        // this fragment's view.
        DataBus.with<String>("event_him_login_success").observe(viewLifecycleOwner) {
            // Each login event rebuilds both list fragments, so a repeated event drops the old
            // pair and adds a fresh pair.
            flushZhiketong()
        }
    }

    /**
     * Detaches the current list fragments. Only fragments that are already added are removed, so a
     * first call with both fields null commits an empty transaction. commitAllowingStateLoss lets
     * the commit go through after the host state has been saved instead of throwing, and any other
     * exception is printed and ignored.
     */
    private fun removeZKT() {
        try {
            val ft = childFragmentManager.beginTransaction()
            upFrag?.apply { if (isAdded) ft.remove(this) }
            downFrag?.apply { if (isAdded) ft.remove(this) }
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs removal in its own transaction first, then builds a new pair in a second one, so the
     * old fragments never share a container with the new ones in one commit.
     */
    private fun flushZhiketong() {
        removeZKT()
        try {
            val ft = childFragmentManager.beginTransaction()
            val upGroup = ConversationGroupBean()
            upGroup.title = "正在接待"
            upFrag = HConversationFragment.newInstance(upGroup)
            upFrag?.apply {
                // The upper list pushes its count into the view model through this callback; the
                // header title reads its count from the view model's flows, not from the fragment.
                setCallbackTotal { total -> viewModel.setDoingTotal(total) }
            }
            val downGroup = ConversationGroupBean()
            downGroup.title = "历史进线"
            downFrag = HConversationFragment.newInstance(downGroup)
            downFrag?.apply {
                setCallbackTotal { total -> viewModel.setHistoryTotal(total) }
            }
            // Containers are fixed: the upper list goes into h_group_activity_layout, and the
            // lower list goes into h_group_history_layout. That second container sits in the part
            // whose visibility follows showHistory.
            upFrag?.apply { ft.add(R.id.h_group_activity_layout, this) }
            downFrag?.apply { ft.add(R.id.h_group_history_layout, this) }
            upFrag?.apply { ft.show(this) }
            downFrag?.apply { ft.show(this) }
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Composable
    fun ZhiketongDoingTitle() {
        val onlineState = viewModel.onlineState.collectAsState()
        val onlineTotal = viewModel.onlineTotal.collectAsState()
        val zktState = viewModel.showZKTState.collectAsState()
        Row(
            modifier = Modifier
                .padding(15.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "正在接待(${onlineTotal.value})",
                modifier = Modifier.weight(1f),
                style = TextStyle(
                    color = Color(0xFF1A1A1A),
                    fontSize = getHsp(13),
                    fontWeight = FontWeight(500),
                    lineHeight = getHsp(13)
                )
            )
            Row(
                modifier = Modifier.clickable {
                    // Toggling is ignored unless isPass is true, so the user cannot switch intake
                    // on while the state panel is showing.
                    if (zktState.value.isPass) {
                        viewModel.setOnlineState(!onlineState.value)
                    }
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The dot is green only when isPass and onlineState are both true. For example,
                // isPass true with onlineState false, or isPass false with any onlineState, gives
                // the orange-red colour. The label and text colour below use the same two-level
                // check.
                Box(
                    modifier = Modifier
                        .size(6.dp)
                        .background(
                            if (zktState.value.isPass) {
                                if (onlineState.value) Color(0xFF4EB646) else Color(0xFFFF6435)
                            } else Color(0xFFFF6435),
                            CircleShape
                        )
                )
                Text(
                    if (zktState.value.isPass) {
                        if (onlineState.value) "进线中" else "进线停止"
                    } else "进线停止",
                    modifier = Modifier.padding(horizontal = 5.dp),
                    style = TextStyle(
                        color = if (zktState.value.isPass) {
                            if (onlineState.value) Color(0xFF2FA326) else Color(0xFFFF6435)
                        } else Color(0xFFFF6435),
                        fontSize = 13.sp,
                        fontWeight = FontWeight(400),
                    )
                )
                Icon(
                    painterResource(R.drawable.h_icon_online_change),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    Color(0xFF757575)
                )
            }

        }
    }

    @Composable
    fun ZhiketongHistoryTitle() {
        val show = viewModel.showHistory.collectAsState()
        val total = viewModel.historyTotal.collectAsState()
        // Modifier order matters: clickable comes after both paddings, so only the inner content
        // area responds to taps, not the 15dp side margins or the 10dp vertical padding.
        Row(
            modifier = Modifier
                .padding(start = 15.dp, top = 10.dp, end = 15.dp)
                .fillMaxWidth()
                .padding(vertical = 10.dp)
                .clickable {
                    viewModel.setShowHistory(!show.value)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "历史进线 ${total.value}", style = TextStyle(
                    color = Color(0xFF999999),
                    fontSize = getHsp(13),
                    fontWeight = FontWeight(500)
                )
            )
            Icon(
                painterResource(
                    if (show.value) R.drawable.h_icon_arrow_up
                    else R.drawable.h_icon_arrow_down
                ),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = getHdp(3))
                    .size(getHdp(11)),
                Color(0xFF999999)
            )
        }
    }

    @Composable
    fun ZhiketongEmpty() {
        Box(
            modifier = Modifier
                .background(Color(0xFFF5F7F8))
                .fillMaxWidth()
                .padding(getHdp(50)), contentAlignment = Alignment.Center
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                Image(
                    painterResource(R.drawable.h_icon_zhiketong_empty),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = getHdp(35))
                        .size(getHdp(125))
                        .align(Alignment.CenterHorizontally)
                )
                Text(
                    "暂无直客询价进线～",
                    modifier = Modifier
                        .padding(top = getHdp(21))
                        .fillMaxWidth(),
                    style = TextStyle(
                        color = Color(0xFF999999),
                        fontSize = getHsp(16),
                        fontWeight = FontWeight(400),
                        textAlign = TextAlign.Center
                    )
                )
            }
        }
    }

    @Composable
    fun ZhiketongState() {
        val zktState = viewModel.showZKTState.collectAsState()
        if (!zktState.value.isPass) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFFF5F7F8)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A fixed 43dp empty row that acts as top spacing before the tip text.
                Row(modifier = Modifier
                    .height(43.dp)
                    .fillMaxWidth(),
                    verticalAlignment = Alignment.Top) {

                }
                Text(
                    zktState.value.expiredTips,
                    modifier = Modifier.padding(top = 25.dp),
                    style = TextStyle(
                        color = Color(0xFF999999),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400),
                        textAlign = TextAlign.Center
                    )
                )
                if (zktState.value.isOpenness) {
                    Text("暂时不支持客户一对一询价进线",
                        modifier = Modifier.padding(top = 3.dp),
                        style = TextStyle(
                            color = Color(0xFF999999),
                            fontSize = 14.sp,
                            fontWeight = FontWeight(400),
                            textAlign = TextAlign.Center
                        )
                    )
                }
                // Takes the remaining height in the Column, which pushes the banner to the bottom
                // of the screen.
                Spacer(Modifier.weight(1f))
                if (!zktState.value.isPass) {
                    Box(modifier = Modifier
                        .padding(start = 20.dp, end = 20.dp, bottom = 21.dp),
                        contentAlignment = Alignment.TopStart) {
                        Image(
                            painterResource(R.drawable.h_icon_zhiketong_state),
                            contentDescription = null,
                            modifier = Modifier.fillMaxWidth(),
                            contentScale = ContentScale.FillWidth
                        )
                        // The button does nothing unless isOpenness is true. A status of -1 posts
                        // a notification whose name is built from the certification key, and any
                        // other status opens the given app page with the current user's studioId
                        // and providerId in the query string.
                        TextButton(
                            onClick = {
                                if (zktState.value.isOpenness) {
                                    if (zktState.value.status == -1) {
                                        HBCNebulaHelper.postNotification("NEBULANOTIFY_${HBCH5NotificationKeys.LOGIN_USER_CERTIFICATION}")
                                    } else {
                                        HBCNebulaHelper.startApp("10000007", "/view/comboPackage/index.html?studioId=${UserLocal.user?.studioId}&providerId=${UserLocal.user?.providerId}")
                                    }
                                }
                            },
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(top = 25.dp)
                                .height(39.dp)
                                .background(
                                    Brush.linearGradient(
                                        listOf(
                                            Color(0xFFFFECE5),
                                            Color(0xFFFFDCD1)
                                        )
                                    ),
                                    RoundedCornerShape(50.dp))
                                .fillMaxWidth(0.7f)
                        ) {
                            // The text is dimmed to 0.45 alpha when isOpenness is false, which
                            // matches the state where the click handler above does nothing.
                            Text(
                                zktState.value.expiredBottomBtnTxt,
                                style = TextStyle(
                                    color = Color(0xFF882000),
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight(500),
                                    lineHeight = 15.sp
                                ),
                                modifier = Modifier.alpha(if (zktState.value.isOpenness) 1f else 0.45f),
                            )
                        }
                        // Aligned to the bottom of the banner Box, so it overlays the lower part
                        // of the background image rather than sitting below it.
                        Text(
                            zktState.value.expiredBottomTips,
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .padding(bottom = 15.dp),
                            style = TextStyle(
                                color = Color(0xFF757575),
                                fontSize = 13.sp,
                                fontWeight = FontWeight(500),
                                textAlign = TextAlign.Center
                            )
                        )
                    }
                }
            }
        }
    }

}
