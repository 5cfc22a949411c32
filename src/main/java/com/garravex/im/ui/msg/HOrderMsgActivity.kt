/*
 * Shows the order-message screen: a top bar, a bottom button for contacting support, and a
 * four-tab pager whose pages each list one paged feed of HSysMsgBean from HMsgViewModel. The
 * activity passes the launch extras to the view model's init, sets the Compose content, and
 * watches showCustomerLiveData to open a group chat. HMsgScreenTravel drives the tab row and the
 * pager from one PagerState, maps each page to a LazyPagingItems and hands it to HMsgScreenMsg.
 * HMsgScreenMsg draws HHBCMsgItem cards plus a loading, empty or end footer chosen from the paging
 * load state. Tapping a card asks the view model to mark it read and then refreshes the lists that
 * show it.
 */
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
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.ripple
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import coil3.compose.AsyncImage
import com.garravex.im.R
import com.garravex.im.data.bean.HSysMsgBean
import com.garravex.im.widget.HExpandableText
import com.cyverix.devkit.ext.toDateFormat
import com.cyverix.devkit.utils.HLog
import java.io.IOException

/**
 * 订单消息
 */
class HOrderMsgActivity : HActivityParent() {
    /**
     * Obtained through viewModels(), so the instance is scoped to this activity and survives
     * configuration changes; the same instance is passed to every composable below.
     */
    val viewModel: HMsgViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Called before setContent, so the first composition reads the view model only after init
        // has seen the launch extras.
        viewModel.init(intent.extras)

        setContent {
            HOrderMsgMain(viewModel)
        }

        // Observed with the activity as lifecycle owner, so values arrive only while it is at
        // least started. A null value or a null groupId does nothing, and a chat is always opened
        // as a group chat.
        viewModel.showCustomerLiveData.observe(this) {
            it?.groupId?.let { groupId ->
                HIM.openChat(this, isGroup = true, groupId)
            }
        }
    }

    /**
     * Builds the Scaffold. The back arrow finishes the activity, and the bottom bar holds a
     * full-width black button that calls callHBCCustomer. The body receives the Scaffold's
     * innerPadding so the lists are not drawn under either bar.
     */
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
                    // The surrounding Box adds 24dp of padding below the button, keeping it clear
                    // of the bottom screen edge that edge-to-edge drawing exposes.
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
                    // Box stacks its children at TopStart, so this divider is drawn at the top
                    // edge of the bottom bar, inside the button's 6dp top padding, and acts as a
                    // separator above the button.
                    HorizontalDivider(thickness = 0.5.dp, color = Color(0xFFF2F5FA))
                }
            },
            containerColor = HIMBg
        ) { innerPadding ->
            // 添加内部padding，避免被顶部AppBar和底部Box遮挡
            HMsgScreenTravel(viewModel, modifier = Modifier.padding(innerPadding))
        }
    }

    /**
     * Renders the screen in the light theme with a newly built HMsgViewModel, not the activity's
     * instance.
     */
    @Composable
    fun GreetingPreview() {
        Capp_kmpTheme(darkTheme = false, dynamicColor = false) {
            HOrderMsgMain(HMsgViewModel())
        }
    }

    // ==== 界面 ==== //
    @SuppressLint("EffectKeyIssue")
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun HMsgScreenTravel(viewModel: HMsgViewModel, modifier: Modifier) {
        // showType is used only as the pager's initialPage. rememberPagerState keeps the state it
        // created first, so later changes to showType do not move the pager. The page count is
        // fixed at four, one page per title below.
        val type = viewModel.showType.collectAsState().value
        val state = rememberPagerState(
            initialPage = type,
            initialPageOffsetFraction = 0f,
            pageCount = {
                4
            })
        // 定义标题
        val titles = listOf("全部", "报价反馈", "订单变动", "平台通知")
        // Tab-click animations run in this scope, so they are cancelled if the composable leaves
        // composition.
        val scope = rememberCoroutineScope()
        Column(
            modifier = modifier.fillMaxSize()
        ) {
            // selectedTabIndex, the indicator and the title colors all read state.currentPage, so
            // swiping the pager moves the highlight without any extra wiring. The empty divider
            // lambda removes the row's default bottom line.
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
                    // The titles list has a fixed order, so each tab keeps its own remembered
                    // interaction source across recompositions.
                    val interactionSource = remember {
                        MutableInteractionSource()
                    }
                    Tab(
                        selected = selected,
                        onClick = {
                            scope.launch {
                                // A click only animates the pager. The tab highlight follows once
                                // currentPage changes during the scroll.
                                state.animateScrollToPage(index)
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

            // All paging lists are collected here, outside the pager, so each LazyPagingItems
            // lives as long as this column. The read callback can therefore refresh a list that
            // belongs to a page not currently composed.
            val allItems = viewModel.hBCMsgAll.collectAsLazyPagingItems()
            val HBCMsgFeedback = viewModel.hBCMsgFeedback.collectAsLazyPagingItems()
            val HBCMsgOrder = viewModel.hBCMsgOrder.collectAsLazyPagingItems()
            val HBCMsgTravel = viewModel.hBCMsgTravel.collectAsLazyPagingItems()
            val HBCMsgEvaluate = viewModel.hBCMsgEvaluate.collectAsLazyPagingItems()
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
                    // Page index to feed: 0 falls to else and shows allItems, 1 shows feedback, 2
                    // shows order, and 3 (the platform-notice tab) shows hBCMsgTravel.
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
                            // This lambda is the callback given to changeSysMsgRead. It refreshes
                            // the current page's list and the combined list, so the card's read
                            // state matches in both places. Example: marking a card read on page 2
                            // refreshes HBCMsgOrder and allItems and leaves Feedback and Travel
                            // alone. On page 0 the item may belong to any category, so every
                            // category list is refreshed as well.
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

const val PARAMS_KEY_SCREEN_TYPE = "screenType"

@Composable
fun HHBCMsgItem (bean: HSysMsgBean, onClick: (HSysMsgBean) -> Unit ) {

    // Each card has 12dp padding on the sides and top but none at the bottom. Consecutive cards
    // are separated only by the next card's top padding.
    val modifier = Modifier.padding(12.dp, 12.dp, 12.dp, 0.dp)
    val shape = RoundedCornerShape(8.dp)
    // The background is drawn with the shape, then the content is clipped, then clickable is
    // applied. This order keeps the ripple inside the rounded 8dp corners, and a tap anywhere on
    // the card passes the bean to onClick.
    Column(
        Modifier
            .then(modifier)
            .background(Color.White, shape)
            .clip(shape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true),
                onClick = { onClick.invoke(bean) }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(12.dp, 12.dp, 12.dp, 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The title text is followed by an inline placeholder when yundijie is true. The
                // id "yundijie" must equal the key in inlineContentMap; otherwise the placeholder
                // space stays empty. The badge image fills the 70sp by 18sp placeholder.
                val annotatedString = buildAnnotatedString {

                    append(bean.title.toString())
                    if (bean.yundijie) {
                        // 添加占位符
                        appendInlineContent("yundijie")
                    }
                }

                // 定义 InlineContent
                val inlineContentMap = mapOf(
                    "yundijie" to InlineTextContent(
                        placeholder = Placeholder(
                            width = 70.sp,
                            height = 18.sp,
                            placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                        ),
                        children = {
                            Image(
                                painter = painterResource(id = R.drawable.key_yundijie_icon),
                                contentDescription = "Yundijie Icon",
                                modifier = Modifier.fillMaxSize(), // 与占位符大小一致
                            )
                        }
                    )
                )
                // This Text is the only child of the weighted inner row, so it takes the whole row
                // width whatever its weight value.
                Text(
                    modifier = Modifier.weight(100f),
                    text = annotatedString,
                    color = Color(0xFF262626),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(600),
                    overflow = TextOverflow.Ellipsis,
                    inlineContent = inlineContentMap
                )
            }

            // red point
            if (bean.readStatus == 0) {
                // The dot appears only when readStatus is exactly 0, and any other value counts as
                // read. The dot is centered vertically against the title, with 16dp of space
                // before it.
                val redDotIcon = painterResource(id = R.drawable.h_im_msg_item_redpoint)
                Image(
                    modifier = Modifier.align(Alignment.CenterVertically).padding(start = 16.dp),
                    painter = redDotIcon,
                    contentDescription = null
                )
            }
        }

        // Second row: the text column takes the width left after the optional image, which needs
        // 108dp plus 20dp of start padding.
        Row(
            modifier = Modifier.padding(12.dp, 0.dp, 12.dp, 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A null createTime shows an empty time line. When an image is present the column is
            // narrower, and the content collapses to 4 lines instead of 2.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // create time
                Text(
                    text = bean.createTime?.toDateFormat("yyyy/MM/dd HH:mm")?.toString() ?: "",
                    color = Color(0xFF999999),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                )

                // The visibility test uses orderNo, but the text shown is subtitle.
                if (bean.orderNo.isNullOrEmpty().not()) {
                    Text(
                        modifier = Modifier.padding(top = 12.dp),
                        text = bean.subtitle.toString(),
                        color = Color(0xFF262626),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400),
                    )
                }

                // content
                HExpandableText(
                    text = bean.msgContent.toString(),
                    modifier = Modifier.padding(top = 12.dp),
                    collapsedMaxLines = if (bean.imgUrl.isNullOrEmpty().not()) 4 else 2,
                    color = Color(0xFF666666),
                    fontSize = 14.sp
                )
            }

            // Coil loads imgUrl asynchronously and crops it to a fixed 108 by 82dp box with 4dp
            // corners.
            if (bean.imgUrl.isNullOrEmpty().not()) {
                AsyncImage(
                    modifier = Modifier
                        .padding(start = 20.dp, top = 18.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .width(108.dp)
                        .height(82.dp),
                    model = bean.imgUrl,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                )
            }
        }


        // The details row is added only when linkUrl is non-empty. It has its own clickable that
        // calls the same onClick with the bean, so a tap there gives that row's ripple rather than
        // the card's.
        if (bean.linkUrl.isNullOrEmpty().not()) {

            HorizontalDivider(
                modifier = Modifier.padding(12.dp, 2.dp, 12.dp, 0.dp),
                thickness = 0.5.dp,
                color = Color(0xFFF2F5FA)
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.Transparent)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(),
                        onClick = { onClick.invoke(bean) }),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                Text(
                    modifier = Modifier.padding(12.dp),
                    text = "查看详情",
                    color = Color(0xFFFFAE00),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(400),
                )

                // The spacer takes the remaining width and pushes the arrow to the right edge.
                Spacer(Modifier.weight(1f))

                Image(
                    painter = painterResource(id = R.drawable.h_im_msg_item_arrow),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 12.dp)
                )
            }
        }
    }
}

/**
 * A footer that centers tips between two 39dp by 2dp gradient bars. The bars use mirrored colors,
 * so each is lighter at its outer end and darker next to the text. The 60dp bottom padding leaves
 * space below the last card.
 */
@Composable
fun HOrderMsgNoMore(tips: String = "没有更多内容了") {

    // 整体容器 Row
    Row(
        modifier = Modifier
            .padding(top = 15.dp, bottom = 60.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center, // 居中排列
        verticalAlignment = Alignment.Top
    ) {
        // 左侧渐变线
        Box(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            Color(0xFFF5F5F5),
                            Color(0xFFD9D9D9)
                        )
                    ),
                    shape = RoundedCornerShape(100.dp),
                )
                .height(2.dp)
                .width(39.dp)
        )

        Text(
            text = tips,
            modifier = Modifier.padding(horizontal = 10.dp),
            color = Color(0xFF999999),
            fontSize = 14.sp,
            fontWeight = FontWeight(400),
        )

        // 右侧渐变线
        Box(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            Color(0xFFD9D9D9),
                            Color(0xFFF5F5F5)
                        )
                    ),
                    shape = RoundedCornerShape(100.dp),
                )
                .height(2.dp)
                .width(39.dp)
        )
    }
}


/** The footer while a page loads. */
@Composable
fun HOrderMsgLoadingView() {
    // Reuses the end-of-list footer layout with the text "加载中" (loading).
    HOrderMsgNoMore(tips = "加载中")
}

/**
 * Shows a 125dp image pushed 151dp down from the top, horizontally centered, with the message
 * centered below it.
 */
@Composable
fun HOrderMsgEmptyView() {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Image(
            painterResource(id = R.drawable.h_im_system_message_empty),
            contentDescription = null,
            modifier = Modifier
                .padding(0.dp, 151.dp, 0.dp, 21.6.dp)
                .size(125.dp)
                .align(Alignment.CenterHorizontally)
        )
        Text(
            text = "目前暂无通知~",
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = Color(0xFF999999),
            fontSize = 16.sp,
            fontWeight = FontWeight(400),
        )
    }
}

@Composable
fun HMsgScreenMsg (lazyPagingItems: LazyPagingItems<HSysMsgBean>, onReadFlush:(HSysMsgBean) -> Unit) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // The row count comes from the paging list. Reading lazyPagingItems[it] reports the
        // accessed index to Paging, which is what starts loading further pages as the user
        // scrolls. Null placeholders render nothing.
        items(lazyPagingItems.itemCount) {
            val bean = lazyPagingItems[it]
            if (bean != null) {
                HHBCMsgItem(bean = bean, onClick = onReadFlush)
            }
        }
        // At most one footer is added on each rebuild of the list content. While a later page is
        // loading, refresh is NotLoading and the end has not been reached, so no branch matches
        // and no footer is shown.
        lazyPagingItems.apply {
            when {
                loadState.refresh is LoadState.Loading -> {
                    // 加载中样式
                    item { HOrderMsgLoadingView() }
                }

                // Reached once the initial load has finished without error and no further pages
                // remain. Whether the list has rows decides
                // between the empty view and the end-of-list footer.
                loadState.refresh is LoadState.NotLoading && loadState.append.endOfPaginationReached -> {
                    if (itemSnapshotList.isEmpty()) {
                        item { HOrderMsgEmptyView() }
                    } else {
                        item { HOrderMsgNoMore() }
                    }
                }

                // On a refresh error no row is added, and the error is only logged, with
                // IOException told apart from other errors. This code runs when the list content
                // is rebuilt, so the log line can repeat.
                loadState.refresh is LoadState.Error -> {
                    when ((loadState.refresh as LoadState.Error).error) {
                        is IOException -> {
                            HLog.e("网络未连接，可在这里放置失败视图")
                        }

                        else -> {
                            HLog.e("网络未连接，其他异常")
                        }
                    }
                }
            }
        }
    }

}
