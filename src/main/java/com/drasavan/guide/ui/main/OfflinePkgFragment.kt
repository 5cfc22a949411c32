/*
 * Hosts an asynchronously built H5 view inside a bare FrameLayout container. onCreateView creates
 * and stores the container, and onViewCreated clears it and requests the view on an IO coroutine
 * using the two string arguments. The callback then switches to the main dispatcher to attach the
 * result. Failures at either stage are logged together with the arguments instead of being
 * rethrown.
 */
package com.drasavan.guide.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.drasavan.guide.mpaas.HBCNebulaHelper
import com.cyverix.devkit.utils.HLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * When the arguments lack this key or any arguments at all, null is passed on to getH5ViewAsync.
 */
const val ARG_PARAME_DATA = "arg_parame_data"

const val ARG_PARAMS_URL = "arg_params_url"

/**
 * 加载离线包Fragment
 */
class OfflinePkgFragment : Fragment() {

    /**
     * Assigned in onCreateView, so reading it before then throws.
     */
    private lateinit var rootLayout: FrameLayout


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return  FrameLayout(requireContext()).also { rootLayout ->
            rootLayout.id = View.generateViewId()
            this.rootLayout = rootLayout
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        openMPaasView()
    }

    private fun openMPaasView(){
        // Drops any view added by an earlier callback before a new one is requested.
        rootLayout.removeAllViews()
        // The coroutine belongs to the fragment's lifecycleScope, so it is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                HBCNebulaHelper.getH5ViewAsync(
                    requireActivity(),
                    arguments?.getString(ARG_PARAME_DATA),
                    arguments?.getString(ARG_PARAMS_URL),
                    ){
                        // the view has to be attached on the main thread
                        lifecycleScope.launch(Dispatchers.Main){
                            try {
                                rootLayout.addView(it)
                            }catch (e: Exception){
                                HLog.e("添加MPaas视图失败,$arguments",e)
                            }
                        }
                    }
            }catch (e:Exception){
                // Only errors thrown while starting the request reach this handler, such as
                // requireActivity on a detached fragment.
                HLog.e("加载离线包到原生页面失败,$arguments",e)
            }

        }
    }
}
