package com.garravex.im.ui.msg

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.collectAsLazyPagingItems
import com.garravex.im.HIM
import com.garravex.im.ui.theme.Capp_kmpTheme
import com.garravex.im.ui.theme.HIMBg
import com.garravex.im.ui.theme.HIMTabIndicator
import com.garravex.im.ui.theme.HIMTabTitleNormal
import com.garravex.im.ui.theme.HIMTabTitleSelected
import com.garravex.im.ui.theme.HIMTitleBar
import com.cyverix.devkit.base.HActivityParent
import kotlinx.coroutines.launch

/**
 * 订单消息
 */
class HOrderMsgActivity : HActivityParent() {
    val viewModel: HMsgViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drawing goes behind the system bars, and the Scaffold's inner padding keeps the pager
        // clear of them and of the top and bottom bars.
        enableEdgeToEdge()

        // This runs before setContent, so the first composition reads the view model after init
        // has handled the extras.
        viewModel.init(intent.extras)

        setContent {
            HOrderMsgMain(viewModel)
        }

        // The observer is tied to this activity's lifecycle. A null value, or one with no groupId,
        // opens no chat.
        viewModel.showCustomerLiveData.observe(this) {
            it?.groupId?.let { groupId ->
                HIM.openChat(this, isGroup = true, groupId)
            }
        }
    }

    @Composable
    fun HOrderMsgMain(viewModel: HMsgViewModel, modifier: Modifier = Modifier) {
        viewModel.showType.collectAsState()
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(title = { Text("消息") }, navigationIcon = {
                    IconButton(onClick = {
                        finish()
                    }) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = "Back"
                        )
                    }
                }, colors = TopAppBarDefaults.topAppBarColors(containerColor = HIMTitleBar)
                )
            },
            bottomBar = {
                Box(
                    modifier = Modifier
                        .background(Color.White)
                        .padding(bottom = 24.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    TextButton(
                        onClick = { viewModel.callHBCCustomer() },
                        modifier = Modifier
                            .padding(horizontal = 20.dp, vertical = 6.dp)
                            .fillMaxWidth(),
                        colors = ButtonDefaults.textButtonColors(
                            containerColor = Color.Black
                        )
                    ) {
                        Text(
                            text = "联系客服",
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center
                        )
                    }
                    HorizontalDivider(thickness = 0.5.dp, color = Color(0xFFF2F5FA))
                }
            },
            containerColor = HIMBg
        ) { innerPadding ->
            // 添加内部padding，避免被顶部AppBar和底部Box遮挡
            HMsgScreenTravel(viewModel, modifier = Modifier.padding(innerPadding))
        }
    }

    @Composable
    fun GreetingPreview() {
        Capp_kmpTheme(darkTheme = false, dynamicColor = false) {
            // The view model is built directly here rather than through viewModels(), so it has no
            // activity extras.
            HOrderMsgMain(HMsgViewModel())
        }
    }

    // ==== 界面 ==== //
    @SuppressLint("EffectKeyIssue")
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun HMsgScreenTravel(viewModel: HMsgViewModel, modifier: Modifier) {
        val type = viewModel.showType.collectAsState().value
        // The pager reads showType only when the state is first created, so a later change to
        // showType does not move it. The four pages have indexes 0 to 3.
        val state = rememberPagerState(
            initialPage = type,
            initialPageOffsetFraction = 0f,
            pageCount = {
                4
            })
        // 定义标题
        val titles = listOf("全部", "报价反馈", "订单变动", "平台通知")
        val scope = rememberCoroutineScope()
        Column(
            modifier = modifier.fillMaxSize()
        ) {
            // The selected tab and the indicator both index by currentPage, which stays within
            // 0..3, so the lookup in tabPositions matches the four titles.
            ScrollableTabRow(
                selectedTabIndex = state.currentPage,
                modifier = Modifier
                    .align(Alignment.Start)
                    .fillMaxWidth(),
                containerColor = Color.White,
                contentColor = Color.White,
                edgePadding = 0.dp,
                indicator = { tabPositions ->
                    TabRowDefaults.PrimaryIndicator(
                        modifier = Modifier
                            .tabIndicatorOffset(tabPositions[state.currentPage]),
                        width = 24.dp,
                        height = 4.dp,
                        color = HIMTabIndicator,
                        shape = RoundedCornerShape(15.dp)
                    )
                },
                divider = {
                }
            ) {
                titles.forEachIndexed { index, title ->
                    val selected = state.currentPage == index
                    // Each tab keeps its own interaction source across recompositions. This holds
                    // because the titles list is fixed in order and length.
                    val interactionSource = remember {
                        MutableInteractionSource()
                    }
                    Tab(
                        selected = selected,
                        onClick = {
                            scope.launch {
                                // animateToPage suspends, so it runs in the composition's scope,
                                // which is cancelled when this composable leaves.
                                state.animateToPage(index)
                            }
                        },
                        text = {
                            Text(
                                title,
                                color = if (state.currentPage == index) HIMTabTitleSelected else HIMTabTitleNormal,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        },
                        interactionSource = interactionSource
                    )
                }
            }

            // All lists are collected here, outside the pager, so every page and every read
            // callback share the same LazyPagingItems. That lets a refresh reach a tab whose page
            // is not composed.
            val allItems = viewModel.HBCMsgAll.collectAsLazyPagingItems()
            val HBCMsgFeedback = viewModel.HBCMsgFeedback.collectAsLazyPagingItems()
            val HBCMsgOrder = viewModel.HBCMsgOrder.collectAsLazyPagingItems()
            val HBCMsgTravel = viewModel.HBCMsgTravel.collectAsLazyPagingItems()
            val HBCMsgEvaluate = viewModel.HBCMsgEvaluate.collectAsLazyPagingItems()
            // 显示HorizontalPager（水平滑动切换标签页）
            HorizontalPager(
                state = state,
                // 占满剩余空间
                modifier = Modifier
                    .fillMaxSize(),
                pageSize = PageSize.Fill,
                beyondViewportPageCount = 1,
                pageSpacing = 0.dp
            ) { pageIndex ->
                // 根据当前页显示不同内容
                val paging = when (pageIndex) {
                    // Page 0 and any index not listed show the combined list.
                    1 -> {
                        HBCMsgFeedback
                    }
                    2 -> {
                        HBCMsgOrder
                    }
                    3 -> {
                        HBCMsgTravel
                    }
                    4 -> {
                        HBCMsgEvaluate
                    }
                    else -> {
                        allItems
                    }
                }
                Box {
                    HMsgScreenMsg(
                        paging
                    ) { item ->
                        viewModel.changeSysMsgRead(item) {
                            // After an item is marked read, the list it was tapped in is reloaded
                            // together with the matching category list and the combined list, so
                            // its read state agrees across tabs.
                            paging.refresh()
                            when (pageIndex) {
                                1 -> {
                                    HBCMsgFeedback.refresh()
                                    allItems.refresh()
                                }
                                2 -> {
                                    HBCMsgOrder.refresh()
                                    allItems.refresh()
                                }
                                3 -> {
                                    HBCMsgTravel.refresh()
                                    allItems.refresh()
                                }
                                4 -> {
                                    HBCMsgEvaluate.refresh()
                                    allItems.refresh()
                                }
                                else -> {
                                    // On the combined page the item could belong to any category,
                                    // so every list is reloaded.
                                    allItems.refresh()
                                    HBCMsgFeedback.refresh()
                                    HBCMsgOrder.refresh()
                                    HBCMsgTravel.refresh()
                                    HBCMsgEvaluate.refresh()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
