package com.garravex.im.ui.msg

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import coil3.compose.AsyncImage
import com.garravex.im.R
import com.garravex.im.data.bean.HSysMsgBean
import com.garravex.im.widget.HExpandableText
import com.cyverix.devkit.ext.toDateFormat
import com.cyverix.devkit.utils.HLog
import java.io.IOException

const val PARAMS_KEY_SCREEN_TYPE = "screenType"

@Composable
fun HHBCMsgItem (bean: HSysMsgBean, onClick: (HSysMsgBean) -> Unit ) {

    val modifier = Modifier.padding(12.dp, 12.dp, 12.dp, 0.dp)
    val shape = RoundedCornerShape(8.dp)
    // The order of modifiers matters. The outer padding sits outside the white card, and clip
    // comes before clickable so the ripple stays inside the rounded corners.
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
                val annotatedString = buildAnnotatedString {

                    append(bean.title.toString())
                    // The id passed here must match the key in inlineContentMap, or the
                    // placeholder space is left blank. The badge is sized in sp, so it scales with
                    // the user's font size like the title.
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
                val redDotIcon = painterResource(id = R.drawable.h_im_msg_item_redpoint)
                Image(
                    modifier = Modifier.align(Alignment.CenterVertically).padding(start = 16.dp),
                    painter = redDotIcon,
                    contentDescription = null
                )
            }
        }

        Row(
            modifier = Modifier.padding(12.dp, 0.dp, 12.dp, 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // create time
                Text(
                    text = bean.createTime?.toDateFormat("yyyy/MM/dd HH:mm").toString(),
                    color = Color(0xFF999999),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                )

                // The subtitle line appears only for messages with an order number. Without one,
                // the time is followed directly by the content.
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
                    maxLine = if (bean.imgUrl.isNullOrEmpty().not()) 4 else 2,
                    collapseColor = Color(0xFF666666),
                    fontSize = 14.sp
                )
            }

            // The image keeps a fixed 108×82 dp box. The text column takes the remaining width
            // through its weight.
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


        // The divider and the details row appear only when there is a link. Tapping that row calls
        // the same handler as tapping the whole card.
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

                // Takes all free width so the arrow sits at the right edge.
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

/**
 * onReadFlush is called with the tapped message from anywhere on the card, including the details
 * row.
 */
@Composable
fun HMsgScreenMsg (lazyPagingItems: LazyPagingItems<HSysMsgBean>, onReadFlush:(HSysMsgBean) -> Unit) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Indexing into LazyPagingItems tells Paging which position is being shown, which is what
        // triggers loading of further pages while scrolling.
        items(lazyPagingItems.itemCount) {
            val bean = lazyPagingItems[it]
            // Null entries are placeholders for rows not yet loaded. They take no space here
            // instead of being drawn as an empty card.
            if (bean != null) {
                HHBCMsgItem(bean = bean, onClick = onReadFlush)
            }
        }
        lazyPagingItems.apply {
            // Branches are checked top to bottom and only the first match adds a footer. A refresh
            // in progress always shows the loading view, even when append is also NotLoading.
            when {
                loadState.refresh is LoadState.Loading -> {
                    // 加载中样式
                    item { HOrderMsgLoadingView() }
                }

                // Reached once the initial load is not loading. Whether the list has rows decides
                // between the empty view and the end-of-list footer.
                loadState.append is LoadState.NotLoading -> {
                    // The snapshot is empty when paging returned no rows at all, so the full-page
                    // empty view stands in for the list.
                    if (itemSnapshotList.isEmpty()) {
                        item { HOrderMsgEmptyView() }
                    } else {
                        item { HOrderMsgNoMore() }
                    }
                }

                // This branch only logs. No item is added to the list, so a failed refresh shows
                // no row for the error.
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
