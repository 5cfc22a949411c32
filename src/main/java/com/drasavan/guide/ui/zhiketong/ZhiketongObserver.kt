/*
 * Adapts a lambda into a LiveData observer that hands each changed value to that lambda.
 */
package com.drasavan.guide.ui.zhiketong

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ZhiketongObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Equality and hashing follow the wrapped lambda, so two wrappers of one lambda count as
        // the same observer.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(t: Any?) {
        function(t)
    }
}
