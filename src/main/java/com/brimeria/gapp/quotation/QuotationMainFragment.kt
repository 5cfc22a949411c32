/*
 * Shows the quotation screen as a full-height Compose sheet backed by QuotationViewModel, and
 * tells H5 listeners by local broadcast when it closes. The view model gets the fragment
 * arguments; its toast text is shown, and an agreed pick closes the flow and broadcasts the
 * result. A dismissal broadcasts a plain close unless a result went out first.
 */
package com.brimeria.gapp.quotation

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.brimeria.gapp.quotation.data.bean.OrderAgreeResultBean
import com.brimeria.gapp.quotation.data.vm.QuotationViewModel
import com.brimeria.gapp.quotation.ui.view.QuotationMain
import com.cyverix.devkit.HApp
import com.cyverix.devkit.dialog.HSheetFullDialog
import com.cyverix.devkit.utils.HToast

class QuotationMainFragment : HSheetFullDialog() {

    var closeCallback: (() -> Unit)? = null

    val viewModel by viewModels<QuotationViewModel>()

    /**
     * Set once a result broadcast has gone out, so onDismiss does not send a second one without
     * data.
     */
    private var resultPosted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.init(arguments)
        viewModel.toastShow.observe(this) {
            HToast.show(it)
        }
        viewModel.orderAgreeResultBean.observe(this) {
            // Only a pickStatus of true counts; false or null results leave the sheet open.
            if (it?.pickStatus == true) {
                closeCallback?.invoke()
                resultPosted = true
                postEventToH5(it)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Lets the Compose content take part in the sheet's nested scrolling.
                val nestedScrollInterop = rememberNestedScrollInteropConnection()
                QuotationMain(viewModel, nestedScrollInterop, closeCallback)
            }
        }
    }

    override val offsetFromTop: Int
        get() = 56

    override fun onDismiss(dialog: DialogInterface) {
        // A dismissal without a posted result posts a close event without "data", and every one
        // runs closeCallback, so listeners still learn of a plain cancel.
        super.onDismiss(dialog)
        if (!resultPosted) {
            postEventToH5(null)
        }
        closeCallback?.invoke()
    }

    private fun postEventToH5(result: OrderAgreeResultBean?) {
        val localBroadcastManager = LocalBroadcastManager.getInstance(HApp.appContext)
        // Listeners match on this action; a result adds data set to "true", while a cancel sends
        // no extras.
        val intent = Intent("NEBULANOTIFY_EVENT_QUOTATION_CLOSE")
        if (result != null) {
            val bundle = Bundle().apply {
                putString("data", "true")
            }
            intent.putExtras(bundle)
        }
        localBroadcastManager.sendBroadcast(intent)
    }
}
