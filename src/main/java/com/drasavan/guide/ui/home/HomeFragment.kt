/*
 * Builds a home screen fragment. onCreateView inflates a view binding, then initView fills a tab
 * row with fixed titles, ties an order text view to HomeViewModel's dataFromNetwork, and starts a
 * rotating message switcher. show lets callers pick a tab once the binding exists. Each overridden
 * lifecycle callback is wrapped in a pair of ActivityInfo start and end calls placed around the
 * super call.
 */
package com.drasavan.guide.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.drasavan.guide.R
import com.drasavan.guide.databinding.FragmentHomeBinding
import com.drasavan.guide.ui.home.viewmodel.HomeViewModel
import com.openrum.sdk.agent.engine.external.ActivityInfo
import com.tencent.qcloud.tuicore.util.ToastUtil

class HomeFragment : Fragment() {
    
    /**
     * Set only in onCreateView, so code that may run earlier must check isInitialized first, as
     * show does.
     */
    private lateinit var binding: FragmentHomeBinding
    /**
     * The view model is scoped to this fragment through viewModels, so the same HomeViewModel
     * instance outlives a recreated view.
     */
    private val homeViewModel by viewModels<HomeViewModel>()
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ActivityInfo.startTraceFragment(javaClass.name)
        
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        initView()
        val rootView = binding.root

        // The end call runs after initView, so together with the start call above it brackets both
        // the inflation and all the view setup.
        ActivityInfo.endTraceFragment(javaClass.name)
        return rootView
    }

    private fun initView() {
        val tabTitles = arrayListOf("待抢单", "抢单中2", "待服务5")
       
        // Each title becomes one tab in list order, so index 0 is the first title; show relies on
        // these indexes.
        for (title in tabTitles){
            // 创建TabLayout.Tab对象，并设置文本
            val tab = binding.tabLayout.newTab()
            tab.text = title
            binding.tabLayout.addTab(tab)
        }
        
        val msgList = arrayOf(
            "日本的欧**向导收到客人打赏小费￥88.",
            "北京市公布了生活垃圾分类治理三年行动计划。",
            "17日凌晨我国上空将出现一次月偏食。",
            "中国辛鑫夺得世锦赛公开水域游泳的金牌。",
        )
        
        // Observing with viewLifecycleOwner ties the observer to this view, so a recreated view
        // does not leave an older observer writing to a discarded binding.
        homeViewModel.dataFromNetwork.observe(viewLifecycleOwner) {
            binding.allOrderTv.text = it
        }
        binding.allOrderTv.setOnClickListener {
            // The observer above then copies this string into allOrderTv, so a tap replaces the
            // shown text.
            homeViewModel.dataFromNetwork.value = "修改订单"
        }
        // Each call returns the switcher, so the chain sets both animations and binds the four
        // messages before startSwitch begins the cycle with 5000.
        binding.tvDownUpTextSwitcher
            .setInAnimation(R.anim.anim_bottom_in)
            .setOutAnimation(R.anim.anim_bottom_out)
            .bindData(msgList)
            .startSwitch(5000)
        binding.tvDownUpTextSwitcher.setOnClickListener {
            // The view is read at tap time, so the toast shows the message that is on screen when
            // tapped.
            val nextTextView = binding.tvDownUpTextSwitcher.currentView as TextView
            ToastUtil.toastShortMessage(nextTextView.text.toString())
        }
        
    }
    
    /**
     * Selects a sub tab; does nothing before the view exists.
     */
    fun show(index: Int) {
        // This skips calls made before onCreateView. getTabAt returns null for an index outside 0
        // to tab count minus one, for example 3 when there are three tabs, and ?. then skips the
        // selection.
        if (this::binding.isInitialized) {
            binding.tabLayout.getTabAt(index)?.select()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        ActivityInfo.startUserVisibleHint(activity, this, isVisibleToUser)
        super.setUserVisibleHint(isVisibleToUser)
        ActivityInfo.endUserVisibleHint(activity, this, isVisibleToUser)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        ActivityInfo.startOnHiddenChanged(activity, this, hidden)
        super.onHiddenChanged(hidden)
        ActivityInfo.endOnHiddenChanged(activity, this, hidden)
    }

    override fun onStart() {
        ActivityInfo.startOnStartFragment(activity, this)
        super.onStart()
        ActivityInfo.endOnStartFragment(activity, this)
    }

    override fun onPause() {
        ActivityInfo.startOnPauseFragment(activity, this)
        super.onPause()
        ActivityInfo.endOnPauseFragment(activity, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInfo.startCreateFragment(activity, this)
        super.onCreate(savedInstanceState)
        ActivityInfo.endCreateFragment(activity, this)
    }

    override fun onResume() {
        ActivityInfo.startOnResumeFragment(activity, this)
        super.onResume()
        ActivityInfo.endOnResumeFragment(activity, this)
    }
}
