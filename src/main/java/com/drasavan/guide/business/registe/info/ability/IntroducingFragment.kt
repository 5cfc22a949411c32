/*
 * Shows the user's language abilities in a list and lets them add, remove and grade languages,
 * keeping the data in an AbilityViewModel shared across the hosting activity. onCreate gets the
 * view model, onCreateView builds the binding, the adapter and a footer that opens
 * ChooseLanguageDialog, and onActivityCreated wires the toolbar and next buttons and observes
 * identityLiveData. Each non-null emission rebuilds the rows from viewModel.buildAbilityList().
 * The position-based methods read the AbilityBean at that adapter position and pass changes to the
 * view model, and onClickNext moves on only after checkIntroducingData(true) passes.
 */
package com.drasavan.guide.business.registe.info.ability

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.garravex.mobile.widget.list.adapter.CCExtListener
import com.garravex.mobile.widget.list.adapter.CCSingleAdpater
import com.garravex.mobile.widget.list.manager.NoBugLinearLayoutManager
import com.drasavan.guide.R
import com.drasavan.guide.business.registe.dialog.ChooseLanguageDialog
import com.drasavan.guide.business.registe.info.BaseIdentityFragment
import com.drasavan.guide.business.registe.widget.LanguageView
import com.drasavan.guide.data.bean.LanguageBean
import com.drasavan.guide.data.bean.registe.AbilityBean
import com.drasavan.guide.data.bean.registe.AbilityInfoBean
import com.drasavan.guide.databinding.FragmentIntroducingBinding
import com.drasavan.guide.databinding.LanguageFooterAddLayoutBinding
import kotlin.jvm.JvmStatic

class IntroducingFragment : BaseIdentityFragment() {

    var viewModel: AbilityViewModel? = null
    private var binding: FragmentIntroducingBinding? = null
    private var adapter: CCSingleAdpater<AbilityBean>? = null

    companion object {
        @JvmStatic
        fun newInstance(): IntroducingFragment {
            return IntroducingFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to the activity lets other fragments of the same activity share this instance;
        // requireActivity() throws if the fragment is not attached.
        viewModel = ViewModelProvider(requireActivity()).get(AbilityViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onCreateView, so binding is already set here.
        setTitleCenter(binding?.toolbar)
        //加入监听
        binding?.toolbar?.setNavigationOnClickListener {
            onClickBack()
        }
        binding?.nextView?.setOnClickListener { onClickNext() }
        // The fragment's view is the lifecycle owner, so this observer stays registered only as
        // long as this fragment's view does.
        viewModel?.identityLiveData?.observe(viewLifecycleOwner,
            { flushUI(it) })
    }

    /**
     * A null bean leaves the list as it is; otherwise the rows are cleared and refilled from
     * buildAbilityList(), not from the emitted bean, and an empty or null list leaves the adapter
     * empty.
     */
    private fun flushUI(registeAbilityBean: AbilityInfoBean?) {
        if (registeAbilityBean != null) {
            adapter?.clearData()
            val configItemList = viewModel?.buildAbilityList()
            if (null != configItemList && !configItemList.isEmpty()) {
                adapter?.addData(configItemList)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentIntroducingBinding.inflate(inflater, container, false)
        //recycleView 添加Footer 唯一性

        val recycleView = binding!!.imageList.recyclerView
        adapter = CCSingleAdpater(
            activity,
            LanguageView::class.java
        )
        val listener = CCExtListener<AbilityBean>()
        // The listener carries this fragment as its extra object; the cast on the next line is
        // unchecked and cannot fail at runtime because generic types are erased.
        listener.setExtObject(this)
        adapter!!.setCcExtListener(listener as CCExtListener<LanguageView?>?)
        recycleView.setNestedScrollingEnabled(false)
        recycleView.setHasFixedSize(true)

        recycleView.setLayoutManager(NoBugLinearLayoutManager(activity, NoBugLinearLayoutManager.VERTICAL, false))

        binding!!.imageList.setAdapter(adapter)
        // A fresh adapter is made on every view creation, so each adapter gets exactly one footer.
        adapter!!.addFooterView(getFooterAddView(inflater))

        return binding!!.root
    }

    fun getFooterAddView(inflater: LayoutInflater?): View {
        // Inflated without a parent; a null inflater throws here.
        val binding = LanguageFooterAddLayoutBinding.inflate(inflater!!)
        binding.textView2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val dialog: ChooseLanguageDialog = ChooseLanguageDialog.onNewInstance()
                // The current selectCode goes to the dialog, and the chosen languages go to
                // addLanguage; the list only redraws if the view model then updates
                // identityLiveData.
                dialog.show(
                    childFragmentManager,
                    viewModel?.selectCode,
                    object : ChooseLanguageDialog.SelectLanguageListener {
                        override fun onSelected(selectedLanguage: ArrayList<LanguageBean>) {
                            viewModel?.addLanguage(selectedLanguage)
                        }
                    })
            }

        })
        return binding.root
    }

    /**
     * 删除item操作
     */
    fun onRemoveItem(localItemPosition: Int) {
        // This only fails when adapter is null; an out-of-range position throws inside the try
        // before removeLanguage runs, and the exception is swallowed.
        if (adapter?.getItemId(localItemPosition) != null) {
            try {
                // The view model drops the bean first, then the adapter's own list, then the whole
                // list is redrawn.
                viewModel?.removeLanguage(adapter?.datas?.get(localItemPosition) as AbilityBean?)
                adapter?.datas?.removeAt(localItemPosition)
                adapter?.notifyDataSetChanged()
            } catch (e: Exception) {

            }

        }
    }

    /**
     * 语言选择，沟通能力
     * @param localItemPosition
     */
    fun onChooseItemCommunication(localItemPosition: Int) {
        // The position indexes adapter.datas directly; a null adapter or non-AbilityBean item
        // throws.
        val abilityBean = adapter!!.datas.get(localItemPosition) as AbilityBean
        singleChoiceDialog(
            R.array.language_level_array,
            abilityBean.communicationLevel,
            object : OnChoiceItemListener {
                override fun onChoiceItem(item: String, choiceIndex: Int) {
                    // The third argument 1 pairs with communicationLevel, while onChooseItemLevel
                    // passes 2 with readLevel.
                    viewModel?.changeItemCommunication(abilityBean, choiceIndex, 1)
                }
            })
    }

    /**
     * 语言选择，阅读能力
     * @param localItemPosition
     */
    fun onChooseItemLevel(localItemPosition: Int) {
        val abilityBean = adapter!!.datas.get(localItemPosition) as AbilityBean
        singleChoiceDialog(
            R.array.language_level_array,
            abilityBean.readLevel,
            object : OnChoiceItemListener {
                override fun onChoiceItem(item: String, choiceIndex: Int) {
                    viewModel?.changeItemCommunication(abilityBean, choiceIndex, 2)
                }
            })

    }

    override fun onResume() {
        super.onResume()
        viewModel?.buildAbilityList()
    }

    fun onClickNext() {
        // viewModel!! throws if it was never set; a false check stops before onClickNextListener.
        if (!viewModel!!.checkIntroducingData(true)) {
            return
        }
        onClickNextListener()
    }

    //点击 单个的Item 删除按钮
    interface OnClickRemoveItemListener {
        fun onClickRemove(localItemPosition: Int)
    }
}
