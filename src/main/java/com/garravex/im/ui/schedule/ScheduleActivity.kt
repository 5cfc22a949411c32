/*
 * Shows a screen of daily schedules grouped by provider, with each group drawn as a white card
 * holding a vertical timeline of order rows. The activity passes its launch extras to
 * ScheduleViewModel before setting content. ScheduleScreen then wraps the list in a themed
 * Scaffold whose back icon finishes the activity. ItineraryListScreen collects scheduleList as
 * state and recomposes on every emission, showing EmptyView when the list is empty. OrderItemView
 * draws one timeline step and uses the row's index and whether it is last to trim the dashed
 * connector at each end.
 */
package com.garravex.im.ui.schedule

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garravex.im.R
import com.garravex.im.data.bean.HDailyScheduleBean
import com.garravex.im.data.bean.HDailyScheduleOrderBean
import com.garravex.im.ui.theme.Capp_kmpTheme
import com.garravex.im.ui.theme.HIMBg
import com.cyverix.devkit.base.HActivityParent

class ScheduleActivity : HActivityParent() {
    /**
     * Obtained through viewModels(), so the instance is scoped to this activity and survives
     * configuration changes; it is the one passed to every composable below.
     */
    val viewModel: ScheduleViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // init receives the extras before setContent, so the view model is prepared ahead of the
        // first composition; intent.extras is null when the intent carries none.
        viewModel.init(intent.extras)
        setContent {
            ScheduleScreen(viewModel)
        }
    }

    /**
     * Takes the view model as a parameter rather than reading the field, so GreetingPreview can
     * render it with a directly constructed instance.
     */
    @Composable
    fun ScheduleScreen(viewModel: ScheduleViewModel) {
        Capp_kmpTheme {
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = {
                    TopAppBar(
                        title = {
                            Text(
                                text = "日程安排",
                                color = Color.Black,
                                fontSize = 17.sp,
                                fontWeight = FontWeight.W500
                            )
                        },
                        navigationIcon = {
                            IconButton(onClick = {
                                finish()
                            }) {
                                // With contentDescription null, accessibility services announce no
                                // label for the back button.
                                Icon(
                                    painter = painterResource(R.drawable.h_im_back_black),
                                    contentDescription = null
                                )
                            }
                        },
                        colors = TopAppBarDefaults.topAppBarColors(containerColor = HIMBg)
                    )
                },
                containerColor = HIMBg
            ) {
                // Applying the Scaffold's inner padding keeps the list below the top bar instead
                // of underneath it.
                ItineraryListScreen(
                    Modifier.padding(it),
                    viewModel,
                )
            }
        }
    }

    @Composable
    fun ItineraryListScreen(modifier: Modifier, viewModel: ScheduleViewModel) {
        // Starts from an empty list, so the screen shows EmptyView until the first value arrives;
        // each later emission recomposes this function.
        val scheduleList by viewModel.scheduleList.collectAsState(listOf())
        if (scheduleList.isNotEmpty()) {
            // A plain scrolling Column composes every card and row at once rather than lazily.
            Column(
                modifier = modifier
                    .padding(start = 8.dp, end = 8.dp)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each card has top and side padding only; the space under its last row comes from
                // that row's fixed 48 dp height.
                scheduleList.forEach { bean ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                Color.White,
                                RoundedCornerShape(8.dp)
                            )
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // An empty providerName drops the heading entirely instead of showing the
                        // suffix on its own.
                        if (bean.providerName.isNotEmpty()) {
                            Text(
                                text = "${bean.providerName}服务行程",
                                color = Color(0xFF222229),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.W600
                            )
                        }
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 16.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // isLast is true only for the final order: with 3 orders, indices 0,
                            // 1, 2 give false, false, true. A single order is both first and last.
                            bean.orders.forEachIndexed { index, orderBean ->
                                OrderItemView(
                                    orderBean,
                                    index,
                                    (index + 1) == bean.orders.size
                                )
                            }
                        }
                    }
                }
            }
        } else {
            EmptyView()
        }
    }

    @Composable
    fun OrderItemView(bean: HDailyScheduleOrderBean, index: Int, isLast: Boolean) {
        // The fixed 48 dp height sets both the spacing between steps and the full length of each
        // connector segment.
        Row(
            modifier = Modifier.height(48.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                contentAlignment = Alignment.TopCenter
            ) {
                // The divider itself is transparent, so only the dashes drawn behind it show, and
                // its padding shortens them. A middle row draws all 48 dp, a first row that is not
                // last draws 38 dp, and a last row that is not first draws 8 dp. With a single
                // order, the 10 dp and 40 dp paddings together exceed 48 dp, so no dashes are
                // drawn.
                VerticalDivider(
                    modifier = Modifier
                        .padding(
                            top = if (index == 0) 10.dp else 0.dp,
                            bottom = if (isLast) 40.dp else 0.dp

                        )
                        .drawBehind {
                            // The 5-on, 5-off dash pattern and the stroke width are in pixels, so
                            // they do not scale with density the way the dp paddings do.
                            drawLine(
                                color = Color(0xFFD9D9D9),
                                start = Offset.Zero,
                                end = Offset(0f, size.height),
                                strokeWidth = 1f, // 线条宽度
                                pathEffect = PathEffect.dashPathEffect(floatArrayOf(5f, 5f), 0f)
                            )
                        },
                    thickness = 0.5.dp,
                    color = Color.Transparent,
                )
                // Drawn after the divider in the same Box, so the tag icon sits on top of the
                // line, centred on it by TopCenter.
                Image(
                    modifier = Modifier.padding(top = 4.dp),
                    painter = painterResource(R.drawable.h_im_friend_profile_order_tag),
                    contentDescription = null,
                )
            }
            Column(
                modifier = Modifier.padding(start = 6.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = bean.title,
                    color = Color(0xFF444444),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500,
                    lineHeight = 21.sp,
                )
                Text(
                    modifier = Modifier.padding(top = 4.dp),
                    text = bean.carName,
                    color = Color(0xFF888889),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W400,
                    lineHeight = 18.sp
                )
            }
            // The weighted Spacer takes all leftover width, pushing the state label to the end of
            // the row.
            Spacer(modifier = Modifier.weight(1f))
            // stateColor goes straight into the Color constructor, so it must already be a packed
            // ARGB value. Because the label is centred vertically, its 10 dp bottom padding lifts
            // it 5 dp above the row's middle.
            Text(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(bottom = 10.dp),
                text = bean.stateTitle,
                color = Color(bean.stateColor),
                fontSize = 14.sp,
                fontWeight = FontWeight.W600,
                lineHeight = 20.sp,
            )
        }
    }

    @Composable
    fun EmptyView() {
        // The image sits at a fixed 195 dp from the top rather than being centred, so its position
        // does not change with screen height.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                modifier = Modifier
                    .padding(top = 195.dp)
                    .size(125.dp, 125.dp),
                painter = painterResource(R.drawable.h_im_system_message_empty),
                contentDescription = null
            )
            Text(
                modifier = Modifier.padding(top = 21.dp),
                text = "目前暂无日程安排~",
                color = Color(0xFF999999),
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
            )
        }
    }

    @Preview
    @Composable
    fun GreetingPreview() {
        // Uses the no-argument constructor and never calls init, so the preview shows whatever
        // scheduleList holds before init runs.
        ScheduleScreen(ScheduleViewModel())
    }
}
