/*
 * Shows a feedback form with a screenshot thumbnail, a text field capped at 300 characters and a
 * submit button, under a white top bar with a back button. onCreate passes the launch extras to
 * FeedbackViewModel, sends its toastShow messages to HToast and then builds the Compose tree.
 * SubmitView reads screenFile and submitResult from the model as Compose state and calls
 * addUserFeedback with the typed text. Once submitResult becomes true, the activity closes itself.
 */
package com.drasavan.guide.ui.feedback

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.cyverix.devkit.base.HActivityParent
import com.cyverix.devkit.ui.theme.HTheme
import com.cyverix.devkit.utils.HToast

class FeedbackActivity : HActivityParent() {
    /**
     * The viewModels() delegate keeps the same instance across configuration changes, so the
     * observer and the composables below share one model.
     */
    private val viewModel: FeedbackViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // This runs on every onCreate, including recreation after rotation, so the retained model
        // is handed the extras again each time.
        viewModel.init(intent.extras)
        // Because the activity is the lifecycle owner, messages arrive only while it is at least
        // started, and the observer is removed when it is destroyed.
        viewModel.toastShow.observe(this) {
            HToast.show(it)
        }
        setContent {
            HTheme {
                // With edge-to-edge enabled, innerPadding is what keeps SubmitView from being
                // drawn under the top bar and the system bars.
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    topBar = {
                        TopAppBar(
                            title = {
                                FeedbackTitle()
                            },
                            navigationIcon = {
                                IconButton(onClick = { finish() }) {
                                    // The back icon only finishes this activity and does not touch
                                    // the model.
                                    FeedbackBackIcon()
                                }
                            },
                            colors = TopAppBarDefaults.topAppBarColors(
                                containerColor = Color.White
                            )
                        )
                    },
                    containerColor = Color.White
                ) { innerPadding ->
                    SubmitView(Modifier.padding(innerPadding), viewModel)
                }
            }
        }
    }

    @Composable
    fun SubmitView(modifier: Modifier = Modifier, model: FeedbackViewModel = FeedbackViewModel()) {
        val screenFile by model.screenFile.collectAsState()
        val submitResult by model.submitResult.collectAsState()
        // remember keeps the typed text and selection across recompositions but not across
        // activity recreation.
        var text by remember { mutableStateOf(TextFieldValue()) }
        val requester = remember { FocusRequester() }
        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // clip comes before border, so the image corners are rounded and the grey outline is
            // drawn over the clipped edge.
            AsyncImage(
                screenFile,
                "",
                modifier = Modifier
                    .width(120.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .border(1.dp, Color.LightGray, RoundedCornerShape(8.dp))
            )
            TextField(
                value = text,
                onValueChange = {
                    // Feedback text is capped at 300 characters
                    text = if (it.text.length > 300) {
                        // For example, a paste that makes the text 305 characters long keeps
                        // characters 0 to 299, and typing a 301st character simply drops it.
                        it.copy(text = it.text.substring(0, 300))
                    } else {
                        it
                    }
                },
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .border(1.dp, Color.LightGray, RoundedCornerShape(8.dp))
                    .focusRequester(requester),
                textStyle = TextStyle(
                    color = Color(0xff444444),
                    fontSize = 18.sp
                ),
                placeholder = {
                    FeedbackHint()
                },
                maxLines = 8,
                minLines = 8,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    disabledContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent
                )
            )
            // Only the plain string is sent. No emptiness check happens here, so an empty
            // submission reaches addUserFeedback unchanged.
            Button(
                onClick = {
                    model.addUserFeedback(text.text)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, 8.dp)
            ) {
                FeedbackSubmitLabel()
            }
        }
        // collectAsState triggers a recomposition when submitResult turns true, and that
        // recomposition calls finish.
        if (submitResult) {
            finish()
        }
    }
}
