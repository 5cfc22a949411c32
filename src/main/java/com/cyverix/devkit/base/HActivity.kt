package com.cyverix.devkit.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.cyverix.devkit.dialog.HLoading
import com.cyverix.devkit.utils.HToast
import java.lang.reflect.ParameterizedType

/**
 * Screen with a view model and a view binding, both made from the type arguments of the subclass.
 * The binding is inflated and set as content in onCreate; a subclass may inflate and set its own.
 */
abstract class HActivity<VM : HViewModel, VB : ViewBinding> : HBaseActivity() {

    /**
     * Made by ViewModelProvider with this activity as owner, so fragments using activityViewModels
     * share it.
     */
    val viewModel: VM by lazy {
        @Suppress("UNCHECKED_CAST")
        ViewModelProvider(this)[typeArgument(HViewModel::class.java) as Class<VM>]
    }

    lateinit var binding: VB

    private var loadingDialog: HLoading? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        binding = typeArgument(ViewBinding::class.java)
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
        setContentView(binding.root)
        viewModel.toastShow.observe(this) {
            HToast.show(it)
        }
        viewModel.loading.observe(this) {
            showLoading(it == true)
        }
    }

    private fun showLoading(show: Boolean) {
        if (show) {
            if (loadingDialog == null && !supportFragmentManager.isStateSaved) {
                loadingDialog = HLoading().also { it.show(supportFragmentManager, null) }
            }
        } else {
            loadingDialog?.dismissAllowingStateLoss()
            loadingDialog = null
        }
    }

    /**
     * The first class argument of a generic superclass that is a subtype of [bound], searched from
     * the runtime class upwards (BaseActivity<K, W> passes its arguments on to HActivity).
     */
    private fun typeArgument(bound: Class<*>): Class<*> {
        var type: Class<*>? = javaClass
        while (type != null) {
            val generic = type.genericSuperclass
            if (generic is ParameterizedType) {
                generic.actualTypeArguments.forEach {
                    if (it is Class<*> && bound.isAssignableFrom(it)) return it
                }
            }
            type = type.superclass
        }
        throw IllegalStateException("${javaClass.name} names no ${bound.simpleName} type argument")
    }
}
