/*
 * Shows an opened red envelope in a bottom sheet drawn with Compose. newInstance stores the bean
 * in the arguments Bundle under KEY_FROM_DATA. onCreate hands those arguments to the view model,
 * which publishes the bean through a StateFlow. The composable collects that flow and redraws the
 * title when the bean arrives.
 */
package com.garravex.im.ui.redenvelope

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyverix.devkit.dialog.HSheetDialog
import com.tencent.qcloud.tuikit.tuichat.bean.CclxMessageRedEnvelopeBean

/**
 * Bundle key shared by newInstance, which writes the bean, and HRedEnvelopeViewModel.init, which
 * reads it back, so both sides must use this constant.
 */
const val KEY_FROM_DATA = "params_data"

/**
 * The opened red envelope: its greeting and that it has been received.
 */
class HRedEnvelopeDialog : HSheetDialog() {
    /**
     * Created directly with its constructor, so it belongs to this dialog object and is first
     * built when onCreate touches it.
     */
    private val viewModel: HRedEnvelopeViewModel by lazy { HRedEnvelopeViewModel() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments are missing or hold no bean, the flow stays null and the title renders
        // as an empty string.
        viewModel.init(arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The Compose tree is the whole sheet content, and no XML layout is inflated.
            setContent { HRedEnvelopeView() }
        }
    }

    @Composable
    fun HRedEnvelopeView() {
        // Collecting as state makes this composable recompose whenever the view model emits a new
        // bean. The value starts as null.
        val bean by viewModel.redPkgBean.collectAsState()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFF35543), RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // orEmpty keeps the text non-null while the bean or its title is still null.
            Text(text = bean?.title.orEmpty(), color = Color(0xFFFFEAB8), fontSize = 16.sp)
            Row(modifier = Modifier.padding(top = 16.dp), content = ComposableSingletonsHRedEnvelopeDialog.lambda1)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(bean: CclxMessageRedEnvelopeBean): HRedEnvelopeDialog {
            return HRedEnvelopeDialog().apply {
                // The bean must be Serializable for putSerializable. The view model later casts
                // the value under the same key back to CclxMessageRedEnvelopeBean.
                arguments = Bundle().apply { putSerializable(KEY_FROM_DATA, bean) }
            }
        }
    }
}
