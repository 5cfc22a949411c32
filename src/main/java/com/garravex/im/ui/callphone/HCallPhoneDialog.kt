/*
 * Shows a bottom-sheet dialog listing the members of one group, so the user can call a single
 * member or several at once. newInstance stores the group id in the arguments bundle, and onCreate
 * hands that bundle to the view model. onCreateView then hosts Compose content that collects the
 * view model's member flow. Every call path goes through call, which needs the view model's group
 * id, closes the sheet and passes the chosen member IM ids to HIM.callGroupList. The
 * multi-selection state lives only in the composable, not in the view model.
 */
package com.garravex.im.ui.callphone

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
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
import com.garravex.im.HIM
import com.garravex.im.R
import com.garravex.im.data.bean.HImUrgeMemberBean
import com.cyverix.devkit.HCheckbox
import com.cyverix.devkit.dialog.HSheetDialog

class HCallPhoneDialog : HSheetDialog() {

    /**
     * Created lazily on first access, which is in onCreate. The same instance backs the
     * composable, so the arguments given to init are what both the member list and call rely on.
     */
    private val viewModel by lazy {
        HCallPhoneViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateView so the view model already has the bundle written by
        // newInstance. Arguments stays null if the dialog was built without newInstance.
        viewModel.init(arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val ctx = requireContext()
        // The dialog's view is a single ComposeView. No XML layout is inflated, so inflater and
        // container are not used.
        val view = ComposeView(ctx)
        view.apply {
            setContent {
                HCallPhoneView(viewModel)
            }
        }
        return view
    }

    companion object {

        /**
         * Factory that puts the group id under the params_data key, in the bundle that onCreate
         * later passes to the view model's init.
         */
        @JvmStatic
        fun newInstance(groupId: String) : HCallPhoneDialog{
            return HCallPhoneDialog().apply {
                arguments = Bundle().apply {
                    putString("params_data", groupId)
                }
            }
        }

    }

    /**
     * Shared exit for every call control. It returns without doing anything when the view model
     * has no group id. Otherwise it closes the sheet and starts a call with the given IM ids: one
     * id for a row tap or row icon, or the ticked ids for the combined button.
     */
    private fun call(userIdList: List<String>) {
        val groupId = viewModel.groupId?: return
        dismiss()
        HIM.callGroupList(requireContext(), groupId, userIdList)
    }

    /**
     * Draws the title, the close button and one row per member. Once two or more members are
     * ticked, it also draws a button that calls them together.
     */
    @Composable
    fun HCallPhoneView(viewModel: HCallPhoneViewModel) {
        // Starts from an empty list until the flow emits, so the first frame shows only the
        // header.
        val memberList by viewModel.groupMember.collectAsState(emptyList())
        // Holds the ticked member IM ids. Kept with remember, so it survives recomposition but is
        // lost when the dialog's view is recreated.
        val selectList = remember { mutableStateListOf<String>() }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Color.White, RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp)
                )
                .padding(top = 16.dp, bottom = 38.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = "发起呼叫",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp)
                        .align(Alignment.Center),
                    color = Color(0xFF1A1A1A),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.W500,
                    textAlign = TextAlign.Start,
                    lineHeight = 28.sp,
                )
                // Closing only dismisses the sheet: no call is placed, and any ticked selection is
                // dropped with the view.
                IconButton(
                    onClick = {
                        dismiss()
                    },
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 6.dp)
                ) {
                    Icon(
                        painter = painterResource(R.drawable.h_im_icon_close_dialog),
                        contentDescription = "close"
                    )
                }
            }
            // Members are laid out by a plain loop inside a Column rather than a lazy list, so
            // every row is composed at once however long the list is.
            memberList.forEachIndexed { index, bean: HImUrgeMemberBean ->
                Column(
                    modifier = Modifier
                        .padding(start = 10.dp, end = 10.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Tapping anywhere on the row, with no ripple because indication is null,
                    // immediately calls just this member, the same as the call icon at the row's
                    // end.
                    Row(
                        modifier = Modifier
                            .padding(start = 10.dp, top = 16.dp, end = 10.dp)
                            .height(40.dp)
                            .clickable(
                                interactionSource = remember {
                                    MutableInteractionSource()
                                },
                                indication = null
                            ) {
                                call(listOf(bean.memberImId))
                            },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Checkboxes appear only when the group has more than one member. With a
                        // single member, only the direct call by row tap or icon remains.
                        if (memberList.size > 1) {
                            val isCheck = selectList.contains(bean.memberImId)
                            HCheckbox(
                                isCheck, { checked ->
                                    if (checked) {
                                        // The contains checks keep selectList free of duplicates
                                        // and skip removing an absent id. Its size therefore
                                        // always equals the number of distinct ticked members.
                                        if (!selectList.contains(bean.memberImId)) {
                                            selectList.add(bean.memberImId)
                                        }
                                    } else {
                                        if (selectList.contains(bean.memberImId)) {
                                            selectList.remove(bean.memberImId)
                                        }
                                    }
                                }, modifier = Modifier
                                    .align(Alignment.CenterVertically)
                                    .padding(end = 14.dp)
                            )
                        }
                        // Loads bean.groupAvatar and crops it into a circle through the 50 percent
                        // corner shape.
                        AsyncImage(
                            model = bean.groupAvatar,
                            placeholder = ColorPainter(Color(0xFFBDBDBD)),
                            error = ColorPainter(Color(0xFFBDBDBD)),
                            contentDescription = null,
                            modifier = Modifier
                                .size(40.dp)
                                .clip(
                                    RoundedCornerShape(50)
                                ),
                            contentScale = ContentScale.Crop
                        )
                        // Weight 1 lets the name take all remaining width, which pushes the call
                        // icon to the row's end.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .padding(start = 10.dp)
                                .align(Alignment.CenterVertically),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = bean.memberName,
                                color = Color(0xFF444444),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W500,
                                lineHeight = 16.sp,
                            )
                        }
                        IconButton(
                            onClick = {
                            call(listOf(bean.memberImId))

                            },
                            modifier = Modifier
                                .size(30.dp)
                                .align(Alignment.CenterVertically),
                            colors = IconButtonDefaults.iconButtonColors(
                                containerColor = Color(0xFFF5F5F5)
                            )
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.h_im_icon_item_call),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp)
                            )
                        }
                    }
                    // Draws a divider between rows only. With three members, indexes 0 and 1 get
                    // one, and the last row, index 2, does not.
                    if (index != memberList.size - 1) {
                        HorizontalDivider(
                            modifier = Modifier.padding(top = 12.dp),
                            thickness = 1.dp,
                            color = Color(0xFFF2F5FA)
                        )
                    }
                }
            }
            // The combined call appears only when two or more ids are ticked. With one ticked, the
            // user still calls through that row. With two ticked, the button passes both ids.
            if (selectList.size > 1) {
                HorizontalDivider(
                    modifier = Modifier.padding(start = 20.dp, top = 12.dp, end = 20.dp),
                    thickness = 1.dp,
                    color = Color(0xFFF2F5FA)
                )
                // toList copies the snapshot state list, so call receives a plain list that later
                // selection changes cannot alter.
                TextButton(
                    onClick = {
                        call(selectList.toList())
                    },
                    modifier = Modifier
                        .padding(start = 20.dp, top = 10.dp, end = 20.dp)
                        .height(46.dp)
                        .fillMaxWidth()
                        .align(alignment = Alignment.CenterHorizontally),
                    shape = RoundedCornerShape(100.dp),
                    colors = ButtonDefaults.textButtonColors(
                        containerColor = Color(0xFF000000)
                    ),
                    interactionSource = remember {
                        MutableInteractionSource()
                    }
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Text(
                            text = "同时呼叫",
                            fontSize = 15.sp,
                            fontWeight = FontWeight.W500,
                            color = Color.White
                        )
                        Icon(
                            painter = painterResource(R.drawable.h_im_icon_item_call),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .padding(start = 10.dp)
                                .size(20.dp),
                        )

                    }
                }
            }
        }
    }

    /**
     * The preview builds a fresh view model without calling init, so it renders from whatever that
     * view model holds before any arguments arrive.
     */
    @Preview
    @Composable
    fun HCallPhoneViewPreview() {
        HCallPhoneView(HCallPhoneViewModel())
    }
}
