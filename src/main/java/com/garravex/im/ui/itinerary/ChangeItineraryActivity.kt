/*
 * Hosts a Compose screen. onCreate turns on edge-to-edge drawing, passes the intent extras to an
 * activity-scoped view model, and then sets the content. The screen is a full-size Scaffold inside
 * the app theme. Its top bar has a close button that calls finish(). Because the view model comes
 * from viewModels(), it survives configuration changes, while init runs again on every onCreate.
 */
package com.garravex.im.ui.itinerary

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.garravex.im.ui.theme.Capp_kmpTheme
import com.garravex.im.ui.theme.HIMTitleBar
import com.cyverix.devkit.base.HActivityParent

class ChangeItineraryActivity : HActivityParent() {

    /**
     * The view model is created lazily on first access. A recreated activity gets the same
     * instance back, so init can receive the extras more than once.
     */
    val viewModel: ChangeItineraryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // This runs before setContent, so the view model already has the extras at first
        // composition. The extras are null when the intent carries none.
        viewModel.init(intent.extras)
        setContent {
            ChangeItineraryScreen()
        }
    }


    /**
     * The opt-in is needed because TopAppBar is an experimental Material 3 API.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ChangeItineraryScreen() {
        Capp_kmpTheme {
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = {
                    TopAppBar(
                        title = {

                        },
                        navigationIcon = {
                            IconButton(
                                onClick = {
                                    finish()
                                }
                            ) {
                                Icon(imageVector = Icons.Default.Close, contentDescription = "")
                            }
                        },
                        colors = TopAppBarDefaults.topAppBarColors(
                            containerColor = HIMTitleBar
                        )
                    )
                }
            ) { innerPadding ->


            }
        }
    }

    @Preview(showBackground = true)
    @Composable
    fun GreetingPreview() {
        ChangeItineraryScreen()
    }
}
