/*
 * Hosts the main tabs as child fragments stacked in one FrameLayout built in code, and switches
 * tabs by showing one fragment and hiding the rest in a single transaction. The home, inventory
 * (bbs) and "me" fragments are created when the view is created. The conversation fragment exists
 * only after a chat login event arrives through DataBus, and a logout event rebuilds the home
 * fragment. Each add method first removes the previous instance, so calling it again swaps in a
 * fresh fragment rather than stacking a duplicate.
 */
package com.drasavan.guide.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.garravex.im.HbcConversationFragment
import com.drasavan.guide.ui.home.HomeFragment
import com.cyverix.devkit.utils.HDataBus as DataBus
import androidx.fragment.app.Fragment

class MainFragment : Fragment() {
    private lateinit var rootView: FrameLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val frameLayout = FrameLayout(requireContext())
        // Child transactions add fragments by container id, so the code-built layout needs a
        // generated id to act as that container.
        frameLayout.id = View.generateViewId()
        rootView = frameLayout
        return frameLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // None of these is hidden here, so they overlap, with the later-added one on top, until
        // show() picks a tab.
        addHomeFrag()
        addBbsFragment()
        addMeFragment()
        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and
        // resubscribes in the next onViewCreated.
        DataBus.with<String>("event_user_logout").observe(viewLifecycleOwner) {
            addHomeFrag()
        }
        DataBus.with<String>("event_him_login_success").observe(viewLifecycleOwner) {
            // A new login replaces the old conversation list. The new one is added hidden so it
            // does not cover the current tab until show(1) reveals it.
            if (imFrag != null && imFrag!!.isAdded) {
                childFragmentManager.beginTransaction().remove(imFrag!!).commitAllowingStateLoss()
            }
            imFrag = HbcConversationFragment()
            childFragmentManager.beginTransaction()
                .add(rootView.id, imFrag!!, "imFrag")
                .hide(imFrag!!)
                .commitAllowingStateLoss()
            addHomeFrag()
        }
    }

    /**
     * This stays null until onViewCreated runs addHomeFrag.
     */
    var homeFrag: HomeFragment? = null

    var imFrag: HbcConversationFragment? = null // 腾讯IM会话列表
    private var bbsFrag: OfflinePkgFragment? = null
    private var meFrag: OfflinePkgFragment? = null

    private fun addHomeFrag() {
        // The removal and the add are committed as two separate transactions, which the fragment
        // manager runs in order.
        if (homeFrag != null && homeFrag!!.isAdded) {
            childFragmentManager.beginTransaction().remove(homeFrag!!).commitAllowingStateLoss()
        }
        homeFrag = HomeFragment()
        childFragmentManager.beginTransaction()
            .add(rootView.id, homeFrag!!, "bbsFrag")
            .commitAllowingStateLoss()
    }

    private fun addBbsFragment() {
        if (bbsFrag != null && bbsFrag!!.isAdded) {
            childFragmentManager.beginTransaction().remove(bbsFrag!!).commitAllowingStateLoss()
        }
        val baseFragment = OfflinePkgFragment()
        val bundle = Bundle()
        // These argument keys and values are read by OfflinePkgFragment.
        bundle.putString("arg_parame_data", "10000005")
        bundle.putString(
            "arg_params_url", "/view/inventoryPage/index.html"
        )
        baseFragment.arguments = bundle
        bbsFrag = baseFragment
        childFragmentManager.beginTransaction()
            .add(rootView.id, bbsFrag!!)
            .commitAllowingStateLoss()
    }

    private fun addMeFragment() {
        if (meFrag != null && meFrag!!.isAdded) {
            childFragmentManager.beginTransaction().remove(meFrag!!).commitAllowingStateLoss()
        }
        val baseFragment = OfflinePkgFragment()
        val bundle = Bundle()
        // Unlike the inventory tab, this fragment gets only the app id and no page URL.
        bundle.putString("arg_parame_data", "10000007")
        baseFragment.arguments = bundle
        meFrag = baseFragment
        childFragmentManager.beginTransaction()
            .add(rootView.id, meFrag!!)
            .commitAllowingStateLoss()
    }

    /**
     * Mapping: 0 is home (subTab is forwarded to HomeFragment.show), 1 is conversations, 3 is
     * inventory and 4 is "me". Any other index, such as 2, commits an empty transaction and
     * nothing changes. For example, show(3) with bbsFrag not added calls addBbsFragment, which
     * commits its own add first, and then this transaction shows it.
     */
    fun show(index: Int, subTab: Int = 0) {
        val beginTransaction = childFragmentManager.beginTransaction()
        when (index) {
            0 -> {
                homeFrag?.show(subTab)
                homeFrag?.let { beginTransaction.show(it) }
                imFrag?.let { beginTransaction.hide(it) }
                bbsFrag?.let { beginTransaction.hide(it) }
                meFrag?.let { beginTransaction.hide(it) }
            }

            1 -> {
                // The login handler normally adds it already, so this add only covers an instance
                // that is not yet attached.
                if (imFrag != null && !imFrag!!.isAdded) beginTransaction.add(
                    rootView.id,
                    imFrag!!,
                    "imFrag"
                )
                imFrag?.let { beginTransaction.show(it) }
                homeFrag?.let { beginTransaction.hide(it) }
                bbsFrag?.let { beginTransaction.hide(it) }
                meFrag?.let { beginTransaction.hide(it) }
            }

            3 -> {
                homeFrag?.let { beginTransaction.hide(it) }
                imFrag?.let { beginTransaction.hide(it) }
                // A tab fragment that is missing is re-created before being shown.
                if (bbsFrag == null || !bbsFrag!!.isAdded) {
                    addBbsFragment()
                }
                bbsFrag?.let { beginTransaction.show(it) }
                meFrag?.let { beginTransaction.hide(it) }
            }

            4 -> {
                homeFrag?.let { beginTransaction.hide(it) }
                imFrag?.let { beginTransaction.hide(it) }
                bbsFrag?.let { beginTransaction.hide(it) }
                if (meFrag == null || !meFrag!!.isAdded) {
                    addMeFragment()
                }
                meFrag?.let { beginTransaction.show(it) }
            }
        }
        // Allowing state loss lets the switch run after onSaveInstanceState, but the change may
        // not survive a state restore.
        beginTransaction.commitAllowingStateLoss()
    }
}
