/*
 * Shows a searchable list of cities for the country held in the shared choose-country view model,
 * and sends the chosen city back to the login screen. The country observer stores the country
 * bean, shows its name and asks for the full list. The city-list observer fills the adapter. The
 * search action and every text change ask again with the typed keyword. A click writes the city
 * into the stored bean, opens LoginActivity and finishes the host. Each lifecycle override is
 * wrapped in paired ActivityInfo start and end calls.
 */
package com.drasavan.guide.ui.login.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.drasavan.guide.ui.login.ChooseCountryActivity
import com.drasavan.guide.ui.login.LoginActivity
import com.drasavan.guide.util.singleClick
import com.openrum.sdk.agent.engine.external.ActivityInfo

/**
 * 地区模块的区级列表
 */
class CityFragment : Fragment() {
    private lateinit var binding: com.drasavan.guide.databinding.FragmentDistrictBinding
    private lateinit var adapter: com.drasavan.guide.ui.login.adapter.CityAdapter
    /**
     * Holds the last list delivered by the view model. initView gives it to the new adapter, so it
     * is null on first creation.
     */
    var mList: ArrayList<com.drasavan.guide.ui.login.response.CityBean>? = null

    /**
     * Set only by the country observer. Until a country arrives, searches send no request and a
     * click passes null to LoginActivity.start.
     */
    private var tempCountryBean: com.drasavan.guide.ui.login.response.CountryBean? = null
    /**
     * Scoped to the host activity, so this fragment shares one instance with the activity and its
     * other fragments.
     */
    private val chooseViewModel: com.drasavan.guide.ui.login.viewmodel.ChooseCountryViewModel by activityViewModels()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View { ActivityInfo.startTraceFragment(javaClass.name);
        binding = com.drasavan.guide.databinding.FragmentDistrictBinding.inflate(inflater)
        val root: View = binding.getRoot();ActivityInfo.endTraceFragment(javaClass.name);
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first because the cityList observer calls adapter.setData, and
        // LiveData that already holds a value delivers it as soon as it is observed.
        initView()
        initObserve()
    }

    private fun initObserve() {
        // Each new country requests its full list with an empty keyword, even if the search box
        // still holds text.
        chooseViewModel.countryBean.observe(viewLifecycleOwner) {
            binding.countryName.text = it.countryName
            tempCountryBean = it
            chooseViewModel.requestDistrictList(it.countryId, "", "")
        }
        chooseViewModel.cityList.observe(viewLifecycleOwner) {
            mList = it
            adapter.setData(it)
            // An empty result, such as a search with no match, shows the empty view.
            binding.fragmentListEmpty.isVisible = it.isEmpty()
        }


    }

    private fun initView() {
        adapter = com.drasavan.guide.ui.login.adapter.CityAdapter().apply { setData(mList) }
        adapter.setDistrictItemClickListener(object :
            com.drasavan.guide.ui.login.adapter.CityAdapter.DistrictItemClickListener {
            override fun onDistrictItemClick(cityBean: com.drasavan.guide.ui.login.response.CityBean) {
                // tempCountryBean is the same object the LiveData delivered, so these writes also
                // change the view model's current country.
                tempCountryBean?.apply {
                    cityName = cityBean.cityName
                }
                tempCountryBean?.apply { cityId = cityBean.cityId }
                LoginActivity.start(activity, tempCountryBean)
                // The casts to ChooseCountryActivity below throw ClassCastException if the
                // fragment is hosted by any other activity.
                activity?.finish()
                //隐藏输入法
                (requireActivity() as ChooseCountryActivity).hideKeyboard()
            }
        })
        binding.distRv.layoutManager = LinearLayoutManager(context)
        binding.distRv.adapter = adapter
        // Clearing the text triggers afterTextChanged with empty text, which hides this icon and
        // reloads the full list.
        binding.deleteIv.singleClick { binding.searchTvSearch.text.clear();(requireActivity() as ChooseCountryActivity).hideKeyboard() }
        //搜索
        binding.searchTvSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action is consumed. Returning false for other actions leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏输入法
                    (requireActivity() as ChooseCountryActivity).hideKeyboard()
                    tempCountryBean?.let {
                        chooseViewModel.requestDistrictList(
                            it.countryId,
                            binding.searchTvSearch.text.toString(),
                            ""
                        )
                    }
                    return true
                }
                return false
            }
        })
        binding.searchTvSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Both branches send the same request and differ only in whether the delete icon is
            // shown. Typing "ab" sends two requests, one for "a" and then one for "ab".
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    binding.deleteIv.isVisible = false
                    tempCountryBean?.let {
                        val countryId = it.countryId
                        chooseViewModel.requestDistrictList(countryId, s.toString(), "")
                    }


                } else {
                    binding.deleteIv.isVisible = true
                    tempCountryBean?.let {
                        val countryId = it.countryId
                        chooseViewModel.requestDistrictList(countryId, s.toString(), "")
                    }
                }
            }

        })
    }

    /**
     * The same pattern repeats in each override below: ActivityInfo start before the super call
     * and end after it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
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

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        ActivityInfo.startUserVisibleHint(activity, this, isVisibleToUser)
        super.setUserVisibleHint(isVisibleToUser)
        ActivityInfo.endUserVisibleHint(activity, this, isVisibleToUser)
    }

}
