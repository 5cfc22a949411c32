/*
 * Runs FeedbackActivity, a Compose screen, with a screenshot path in the params_key_data extra,
 * and checks what reaches the backend. Setup signs in P1001. open builds the activity, types a
 * message into the single text field and presses the submit button. Uploads and answers arrive on
 * other threads, so await loops waitForIdle with sleeps, and toast reads the newest toast's text.
 */
package com.drasavan.guide.ui.feedback

import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.drasavan.guide.WithBackend
import com.drasavan.guide.data.UserLocal
import com.drasavan.guide.ui.login.response.LoginBean
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The feedback screen, opened by its intent with a screenshot: the text and the uploaded screenshot reach the backend. */
@RunWith(AndroidJUnit4::class)
class FeedbackActivityTest : WithBackend() {

    /**
     * createEmptyComposeRule launches no activity of its own. It finds the Compose content of the
     * activity Robolectric builds.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun signedIn() {
        UserLocal.setUser(LoginBean().apply { ut = "ut-seed-1001"; providerId = "P1001"; userId = "P1001"; providerName = "王导" })
    }

    private fun open(screenshot: File): FeedbackActivity {
        val page = Robolectric.buildActivity(FeedbackActivity::class.java,
            Intent(app, FeedbackActivity::class.java).putExtra("params_key_data", screenshot.path)).setup().get()
        // hasSetTextAction must match exactly one node, or performTextInput fails.
        compose.onNode(hasSetTextAction()).performTextInput("订单页打不开")
        compose.onNodeWithText("提交反馈").performClick()
        return page
    }

    /** Idles the main looper until done holds (uploads and answers come from other threads), at most ~5 s. */
    private fun await(done: () -> Boolean) {
        for (i in 0 until 100) {
            compose.waitForIdle() // the main looper and the screen's recomposition
            if (done()) return
            Thread.sleep(50)
        }
        assertTrue(done())
    }

    /**
     * Returns null when no toast was shown or its view is not a TextView, so the comparisons fail
     * instead of throwing.
     */
    private fun toast() = (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()

    @Test
    fun typedTextAndScreenshotAreSent() {
        // Four known bytes, so the stored upload can be compared byte for byte.
        val shot = File(app.cacheDir, "shot.png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        val page = open(shot)
        await { page.isFinishing }
        assertEquals("提交反馈成功", toast())
        // last() is the newest feedback the backend recorded. Its images field holds the key that
        // storedFile resolves to the uploaded bytes.
        val sent = backend.feedbacks().last()
        assertEquals("订单页打不开", sent.get("feedback").asString)
        assertEquals("P1001", sent.get("userId").asString)
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), backend.storedFile(sent.get("images").asString))
    }

    @Test
    fun aScreenshotThatCannotBeUploadedSendsNothing() {
        val before = backend.feedbacks().size
        // gone.png is never written, so its upload fails before any feedback is posted.
        val page = open(File(app.cacheDir, "gone.png"))
        await { toast() == "上传图片失败" }
        assertFalse(page.isFinishing)
        // Comparing the count, not last(), shows that no feedback at all was sent.
        assertEquals(before, backend.feedbacks().size)
    }
}
