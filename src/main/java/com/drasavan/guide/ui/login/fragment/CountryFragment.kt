/*
 * Shows a searchable country list with a letter sidebar inside ChooseCountryActivity, and passes
 * the picked country back through the activity-scoped ChooseCountryViewModel. Every edit to the
 * search field sends the text to requestCountryList. The observed countryList then refreshes
 * mList, the adapter, the empty view and the sidebar's visibility. The sidebar and RecyclerView
 * drive each other: picking a letter scrolls to the first item with that initial, and scrolling
 * highlights the initial of the first visible item. Lifecycle overrides wrap each superclass call
 * in a matching pair of ActivityInfo start and end calls.
 */
package com.drasavan.guide.ui.login.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drasavan.guide.databinding.FragmentCountryBinding
import com.drasavan.guide.ui.login.ChooseCountryActivity
import com.drasavan.guide.ui.login.adapter.CountryAdapter
import com.drasavan.guide.ui.login.response.CountryBean
import com.drasavan.guide.ui.login.viewmodel.ChooseCountryViewModel
import com.drasavan.guide.ui.widget.sidebar.SideBarLayout
import com.drasavan.guide.util.singleClick
import com.openrum.sdk.agent.engine.external.ActivityInfo
import com.cyverix.devkit.utils.HLog

class CountryFragment:Fragment() {

    /**
     * -1 means no scroll-state change since the last idle. onScrolled returns early while it holds
     * -1, so scroll callbacks that no gesture or fling set off leave the sidebar alone.
     */
    private var mScrollState: Int = -1
    private lateinit var binding: FragmentCountryBinding
    /**
     * Scoped to the activity, so curtType and countryBean set here are seen by anything else that
     * uses the same activity's view model.
     */
    private val chooseViewModel by activityViewModels<ChooseCountryViewModel>()
    /**
     * Null until the first non-null emission. Both scroll callbacks read it by index, so it must
     * stay in the same order as the adapter's data.
     */
    var mList: ArrayList<CountryBean>? = null
    private lateinit var adapter:CountryAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ActivityInfo.startTraceFragment(javaClass.name)
        binding = FragmentCountryBinding.inflate(inflater)
        val view = binding.root
        ActivityInfo.endTraceFragment(javaClass.name)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first: the observer calls adapter.setData, and the lateinit adapter
        // would throw if it were not yet assigned.
        initView()
        initObserve()

    }

    private fun initObserve() {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. A null emission
        // keeps the old list and adapter but still recomputes the sidebar's visibility.
        chooseViewModel.countryList.observe(viewLifecycleOwner) {
            it?.let{
                mList = it
                adapter.setData(it)
                binding.fragmentListEmpty.visibility = if(it.isEmpty())View.VISIBLE else View.GONE
            }

            // The sidebar is hidden while the field holds text and shown when it is empty or has
            // no text yet.
            binding.sidebar.visibility = if(binding.searchEt.getText()?.isEmpty() == false) View.GONE else View.VISIBLE
        }
    }

    private fun initView() {

        adapter = CountryAdapter()
        // mList is null the first time, but after the view is recreated it still holds the
        // previous list, so the adapter shows it before the observer fires again.
        adapter.setData(mList)
        adapter.setCountryItemClickListener(object : CountryAdapter.CountryItemClick{
            override fun onCountryItemClick(countryBean: CountryBean) {
                // curtType is set before countryBean, so an observer of countryBean reads the new
                // curtType when it is notified.
                chooseViewModel.curtType.value = 2
                chooseViewModel.countryBean.value = countryBean
                (requireActivity() as ChooseCountryActivity).hideKeyboard()
            }
        })

        // 设置 RecyclerView 布局管理器
        binding.countryRv.layoutManager = LinearLayoutManager(context)
        binding.countryRv.adapter = adapter
        connectData()

        binding.searchEt.setOnEditorActionListener {
            v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                (requireActivity() as ChooseCountryActivity).hideKeyboard()
                chooseViewModel.requestCountryList(binding.searchEt.text.toString())
                // Returning true consumes the search action. Other actions return false, so the
                // default editor handling still runs.
                return@setOnEditorActionListener true
            }
            false
        }

        binding.searchEt.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit sends a request. Clearing the field hides the delete icon and
                // requests with an empty query.
                if(!s.isNullOrEmpty()){
                    binding.deleteIv.visibility = View.VISIBLE
                    chooseViewModel.requestCountryList(s.toString())
                }else{
                    binding.deleteIv.visibility = View.GONE
                    chooseViewModel.requestCountryList("")
                }
            }

        })

        binding.deleteIv.singleClick {
            // Clearing the text fires afterTextChanged, which hides the delete icon and sends the
            // empty-query request.
            binding.searchEt.text.clear()
            (requireActivity() as ChooseCountryActivity).hideKeyboard()
        }

    }

    /**
     * 联系{RecyclerView}和{SideBarLayout}
     */
    private fun connectData() {
        //sidebar 滚动回调
        binding.sidebar.setSideBarLayout(object : SideBarLayout.OnSideBarLayoutListener {
            override fun onSideBarScrollUpdateItem(word: String?) {
                // Does nothing until mList has been set by the observer. Items must be grouped by
                // initial because the first match wins; a letter with no match leaves the list
                // where it is.
                for (i in 0 until (mList?.size ?: 0)) {
                    if (mList!!.get(i).spellInitial.equals(word)) {
                        HLog.e("首字母${mList!!.get(i).countryName}")
                        val layoutManager = binding.countryRv.layoutManager as LinearLayoutManager
                        // Puts the matched item 10 pixels below the top edge of the RecyclerView
                        // instead of flush against it.
                        layoutManager.scrollToPositionWithOffset(i, 10)
                        return
                    }
                }
            }
        })

        //RecyclerView 滚动回调
        binding.countryRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any state change, including to idle, arms onScrolled for the next callback.
                mScrollState = newState
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (mScrollState == -1) return
                // Stays 0 when the layout manager is not linear, so the sidebar then shows the
                // first item's initial.
                var firstPos: Int = 0
                //判断是当前layoutManager是否为LinearLayoutManager
                // 只有LinearLayoutManager才有查找第一个和最后一个可见view位置的方法
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val linearManager = layoutManager as LinearLayoutManager
                    //获取第一个可见的view的位置
                    firstPos = linearManager.findFirstVisibleItemPosition()
                }

                // Reports the initial of the top visible item to the sidebar; nothing is reported
                // while mList is null.
                binding.sidebar.onItemScrollUpdateSideBarText(mList?.get(firstPos)?.spellInitial)
                //（灵敏点）当recyclerView滚动状态完成后还原，再次出发回调获取第一个可见位置
                if (mScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Disarms after settling. Any later onScrolled is skipped until a new drag or
                    // fling changes the state again.
                    mScrollState = -1
                }
            }
        })
    }

    /**
     * Like the lifecycle overrides below, it calls super between ActivityInfo start and end calls
     * that take the same arguments.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        ActivityInfo.startUserVisibleHint(getActivity(),this,isVisibleToUser)
        super.setUserVisibleHint(isVisibleToUser)
        ActivityInfo.endUserVisibleHint(getActivity(),this,isVisibleToUser)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInfo.startCreateFragment(getActivity(),this)
        super.onCreate(savedInstanceState)
        ActivityInfo.endCreateFragment(getActivity(),this)
    }
    override fun onHiddenChanged(hidden: Boolean) {
        ActivityInfo.startOnHiddenChanged(getActivity(),this,hidden)
        super.onHiddenChanged(hidden)
        ActivityInfo.endOnHiddenChanged(getActivity(),this,hidden)
    }
    override fun onResume() {
        ActivityInfo.startOnResumeFragment(getActivity(),this)
        super.onResume()
        ActivityInfo.endOnResumeFragment(getActivity(),this)
    }
    override fun onPause() {
        ActivityInfo.startOnPauseFragment(getActivity(),this)
        super.onPause()
        ActivityInfo.endOnPauseFragment(getActivity(),this)
    }
    override fun onStart() {
        ActivityInfo.startOnStartFragment(getActivity(),this)
        super.onStart()
        ActivityInfo.endOnStartFragment(getActivity(),this)
    }
}
