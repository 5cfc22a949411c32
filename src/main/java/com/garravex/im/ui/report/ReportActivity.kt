/*
 * Shows a report screen. onCreate turns on edge-to-edge drawing and hands ReportScreen to Compose
 * as the activity's content. ReportScreen draws a themed Scaffold whose top bar holds a title and
 * a back button that ends the activity. The body is laid out inside the Scaffold's inner padding
 * so it sits below that bar.
 */
package com.garravex.im.ui.report

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.garravex.im.R
import com.garravex.im.ui.theme.Capp_kmpTheme
import com.garravex.im.ui.theme.HIMTitleBar
import com.cyverix.devkit.base.HActivityParent

class ReportActivity : HActivityParent() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before setContent, so the window already draws behind the system bars on the
        // first frame. The body relies on the Scaffold's padding to stay clear of the bar area.
        enableEdgeToEdge()
        setContent {
            ReportScreen()
        }
    }

    @Composable
    fun ReportScreen() {
        Capp_kmpTheme {
            Scaffold(modifier = Modifier.fillMaxSize(), topBar = {
                TopAppBar(title = { Text("举报") }, colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = HIMTitleBar
                ), navigationIcon = {
                    IconButton(onClick = { finish() }) {
                        Image(
                            painterResource(id = R.drawable.h_default_titlebar_back), null
                        )
                    }
                })
            }) { innerPadding ->
                Text(
                    text = "reportt",
                    color = Color.White,
                    modifier = Modifier
                        .padding(innerPadding).size(100.dp)
                        .background(Color(0xFF0000FF)),
                )
            }
        }
    }

    /**
     * The preview only calls ReportScreen, so it renders the same theme, top bar and body as the
     * running activity.
     */
    @Composable
    @Preview(showBackground = true)
    fun GreetingPreview() {
        ReportScreen()
    }
}
