/*
 * Shows a horizontal strip of bottom tabs in a RecyclerView and lets the host push data, selection
 * and badge counts into it. setData stores the tab list in the ViewModel and hands the list and
 * click listener to a single adapter. onViewCreated attaches that adapter and re-sends the stored
 * list, so the tabs come back after the view is rebuilt. Each lifecycle callback is wrapped in
 * ActivityInfo start/end calls around its super call.
 */
package com.drasavan.guide.ui.bottomTab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.drasavan.guide.data.bean.BottomTabBean
import com.drasavan.guide.databinding.FragmentBottomTabBinding
import com.openrum.sdk.agent.engine.external.ActivityInfo

class BottomTabFragment : Fragment() {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentBottomTabBinding
    private val viewModel: BottomTabViewModel by viewModels()
    /**
     * Lazy, so setData can fill the adapter before the view exists; the same instance is
     * reattached whenever the view is recreated.
     */
    private val adapter: BottomTabAdapter by lazy {
        BottomTabAdapter()
    }

    /**
     * The list goes to the ViewModel first, so onViewCreated can re-send it later.
     */
    fun setData(data:List<BottomTabBean>, listener:(View?, BottomTabBean?)->Unit){
        viewModel.tabData = data
        adapter.listener = listener
        adapter.setData(viewModel.tabData)
    }

    /**
     * Passed straight to the adapter; no bounds check happens here.
     */
    fun changeTab(index: Int){
        adapter.selectIndex(index)
    }
    fun showPoint(tab: Int, count: Int){
        adapter.showPoint(tab, count)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // This start/end pair brackets only the inflation.
        ActivityInfo.startTraceFragment(javaClass.name)
        binding = FragmentBottomTabBinding.inflate(inflater, container, false)
        val view = binding.root

        ActivityInfo.endTraceFragment(javaClass.name)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Not reversed, so the first tab is at the left.
        binding.bottomTabList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.bottomTabList.adapter = adapter
        // Passes null if setData has not been called yet.
        adapter.setData(viewModel.tabData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The start call runs before super and the end call after it, as in every override below.
        ActivityInfo.startCreateFragment(activity, this)
        super.onCreate(savedInstanceState)
        ActivityInfo.endCreateFragment(activity, this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        ActivityInfo.startOnHiddenChanged(activity, this, hidden)
        super.onHiddenChanged(hidden)
        ActivityInfo.endOnHiddenChanged(activity, this, hidden)
    }

    override fun onPause() {
        ActivityInfo.startOnPauseFragment(activity, this)
        super.onPause()
        ActivityInfo.endOnPauseFragment(activity, this)
    }

    override fun onResume() {
        ActivityInfo.startOnResumeFragment(activity, this)
        super.onResume()
        ActivityInfo.endOnResumeFragment(activity, this)
    }

    override fun onStart() {
        ActivityInfo.startOnStartFragment(activity, this)
        super.onStart()
        ActivityInfo.endOnStartFragment(activity, this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        ActivityInfo.startUserVisibleHint(activity,this, isVisibleToUser)
        super.setUserVisibleHint(isVisibleToUser)
        ActivityInfo.endUserVisibleHint(activity,this, isVisibleToUser)
    }
}
