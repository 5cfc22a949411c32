/*
 * Shows the fragment's state layout while each collected bean's isPass is false, and hides it
 * otherwise.
 */
package com.drasavan.guide.ui.zhiketong

import androidx.core.view.isVisible
import com.drasavan.guide.data.bean.StudioZKTInfoBean
import kotlinx.coroutines.flow.FlowCollector

internal class StateCollector(
    private val fragment: ZhiketongFragment
) : FlowCollector<StudioZKTInfoBean> {
    override suspend fun emit(value: StudioZKTInfoBean) {
        fragment.binding.zhiketongLayoutComposeState.isVisible = !value.isPass
        // The empty listener makes the layout clickable, so it absorbs taps meant for views
        // beneath it.
        fragment.binding.zhiketongLayoutComposeState.setOnClickListener {
            // Click is consumed without further action
        }
    }
}
