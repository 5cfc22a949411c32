/*
 * Collects Boolean values, showing the fragment's history group on true and hiding it on false.
 */
package com.drasavan.guide.ui.zhiketong

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector

internal class HistoryVisibilityCollector(
    private val fragment: ZhiketongFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.binding.hGroupHistoryLayout.isVisible = value
    }
}
