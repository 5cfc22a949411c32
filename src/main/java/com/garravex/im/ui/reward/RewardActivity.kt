/*
 * Shows a reward screen in an activity. onCreate turns on edge-to-edge drawing, passes the
 * launching intent's extras to a ChangeItineraryViewModel, and then sets RewardScreen as the
 * Compose content. RewardScreen wraps a Scaffold in the app theme, with a top bar whose back
 * button finishes the activity. The screen itself never reads the view model. MultiPreview groups
 * a phone preview and a tablet preview into one annotation.
 */
package com.garravex.im.ui.reward

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import com.garravex.im.R
import com.garravex.im.ui.itinerary.ChangeItineraryViewModel
import com.garravex.im.ui.theme.Capp_kmpTheme
import com.garravex.im.ui.theme.HIMTitleBar
import com.cyverix.devkit.base.HActivityParent

class RewardActivity: HActivityParent() {
    /**
     * viewModels() scopes this instance to the activity, so it is kept across configuration
     * changes such as rotation.
     */
    val viewModel: ChangeItineraryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // This runs on every onCreate, including recreation after rotation, so the kept view model
        // gets the same extras again.
        viewModel.init(intent.extras)

        // This must come after init so that the content is built only once the view model has its
        // extras.
        setContent {
            RewardScreen()
        }
    }


    /**
     * Renders RewardScreen on both MultiPreview devices for tooling only; it is never called at
     * runtime.
     */
    @Composable
    @MultiPreview
    fun GreetingPreview() {
        RewardScreen()
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun RewardScreen() {
        Capp_kmpTheme {
            // With edge-to-edge on, innerPadding includes the top bar height and the system bar
            // insets, and the body applies it so content is not drawn under them.
            Scaffold(modifier = Modifier.fillMaxSize(), topBar = {
                TopAppBar(
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = HIMTitleBar
                    ),
                    title = {
                        Text(stringResource(R.string.reward_content_detail_spec))
                    },
                    navigationIcon = {
                        IconButton(onClick = {
                            finish()
                        }) {
                            Icon(
                                ImageVector.vectorResource(R.drawable.outline_arrow_back_24),
                                ""
                            )
                        }
                    },
                )
            }) { innerPadding ->
                ConstraintLayout(
                    modifier = Modifier
                        .padding(innerPadding)
                        .fillMaxWidth()
                ) {
                }
            }
        }
    }
}

/** Previews a screen on a phone and on a tablet. */
@Preview(name = "phone", device = Devices.PHONE)
@Preview(name = "tablet", device = Devices.TABLET)
annotation class MultiPreview
