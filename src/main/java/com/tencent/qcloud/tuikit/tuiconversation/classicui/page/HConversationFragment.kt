/*
 * Shows the conversations tagged with one group title as hand-built text rows in a vertical
 * LinearLayout. Each load fetches the whole conversation list from the IM SDK, filters it by
 * title, reports the count and rebuilds every row. The SDK listener is added in onViewCreated and
 * removed in onDestroyView, and a new or changed conversation triggers a full reload.
 */
package com.tencent.qcloud.tuikit.tuiconversation.classicui.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuicore.util.ScreenUtil
import com.tencent.qcloud.tuikit.tuichat.TUIChatService
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIBaseChatActivity
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationGroupBean

/**
 * The conversations of one conversation group (by its title), most recent first; a tap opens the
 * chat. Each load reports the count through the callback set with setCallbackTotal.
 */
class HConversationFragment : Fragment() {
    private var groupTitle: String? = null
    /**
     * A count is reported only by loads that finish after this is set, so it has to be set before
     * the view is created to receive the first count.
     */
    private var callbackTotal: ((Int) -> Unit)? = null
    private var listLayout: LinearLayout? = null

    private val listener = object : V2TIMConversationListener() {
        override fun onNewConversation(conversationList: MutableList<V2TIMConversation>?) = load()
        override fun onConversationChanged(conversationList: MutableList<V2TIMConversation>?) = load()
    }

    companion object {
        /**
         * The title is kept in the arguments bundle, so it survives the fragment being recreated
         * from saved state.
         */
        private const val KEY_GROUP_TITLE = "conversation_group_title"

        @JvmStatic
        fun newInstance(group: ConversationGroupBean): HConversationFragment {
            return HConversationFragment().apply {
                arguments = Bundle().apply { putString(KEY_GROUP_TITLE, group.title) }
            }
        }
    }

    fun setCallbackTotal(callback: (Int) -> Unit) {
        callbackTotal = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        groupTitle = arguments?.getString(KEY_GROUP_TITLE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            listLayout = this
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is registered before the first load, so changes made while that load runs
        // still cause a reload.
        V2TIMManager.getConversationManager().addConversationListener(listener)
        load()
    }

    override fun onDestroyView() {
        V2TIMManager.getConversationManager().removeConversationListener(listener)
        // SDK callbacks that arrive late still reach show(), which reports the count, finds no
        // layout and stops.
        listLayout = null
        super.onDestroyView()
    }

    private fun load() {
        // An offset of 0 and a count of Int.MAX_VALUE ask for every conversation in a single call.
        V2TIMManager.getConversationManager().getConversationList(0, Int.MAX_VALUE, object : V2TIMValueCallback<V2TIMConversationResult> {
            override fun onSuccess(result: V2TIMConversationResult?) {
                // The == true test treats a missing group list as no match.
                show(result?.conversationList.orEmpty().filter { it.conversationGroupList?.contains(groupTitle) == true })
            }

            override fun onError(code: Int, desc: String?) {
                // A failed fetch clears the rows and reports 0.
                show(emptyList())
            }
        })
    }

    private fun show(conversations: List<V2TIMConversation>) {
        callbackTotal?.invoke(conversations.size)
        val layout = listLayout ?: return
        layout.removeAllViews()
        val pad = ScreenUtil.dip2px(12f)
        conversations.forEach { conversation ->
            layout.addView(LinearLayout(layout.context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(pad, pad, pad, pad)
                // For example, 3 unread gives "Name  (3)", while 0 gives the name alone.
                val unread = if (conversation.unreadCount > 0) "  (${conversation.unreadCount})" else ""
                addView(TextView(context).apply { textSize = 16f; text = conversation.showName + unread })
                addView(TextView(context).apply {
                    isSingleLine = true
                    // The last message goes through the chat service's bean factory, so the
                    // preview reads like the chat's own display strings; a conversation with no
                    // last message gets an empty line.
                    text = conversation.lastMessage?.let { TUIChatService.getDisplayString(TUIChatService.createMessageBean(it)) } ?: ""
                })
                setOnClickListener {
                    // Group conversations open by group ID; all other conversations open by user
                    // ID.
                    TUIBaseChatActivity.startChat(it.context, if (conversation.type == V2TIMConversation.V2TIM_GROUP) conversation.groupID else conversation.userID, conversation.showName, conversation.type)
                }
            })
        }
    }
}
