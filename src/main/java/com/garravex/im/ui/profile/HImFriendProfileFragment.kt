/*
 * Shows a friend's profile page built with Jetpack Compose inside a Fragment, taking all displayed
 * data from a HImFriendProfileViewModel. The fragment's arguments go to the view model in
 * onCreate, the composables then collect its groupAccountDetail and k1 state flows, and the view
 * model is released in onDestroy. A LiveData observer opens a chat when the view model emits a
 * non-null value, while the voice-call button calls TUICallKit directly with the view model's
 * userId and chatId. The layout branches on the profile's accountType, adding a complaint row and
 * a call section only for certain values.
 */
package com.garravex.im.ui.profile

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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import coil3.compose.AsyncImage
import com.garravex.im.HIM
import com.garravex.im.R
import com.tencent.cloud.tuikit.engine.call.TUICallDefine
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKit
import com.tencent.qcloud.tuikit.tuicallkit.common.config.OfflinePushInfoConfig
import com.tencent.qcloud.tuikit.tuichat.model.ProfileProvider

/**
 * The main page of Profile Details
 */
class HImFriendProfileFragment : Fragment() {

    /**
     * Passed into the view model once, when the lazy delegate below first runs; reassigning this
     * var later does not reach a view model that already exists.
     */
    private var presenter = ProfileProvider()
    /**
     * Created on first access, which is the init call in onCreate, so one instance serves the
     * observer, the composables and release.
     */
    private val viewModel: HImFriendProfileViewModel by lazy {
        HImFriendProfileViewModel(presenter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView in the Fragment lifecycle, so the arguments written by
        // newInstance reach the view model before any composable collects its state.
        viewModel.init(arguments)

        // The observer is bound to the fragment's own lifecycle rather than the view's. A null
        // emission is ignored, and only a non-null value opens a chat, using its groupId.
        viewModel.showCustomerLiveData.observe(this) {
            if (it != null) {
                HIM.openChat(requireActivity(), true, it.groupId)
            }
        }
    }

    override fun onDestroy() {
        // Releases the view model before the superclass tears the fragment down.
        viewModel.release()
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The Compose content stands in for an XML layout, and it captures the viewModel field so
        // every recomposition uses the same instance.
        return ComposeView(requireContext()).apply {
            setContent {
                HImFriendProfileView(viewModel)
            }
        }
    }

    @Composable
    fun HImFriendProfileView(viewModel: HImFriendProfileViewModel) {
        // Null until the view model publishes a detail; every field read below uses a safe call,
        // so the header renders with empty slots until then.
        val bean by viewModel.groupAccountDetail.collectAsState()

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF5F5F5))
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize()
            ) {
                item {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 26.dp)
                    ) {
                        Box(
                            modifier = Modifier
                                .padding(top = 50.dp)
                                .width(82.dp)
                                .height(82.dp)
                                .align(Alignment.CenterHorizontally)
                        ) {
                            // With a null bean the model is null, so only the gray circular
                            // background shows; Crop fills the 82dp circle whatever the avatar's
                            // aspect ratio.
                            AsyncImage(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .clip(CircleShape)
                                    .background(Color(0xFFCCCCCC), CircleShape),
                                model = bean?.imAvatar,
                                contentDescription = null,
                                contentScale = ContentScale.Crop
                            )

                            // Drawn after the avatar in the same Box, so the badge sits on top at
                            // the bottom-right corner, inset by 2dp.
                            Image(
                                modifier = Modifier
                                    .padding(end = 2.dp, bottom = 2.dp)
                                    .align(Alignment.BottomEnd),
                                painter = painterResource(R.drawable.h_im_friend_profile_header_tag),
                                contentDescription = null
                            )
                        }

                        // The name and the description below are each skipped when null or empty,
                        // so no blank padded text is left behind.
                        bean?.imName?.let {
                            if (it.isNotEmpty()) {
                                Text(
                                    text = it,
                                    modifier = Modifier
                                        .align(Alignment.CenterHorizontally)
                                        .padding(start = 20.dp, top = 14.dp, end = 20.dp),
                                    color = Color(0xFF262626),
                                    fontSize = 22.sp,
                                    fontWeight = FontWeight.W600,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }

                        bean?.memberDesc?.let {
                            if (it.isNotEmpty()) {
                                Text(
                                    text = it,
                                    modifier = Modifier
                                        .align(Alignment.CenterHorizontally)
                                        .padding(start = 16.dp, top = 6.dp, end = 16.dp),
                                    color = Color(0xFF999999),
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.W400
                                )
                            }
                        }

                        HorizontalDivider(
                            modifier = Modifier.padding(top = 30.dp),
                            thickness = .5.dp,
                            color = Color(0xFFE6E6E8),
                        )

                        // For example, accountType 4 shows only this row, while 1 shows this row
                        // plus the call section added further down; any other value, or a null
                        // bean, shows neither.
                        if (bean?.accountType == 1 || bean?.accountType == 4) {
                            Row(
                                modifier = Modifier
                                    .align(Alignment.CenterHorizontally)
                                    .padding(top = 16.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.h_im_friend_profile_complaint),
                                    contentDescription = null
                                )

                                // Only the label text takes the tap, not the icon beside it.
                                Text(
                                    modifier = Modifier.padding(start = 6.dp).clickable { viewModel.callHBCCustomer() },
                                    text = bean?.memberDesc2.toString(),
                                    color = Color(0xFF1A1A1A),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.W600,
                                    lineHeight = 16.sp
                                )
                            }
                        }
                    }
                }

                // Added as a separate LazyColumn item only once bean is loaded and its accountType
                // is 1.
                bean?.let {
                    if (it.accountType == 1) {
                        item {
                            HImFriendProfileExtView(viewModel)
                        }
                    }
                }
            }

            // Declared after the LazyColumn, so the Box draws it over the list and it stays fixed
            // at the top-left while the content scrolls. It finishes the whole host activity
            // rather than popping the fragment.
            IconButton(
                modifier = Modifier.padding(start = 8.dp, top = 8.dp),
                onClick = {
                    requireActivity().finish()
                }
            ) {
                Image(painterResource(R.drawable.h_default_titlebar_back), "返回")
            }
        }
    }

    /**
     * Collects groupAccountDetail a second time but never reads bean here; only the collected k1
     * value decides whether the call button appears.
     */
    @Composable
    fun HImFriendProfileExtView(viewModel: HImFriendProfileViewModel) {
        val bean by viewModel.groupAccountDetail.collectAsState()
        val k1 by viewModel.k1.collectAsState()

        Column(
            modifier = Modifier
                .padding(start = 8.dp, top = 10.dp, end = 8.dp)
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(8.dp))
        ) {
            // When the check returns false, the white rounded Column still renders, with no
            // content inside.
            if (viewModel.isShowCallButton(k1)) {
                TextButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp, vertical = 4.dp),
                    onClick = {
                        val callParam = TUICallDefine.CallParams().apply {
                            // Each tap builds fresh call parameters with offline push info and a
                            // timeout of 30.
                            offlinePushInfo = OfflinePushInfoConfig.createOfflinePushInfo(requireContext())
                            timeout = 30
                            // chatGroupId is set only for a non-null, non-empty chatId; otherwise
                            // that parameter keeps its default. The call then goes to the single
                            // userId as an audio call with no completion callback.
                            if (!viewModel.chatId.isNullOrEmpty()) {
                                chatGroupId = viewModel.chatId
                            }
                        }
                        TUICallKit.createInstance(requireContext())
                            .calls(listOf(viewModel.userId), TUICallDefine.MediaType.Audio, callParam, null)

                    }
                ) {
                    Image(painterResource(R.drawable.h_im_icon_item_call), null)
                    Text("语音通话", modifier = Modifier.padding(start = 6.dp), color = Color(0xFF1A1A1A), fontSize = 15.sp)
                }
            }
        }
    }

    /**
     * Builds its own view model with a fresh ProfileProvider and never calls init, so no fragment
     * arguments reach it.
     */
    @Preview
    @Composable
    fun HImFriendProfileViewPreview() {
        HImFriendProfileView(
            HImFriendProfileViewModel(ProfileProvider())
        )
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         * @param userId user ID
         * @param chatID chat ID (nullable)
         * @return A new instance of fragment HImFriendProfileFragment.
         */
        @JvmStatic
        fun newInstance(
            userId: String?,
            chatID: String?
        ): HImFriendProfileFragment {
            val fragment = HImFriendProfileFragment()
            // Either ID may be null. The keys userId and chatId are what the fragment stores as
            // arguments and later hands to the view model's init in onCreate.
            val args = Bundle().apply {
                putString("userId", userId)
                putString("chatId", chatID)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
