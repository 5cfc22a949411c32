/*
 * Shows a fixed empty-state screen for the to-do list. It has a top bar with a centred title and a
 * back button that closes the activity. The body is light gray and holds a centred placeholder
 * image with a caption below it. Nothing is loaded or observed, so the same empty state is drawn
 * every time.
 */
package com.garravex.im.ui.todo

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garravex.im.R
import com.garravex.im.ui.theme.Capp_kmpTheme
import com.garravex.im.ui.theme.HIMTitleBar
import com.cyverix.devkit.base.HActivityParent

class TodoActivity : HActivityParent() {

    /**
     * The entire UI is set up here in one Compose tree. There are no views or state to restore
     * from savedInstanceState.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContent so the content can draw behind the system bars. The Scaffold's
        // innerPadding, applied to the body below, keeps that body from sitting under the top bar.
        enableEdgeToEdge()
        setContent {
            TodoScreen()
        }
    }

    /**
     * The opt-in is needed because Material3 marks TopAppBar as experimental.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun TodoScreen() {
        Capp_kmpTheme {
            // The title pads its end by 48dp to balance the navigation icon on the left. Without
            // that padding, centring within the remaining width would push the text right of the
            // bar's middle.
            Scaffold(modifier = Modifier.fillMaxSize(), topBar = {
                TopAppBar(
                    title = {
                        Text(
                            text = "我的待办",
                            color = Color(0xFF262626),
                            fontWeight = FontWeight.W600,
                            fontSize = 19.sp,
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .padding(end = 48.dp)
                                .fillMaxWidth()
                        )
                    },
                    navigationIcon = {
                        IconButton(onClick = {
                            finish()
                        }) {
                            // The icon has a null content description, so accessibility services
                            // give it no spoken label. Tapping the IconButton around it calls
                            // finish(), which simply closes this activity.
                            Image(painterResource(R.drawable.h_default_titlebar_back), null)
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = HIMTitleBar
                    )
                )
            }) { innerPadding ->

                Box(
                    modifier = Modifier
                        .padding(innerPadding)
                        .fillMaxSize()
                        .background(Color(0xFFF6F6F6)),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // The Box's TopCenter alignment centres this column horizontally. The column's
                    // top padding of 195dp sets how far the empty-state group sits below the bar.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier.padding(top = 195.dp)
                    ) {
                        // The image is a fixed 125 by 125dp square, centred horizontally in the
                        // column.
                        Image(
                            painter = painterResource(R.drawable.h_im_system_message_empty),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .size(125.dp, 125.dp)
                        )
                        // The caption sits 21dp below the image. Its line height equals its 16sp
                        // font size, so no extra leading is added above or below the text.
                        Text(
                            text = "目前暂无内容~",
                            color = Color(0xFF999999),
                            fontWeight = FontWeight.W400,
                            fontSize = 16.sp,
                            lineHeight = 16.sp,
                            modifier = Modifier
                                .padding(top = 21.dp)
                                .align(Alignment.CenterHorizontally)
                        )
                    }
                }
            }
        }
    }

    @Composable
    fun GreetingPreview() {
        TodoScreen()
    }
}
