/*
 * Shows a full-screen, paged list of post feedback messages under a title bar whose back button
 * closes the activity. The activity gets an HMsgViewModel and hands it to the Compose screen. The
 * screen collects the view model's hBCMsgEvaluate paging flow and passes the items to
 * HMsgScreenMsg. When that list reports an item through onReadFlush, the bean goes to
 * changeSysMsgRead along with a callback that refreshes the list.
 */
package com.garravex.im.ui.msg

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import com.garravex.im.R
import com.garravex.im.ui.theme.Capp_kmpTheme
import com.garravex.im.ui.theme.HIMBg
import com.garravex.im.ui.theme.HIMTitleBar
import com.cyverix.devkit.base.HActivityParent

/*
 * 评价提醒
 * */
class EvaluateActivity : HActivityParent() {

    /**
     * viewModels creates this lazily on first access and scopes it to the activity, so it survives
     * configuration changes.
     */
    val viewModel: HMsgViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge is enabled before setContent so the Scaffold's innerPadding accounts for
        // the system bars.
        enableEdgeToEdge()
        setContent {
            EvaluateScreen(viewModel)
        }
    }

    /**
     * The modifier parameter only reaches the content Box; the Scaffold always fills the screen.
     */
    @androidx.compose.runtime.Composable
    fun EvaluateScreen(model: HMsgViewModel, modifier: Modifier = Modifier) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            containerColor = HIMBg,
            topBar = {
                TopAppBar(
                    title = {
                        Text(text = "帖子反馈")
                    },
                    navigationIcon = {
                        IconButton(onClick = {
                            finish()
                        }) {
                            // The back icon is fixed at 24 by 24 dp.
                            Icon(
                                painter = painterResource(R.drawable.msg_ic_back),
                                contentDescription = "back",
                                modifier = Modifier
                                    .width(24.dp)
                                    .height(24.dp)
                            )
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = HIMTitleBar
                    )
                )
            },
        ) { innerPadding ->
            val lazyPagingItems = model.hBCMsgEvaluate.collectAsLazyPagingItems()
            // innerPadding is applied here so the list starts below the top bar.
            Box(
                modifier = modifier
                    .padding(innerPadding)
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                HMsgScreenMsg(lazyPagingItems, onReadFlush = { bean ->
                    model.changeSysMsgRead(bean) {
                        // refresh reloads the pages from the source so that the changed read state
                        // appears.
                        lazyPagingItems.refresh()
                    }
                })
            }
        }
    }

    @Preview
    @androidx.compose.runtime.Composable
    fun GreetingPreview() {
        Capp_kmpTheme {
            // The preview constructs HMsgViewModel directly, so it relies on a no-argument
            // constructor.
            EvaluateScreen(HMsgViewModel())
        }
    }

}
