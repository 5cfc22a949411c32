/*
 * Shows one language entry as a list row. update maps the bean's integer communication and reading
 * levels to labels from a string array that is loaded at construction. When the listener's
 * extObject is an IntroducingFragment, clicks on either level row or on the remove button go to
 * that fragment along with the row's position.
 */
package com.drasavan.guide.business.registe.widget

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.garravex.mobile.widget.list.adapter.CCExtListener
import com.garravex.mobile.widget.list.adapter.CCViewBehavior
import com.drasavan.guide.R
import com.drasavan.guide.business.registe.info.ability.IntroducingFragment
import com.drasavan.guide.base.core.ApplicationBase
import com.drasavan.guide.data.bean.registe.AbilityBean
import com.drasavan.guide.databinding.LanguageItemLayoutBinding

class LanguageView(context : Context) : FrameLayout(context), CCViewBehavior<AbilityBean> {

    /**
     * Inflated without being attached, so init can add its root as this layout's single child.
     */
    private val binding: LanguageItemLayoutBinding = LanguageItemLayoutBinding.inflate(LayoutInflater.from(context), this, false)
    private val array: Array<String>

    init {
        // Index i of this array holds the label for level i.
        array = ApplicationBase.getAppContext().resources.getStringArray(R.array.language_level_array)
        addView(binding.root)
    }

    /**
     * Any index outside the array yields an empty string. For example, with three entries, 2 maps
     * to the third label, while 3 or -1 map to "".
     */
    private fun getStr(level : Int) : String {
        if (level in 0..array.size && level < array.size) {
            return array[level]
        } else {
            return ""
        }
    }

    override fun update(data: AbilityBean?, position: Int, ccExtListener: CCExtListener<AbilityBean>?) {
        data?.apply {
            binding.languageTitleView.text = languageName
            var level = getStr(communicationLevel)
            // An empty label means no level is set, so the subtitle is cleared and a hint is shown
            // instead; otherwise an earlier value would stay visible when update runs again on
            // this view.
            if (TextUtils.isEmpty(level)) {
                binding.languageCommunicationView.setSubtitle("")
                binding.languageCommunicationView.setSubtitleHint("请选择")
            } else {
                binding.languageCommunicationView.setSubtitle(level)
            }
            level = getStr(readLevel)
            if (TextUtils.isEmpty(level)) {
                binding.languageReadView.setSubtitle("")
                binding.languageReadView.setSubtitleHint("请选择")
            } else {
                binding.languageReadView.setSubtitle(level)
            }
        }
        // This block runs even when data is null. Each click lambda casts extObject again and
        // reports the position passed to this call.
        ccExtListener?.run {
            extObject?.run {
                if( this is IntroducingFragment) {
                    binding.languageCommunicationView.setOnClickListener {
                        (ccExtListener.extObject as IntroducingFragment).onChooseItemCommunication(position)
                    }
                    binding.languageReadView.setOnClickListener {
                        (ccExtListener.extObject  as IntroducingFragment).onChooseItemLevel(position)
                    }
                    binding.languageRemove.setOnClickListener {
                        (ccExtListener.extObject  as IntroducingFragment).onRemoveItem(position)
                    }
                    // A require value of 1 hides the remove button; a null bean leaves it visible.
                    if (data != null && data.require == 1) {
                        binding.languageRemove.visibility = View.GONE
                    } else {
                        binding.languageRemove.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
