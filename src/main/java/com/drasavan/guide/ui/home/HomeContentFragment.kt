/*
 * Hosts four child pages in one generated FrameLayout and switches among them by showing one page
 * and hiding the rest. Three are OfflinePkgFragment instances that differ only in the type query
 * of their URL. The fourth, ZhiketongFragment, is added only after a login event on the data bus.
 * onCreate clears restored children, onViewCreated adds the pages hidden and picks a starting page
 * from the user's role, and later login and logout events reset the choice to index 0.
 */
package com.drasavan.guide.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.drasavan.guide.data.UserLocal
import com.drasavan.guide.ui.main.OfflinePkgFragment
import com.drasavan.guide.ui.zhiketong.ZhiketongFragment
import com.cyverix.devkit.utils.HDataBus as DataBus

class HomeContentFragment : Fragment() {

    /**
     * Each page is built once per HomeContentFragment instance and then reused; its arguments
     * bundle carries the shared data value and that page's URL.
     */
    private val workOrderFrag = OfflinePkgFragment().apply {
        arguments = Bundle().apply {
            putString("arg_parame_data", "10000005")
            putString("arg_params_url", "/view/main/index.html?type=receive")
        }
    }

    private val zhiketongFrag = ZhiketongFragment()

    private val serverOrderFrag = OfflinePkgFragment().apply {
        arguments = Bundle().apply {
            putString("arg_parame_data", "10000005")
            putString("arg_params_url", "/view/main/index.html?type=order")
        }
    }

    private val evaluateOrderFrag = OfflinePkgFragment().apply {
        arguments = Bundle().apply {
            putString("arg_parame_data", "10000005")
            putString("arg_params_url", "/view/main/index.html?type=evaluate")
        }
    }

    /**
     * Maps 0 to the receive page, 1 to zhiketong, 2 to the order page and 3 to the evaluate page;
     * any other index matches no branch and leaves visibility unchanged. Commits allow state loss,
     * so a switch made after state is saved is not kept in that state, and any exception is
     * printed rather than thrown.
     */
    fun changeIndex(index: Int) {
        try {
            when (index) {
                0 -> {
                    childFragmentManager.beginTransaction()
                        .show(workOrderFrag)
                        .hide(zhiketongFrag)
                        .hide(serverOrderFrag)
                        .hide(evaluateOrderFrag)
                        .commitAllowingStateLoss()
                }

                1 -> {
                    childFragmentManager.beginTransaction()
                        .show(zhiketongFrag)
                        .hide(workOrderFrag)
                        .hide(serverOrderFrag)
                        .hide(evaluateOrderFrag)
                        .commitAllowingStateLoss()
                }

                2 -> {
                    childFragmentManager.beginTransaction()
                        .show(serverOrderFrag)
                        .hide(workOrderFrag)
                        .hide(evaluateOrderFrag)
                        .hide(zhiketongFrag)
                        .commitAllowingStateLoss()
                }

                3 -> {
                    childFragmentManager.beginTransaction()
                        .show(evaluateOrderFrag)
                        .hide(workOrderFrag)
                        .hide(serverOrderFrag)
                        .hide(zhiketongFrag)
                        .commitAllowingStateLoss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private lateinit var rootView: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pages the system restored are dropped; onViewCreated adds this instance's own.
        childFragmentManager.beginTransaction().apply { childFragmentManager.fragments.forEach { remove(it) } }.commitNowAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = FrameLayout(requireContext())
        // The generated id gives the child transactions a container to add into without a layout
        // resource.
        rootView.id = View.generateViewId()
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        childFragmentManager.beginTransaction()
            .add(rootView.id, workOrderFrag, "workOrderFrag").hide(workOrderFrag)
            .add(rootView.id, serverOrderFrag, "serverOrderFrag").hide(serverOrderFrag)
            .add(rootView.id, evaluateOrderFrag, "evaluateOrderFrag").hide(evaluateOrderFrag)
            .commitAllowingStateLoss()

        // The zhiketong page is only added once the user has logged in
        DataBus.with<String>("event_him_login_success").observe(requireActivity(), Observer {
            try {
                // Login can be signalled more than once, and the isAdded check keeps the page from
                // being added twice.
                if (!zhiketongFrag.isAdded) {
                    childFragmentManager.beginTransaction()
                        .add(rootView.id, zhiketongFrag, "zhiketongFrag").hide(zhiketongFrag)
                        .commitAllowingStateLoss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        })

        // Managers start on index 0; everyone else starts on index 2, including when getUser()
        // returns null, because null == true is false.
        changeIndex(if (UserLocal.getUser()?.isManager() == true) 0 else 2)

        DataBus.with<String>("event_user_logout").observe(requireActivity()) {
            changeIndex(0)
        }

        // This second observer of the login event shows index 0, alongside the observer above that
        // adds the zhiketong page.
        DataBus.with<String>("event_him_login_success").observe(requireActivity()) {
            changeIndex(0)
        }

    }
}
