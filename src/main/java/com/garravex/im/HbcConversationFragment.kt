/*
 * Hosts a Tencent TUIConversationFragment as a child inside this fragment's layout and decorates
 * it with a title bar, a search entry, an optional report button and an optional pop-up create
 * menu. onCreate attaches the child fragment, onCreateView inflates the binding, and onViewCreated
 * wires the search, report and menu views. configCreateBtn runs on every resume and asks HIM
 * whether the title-bar menu button should show. The binding must be inflated and the menu built
 * before configCreateBtn runs, which the normal lifecycle order guarantees.
 */
package com.garravex.im

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garravex.im.databinding.FragmentHbcConversationBinding
import com.garravex.im.utils.TUIUtils
import com.garravex.im.widget.Menu
import com.openrum.sdk.agent.engine.external.ActivityInfo
import com.tencent.qcloud.tuikit.timcommon.component.action.PopActionClickListener
import com.tencent.qcloud.tuikit.timcommon.component.action.PopMenuAction
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragment
import com.tencent.qcloud.tuikit.tuisearch.classicui.page.SearchMainActivity

class HbcConversationFragment : Fragment() {
    private lateinit var binding: FragmentHbcConversationBinding
    private lateinit var menu: Menu
    /**
     * Replaced on state restore and by restoreConversation, so other code must read it afresh
     * rather than keep an old reference.
     */
    var conversationFragment = TUIConversationFragment()

    companion object {
        @JvmStatic
        fun newInstance(): HbcConversationFragment {
            return HbcConversationFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInfo.startCreateFragment(getActivity(), this)
        super.onCreate(savedInstanceState)
        (childFragmentManager.findFragmentById(R.id.hbc_conversation_layout) as? TUIConversationFragment)?.let {
            conversationFragment = it
        }
        val fragmentTransaction = childFragmentManager.beginTransaction()
        // Adding an already-added fragment throws IllegalStateException, hence the guard; show
        // still runs so a restored, hidden child becomes visible.
        if (!conversationFragment.isAdded) {
            fragmentTransaction.add(R.id.hbc_conversation_layout, conversationFragment)
        }
        fragmentTransaction.show(conversationFragment)
        // Tolerates being committed after state was saved, at the cost of losing this transaction
        // if the process dies before it applies.
        fragmentTransaction.commitAllowingStateLoss()
        ActivityInfo.endCreateFragment(getActivity(), this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cclxConversationSearch.setOnClickListener {
            startActivity(Intent(context, SearchMainActivity::class.java))
        }
        initMenuAction()
        setConversationMenu()
        // The report button exists only while a host listener is registered, and is rechecked only
        // when the view is created.
        if (HIM.onReportListener != null) {
            binding.hbcConversationReport.visibility = View.VISIBLE
            binding.hbcConversationReport.setOnClickListener {
                HIM.onReportListener?.invoke()
            }
        } else {
            binding.hbcConversationReport.visibility = View.GONE
        }
    }

    /*重置会话信息*/
    fun restoreConversation() {
        // Swaps the child for a fresh instance; any failure is logged and swallowed, so callers
        // get no error signal.
        try {
            if (conversationFragment.isAdded) {
                childFragmentManager.beginTransaction().remove(conversationFragment)
                    .commitAllowingStateLoss()
            }
            // The old child is removed before the new one is added, so the container never holds
            // two conversation lists.
            conversationFragment = TUIConversationFragment.newInstance()
            childFragmentManager.beginTransaction()
                .add(R.id.hbc_conversation_layout, conversationFragment)
                .show(conversationFragment).commitAllowingStateLoss()
        } catch (e: Exception) {
            IMLog.e("重置IM列表信息", e)
        }
    }

    private fun setConversationMenu() {
        val activity = requireActivity()
        menu = Menu(activity, binding.hbcConversationTitleBar.rightIcon)
        // Matches the clicked action by its localized label, so each label must stay distinct in
        // every locale for the branches to tell actions apart.
        val menuAction = PopActionClickListener { _, data ->
            val action = data as PopMenuAction
            if (TextUtils.equals(action.actionName, resources.getString(R.string.start_conversation))) TUIUtils.startActivity("StartC2CChatActivity", null)
            if (TextUtils.equals(action.actionName, resources.getString(R.string.create_private_group))) {
                val bundle = Bundle()
                bundle.putInt("type", 0)
                TUIUtils.startActivity("StartGroupChatActivity", bundle)
            }
            if (TextUtils.equals(action.actionName, resources.getString(R.string.create_group_chat))) {
                val bundle = Bundle()
                bundle.putInt("type", 1)
                TUIUtils.startActivity("StartGroupChatActivity", bundle)
            }
            // Closes the pop-up after any click, including one that matched no label.
            menu.hide()
        }
        val mActions: MutableList<PopMenuAction> = ArrayList()
        PopMenuAction()
        val createPublicGroup = PopMenuAction()
        createPublicGroup.actionName = resources.getString(R.string.create_group_chat)
        createPublicGroup.iconResId = R.drawable.group_icon
        createPublicGroup.actionClickListener = menuAction
        // The pop-up holds a single entry, the group-chat action.
        mActions.add(createPublicGroup)
        menu.setMenuAction(mActions)
    }

    private fun initMenuAction() {
        binding.hbcConversationTitleBar.setBackgroundColor(Color.WHITE)
        // Caps the right icon at one dimension resource in both directions, keeping it square at
        // most.
        val imgSize = resources.getDimensionPixelSize(R.dimen.cclx_title_bar_icon_size)
        binding.hbcConversationTitleBar.leftGroup.visibility = View.GONE
        binding.hbcConversationTitleBar.rightIcon.maxHeight = imgSize
        binding.hbcConversationTitleBar.rightIcon.maxWidth = imgSize
    }

    /*是否有三个点弹出列表*/
    fun configCreateBtn() {
        // If no query is registered, nothing changes and the right group keeps its layout default;
        // the answer may arrive later, while the binding is still live.
        HIM.onConfigCreateQuery?.invoke(object : HIM.OnConfigCreateCallback {
            override fun onResult(isShow: Boolean) {
                if (isShow) {
                    binding.hbcConversationTitleBar.rightGroup.visibility = View.VISIBLE
                    binding.hbcConversationTitleBar.setRightIcon(R.drawable.cclx_title_bar_more_light)
                    // The same click toggles the menu, showing it when hidden and hiding it when
                    // open.
                    binding.hbcConversationTitleBar.setOnRightClickListener {
                        if (menu.isShowing) {
                            menu.hide()
                        } else {
                            menu.show()
                        }
                    }
                } else {
                    binding.hbcConversationTitleBar.rightGroup.visibility = View.GONE
                }
            }
        })
    }

    override fun onResume() {
        ActivityInfo.startOnResumeFragment(getActivity(), this)
        super.onResume()
        // Re-queried on each resume so the button follows the host's current answer.
        configCreateBtn()
        ActivityInfo.endOnResumeFragment(getActivity(), this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ActivityInfo.startTraceFragment(javaClass.name)

        // The binding is created here and used from onViewCreated and configCreateBtn; calling
        // those earlier throws an uninitialized-property error.
        binding = FragmentHbcConversationBinding.inflate(inflater, container, false)

        ActivityInfo.endTraceFragment(javaClass.name)
        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        ActivityInfo.startOnHiddenChanged(getActivity(), this, hidden)
        super.onHiddenChanged(hidden)
        ActivityInfo.endOnHiddenChanged(getActivity(), this, hidden)
    }

    override fun onPause() {
        ActivityInfo.startOnPauseFragment(getActivity(), this)
        super.onPause()
        ActivityInfo.endOnPauseFragment(getActivity(), this)
    }

    override fun onStart() {
        ActivityInfo.startOnStartFragment(getActivity(), this)
        super.onStart()
        ActivityInfo.endOnStartFragment(getActivity(), this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        ActivityInfo.startUserVisibleHint(getActivity(), this, isVisibleToUser)
        super.setUserVisibleHint(isVisibleToUser)
        ActivityInfo.endUserVisibleHint(getActivity(), this, isVisibleToUser)
    }
}
