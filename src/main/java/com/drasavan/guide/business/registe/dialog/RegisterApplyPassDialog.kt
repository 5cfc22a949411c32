/*
 * Announces a passed registration audit. The title shows the audit's providerLevelName, and a
 * vertical list shows each providerServiceGoods entry as a centred bulleted TextView. A link opens
 * a fixed web page through the web route, and the action button asks MainViewModel to confirm the
 * result and closes the dialog. Callers use show(manager, registerAudit), which requests display
 * first and stores the audit afterwards. onViewCreated reads the audit, so it has to run after
 * that assignment.
 */
package com.drasavan.guide.business.registe.dialog

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drasavan.guide.R
import com.drasavan.guide.core.base.BaseDialogFragment
import com.drasavan.guide.core.utils.UIUtils
import com.drasavan.guide.data.bean.registe.RegisterAudit
import com.drasavan.guide.databinding.RegisterApplyPassDialogBinding
import com.drasavan.guide.shell.viewmodel.MainViewModel
import com.alibaba.android.arouter.launcher.ARouter

class RegisterApplyPassDialog : BaseDialogFragment() {

    private lateinit var binding: RegisterApplyPassDialogBinding

    private lateinit var registerApplyPassIcon: ImageView
    private lateinit var registerApplyPassTitle: TextView
    private lateinit var registerApplyPassServiceList: RecyclerView

    private var registerAudit: RegisterAudit? = null

    private var mViewModel: MainViewModel? = null


    /**
     * Runs from onViewCreated once the RecyclerView has been found. A null providerServiceGoods
     * gives an empty list.
     */
    private fun setServiceList() {
        val linearLayoutManager = LinearLayoutManager(requireActivity())
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        registerApplyPassServiceList.layoutManager = linearLayoutManager
        registerApplyPassServiceList.adapter = ServiceItemListAdapter(registerAudit?.providerServiceGoods)
    }

    override fun getRootView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RegisterApplyPassDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The factory is called directly, so this instance is not stored in a ViewModelStore and
        // exists only through this field.
        mViewModel = defaultViewModelProviderFactory.create(MainViewModel::class.java)

        registerApplyPassIcon = view.findViewById(R.id.register_apply_pass_icon)

        registerApplyPassTitle = view.findViewById(R.id.register_apply_pass_title)

        registerApplyPassServiceList = view.findViewById(R.id.register_apply_pass_service_list)

        // If registerAudit is still null here, the template prints "null" as the level name.
        registerApplyPassTitle.text = "恭喜您成为「${registerAudit?.providerLevelName}」"

        view.findViewById<TextView>(R.id.register_apply_pass_rule_link).setOnClickListener {
            ARouter.getInstance().build("/web/activity")
                .withString(
                    "url", "https://pages.example/p/q/kfg9xybc"
                )
                .navigation()
        }

        view.findViewById<TextView>(R.id.register_apply_pass_action_btn).setOnClickListener {
            mViewModel?.confirmProviderAbilityResult()
            // The confirm call is not awaited. Dismissing while allowing state loss also closes
            // the dialog if state has already been saved.
            dismissAllowingStateLoss()
        }

        setServiceList()
    }

    fun show(manager: FragmentManager, registerAudit: RegisterAudit) {
        // The cast picks the inherited show that takes a String? tag, not this overload.
        show(manager, null as String?)
        this.registerAudit = registerAudit
    }

    override fun getTheme(): Int {
        return R.style.DialogStyle
    }


    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    inner class ServiceItemListAdapter(val serviceItems: List<String>?) :
        RecyclerView.Adapter<ItemViewHolder>() {
        override fun getItemCount(): Int {
            // A null list means zero rows, so onBindViewHolder's !! is never reached for it.
            return if (serviceItems == null) 0 else serviceItems.size
        }

        /**
         * Each row is the bare TextView made in onCreateViewHolder, so the cast holds. For
         * example, "Guide" shows as " • Guide".
         */
        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            (holder.itemView as TextView).text = " • ${serviceItems!![position]}"
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val view = TextView(parent.context)
            // A dip size does not follow the user's font-scale setting.
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            view.gravity = Gravity.CENTER
            // The 4dp value is converted to pixels once and used on all four sides.
            val padding = UIUtils.dip2px(4f)
            view.setPadding(padding, padding, padding, padding)
            // The ARGB literal is a Long; toInt keeps its low 32 bits, so the colour stays fully
            // opaque.
            view.setTextColor(0xff121212.toInt())
            return ItemViewHolder(view)
        }


    }


}
