/*
 * These are Robolectric UI tests of the quotation sheet, built on WithBackend. Each test signs in
 * a user, sets up an H5 page activity, and has the page's bridge call launch_quotation. The test
 * then builds the activity the page started and drives its Compose UI. Close events are caught as
 * local broadcasts in a shared list, and page-side results are read back through the bridge's
 * recorded callbacks.
 */
package com.brimeria.gapp.quotation

import android.Manifest
import android.app.Application
import android.content.BroadcastReceiver
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.h5container.api.H5TestBridge
import com.alipay.mobile.nebulacore.ui.H5Activity
import com.brimeria.gapp.quotation.data.bean.OrderAgreeResultBean
import com.drasavan.guide.WithBackend
import com.drasavan.guide.data.UserLocal
import com.drasavan.guide.ui.login.response.LoginBean
import com.tencent.qcloud.tuicore.TUIConstants
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The quotation sheet, opened by a page's launch_quotation for an order offered to the user's studio S1001. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h1600dp")
class QuotationSheetTest : WithBackend() {

    /**
     * The rule starts empty because Robolectric builds the activities; the rule only finds, and
     * syncs with, whatever Compose content they show.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var page: H5Activity
    /**
     * Holds the data of each close broadcast in arrival order; tests compare it exactly, so a
     * duplicate close would be caught.
     */
    private val closes = mutableListOf<String?>()

    @Before
    fun signedInOnAPage() {
        // The user's studioId matches the studioId that each order in openSheet carries, and
        // providerId P1001 reappears in the service-assistant chat ID.
        UserLocal.setUser(LoginBean().apply { ut = "ut-seed-1001"; providerId = "P1001"; providerName = "王导"; studioId = "S1001" })
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        page = Robolectric.buildActivity(H5Activity::class.java, Intent().putExtra(H5Activity.EXTRA_APP_ID, "10000005")).setup().get()
        // Registered before any test step, so no close broadcast is missed.
        listen("NEBULANOTIFY_EVENT_QUOTATION_CLOSE") { closes += it.getStringExtra("data") }
    }

    private fun listen(action: String, onReceive: (Intent) -> Unit) {
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = onReceive(intent)
        }, IntentFilter(action))
    }

    /** The page's launch_quotation with the order; the sheet's activity opens and loads. */
    private fun openSheet(purchaseNo: String, deliverInfoNo: String, customerPrice: Int): HQuotationActivity {
        val order = JSONObject().apply {
            put("purchaseNo", purchaseNo); put("deliverInfoNo", deliverInfoNo); put("studioId", "S1001"); put("customerPrice", customerPrice)
        }
        val reply = H5TestBridge.call("launch_quotation", JSONObject().apply { put("data", order) })
        // The bridge answers synchronously, and "1" is the code the tests treat as success.
        assertEquals("1", reply.getString("code"))
        // Robolectric only records the intent the page started; building it here is what actually
        // opens the sheet.
        val sheet = Robolectric.buildActivity(HQuotationActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        // Both texts appear only after the sheet has loaded the order, so every test step starts
        // from a loaded sheet.
        waitFor("接送机")
        waitFor("最近常用优势")
        return sheet
    }

    private fun waitFor(text: String, substring: Boolean = false) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

    /** Waits (bounded) for what arrives on the main looper without a sheet on screen. */
    private fun until(condition: () -> Boolean) {
        // Makes at most 100 rounds of idling plus a 100 ms sleep, roughly 10 seconds, before
        // failing.
        for (i in 0 until 100) {
            // Idling runs what is queued on the paused main looper, such as broadcasts and SDK
            // callbacks; without it they would never arrive.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(100)
        }
        fail("timed out")
    }

    private fun click(text: String) = compose.onNodeWithText(text).performClick()

    private fun choose(provider: String, car: String) {
        click("选择服务向导")
        waitFor(provider)
        click(provider)
        if (car.isNotEmpty()) click(car)
        click("我知道了")
    }

    /**
     * Takes the first text field on screen as the price field, so an editable field placed above
     * it would break every price step.
     */
    private fun enterPrice(price: String) = compose.onAllNodes(hasSetTextAction())[0].performTextReplacement(price)

    @Test
    fun launchQuotationOpensTheSheetWithOrderStockTagsAndPhrases() {
        val sheet = openSheet("PO20990501001", "DI20990501001", 50000)
        compose.onNodeWithText("自主报价").assertExists()
        // the order's extra requirements are loaded (no part of the sheet shows them)
        val viewModel = (sheet.supportFragmentManager.fragments[0] as QuotationMainFragment).viewModel
        // The requirements arrive asynchronously, so the test waits for the value before comparing
        // it.
        compose.waitUntil(10_000) { viewModel.customTxt.value != null }
        assertEquals("两位老人同行，行程请宽松一些", viewModel.customTxt.value)
        assertEquals(listOf("接机", "儿童座椅"), viewModel.customTags.toList())
        // The order's customerPrice of 50000 appears as ￥500.
        compose.onNodeWithText("￥500").assertExists()
        compose.onNodeWithText("日语流利").assertExists()
        click("选择服务向导")
        waitFor("王导")
        compose.onNodeWithText("陈师傅").assertExists()
        compose.onNodeWithText("丰田埃尔法-品川300-1234-7座").assertExists()
        click("我知道了")
        click("最近常用优势")
        compose.onNodeWithText("车辆均为三年内新车，干净舒适").assertExists()
    }

    @Test
    fun quotingClosesTheSheetAndTellsThePage() {
        // Registers a page listener under the close event's name before the sheet opens; cb1 is
        // its callback ID, and the result is read back later through lastResult.
        val listening = H5TestBridge.send(H5TestBridge.topPage(), "addNotifyListener", JSONObject().apply { put("name", "EVENT_QUOTATION_CLOSE") }, "cb1")
        val sheet = openSheet("PO20990502002", "DI20990502002", 30000)
        enterPrice("300")
        choose("王导", "丰田普锐斯-品川500-2468-5座")
        click("接送机")
        click("确认报价")
        until { closes.isNotEmpty() }
        assertEquals("true", closes[0])
        assertTrue(sheet.isFinishing)
        assertEquals("true", listening.lastResult.getString("data")) // the page that listens hears it
    }

    @Test
    fun aPickedQuoteIsNotFollowedByAPlainCloseWhenTheSheetGoes() {
        val sheet = openSheet("PO20990501001", "DI20990501001", 50000)
        val fragment = sheet.supportFragmentManager.fragments[0] as QuotationMainFragment
        // the reply to a quote that was picked, as the view model receives it from agreeQuoted
        fragment.viewModel.orderAgreeResultBean.value =
            OrderAgreeResultBean(50000, "DI20990501001", null, null, null, null, true, null, null, null, null)
        // Picking the quote finishes the host activity by itself.
        assertTrue(sheet.isFinishing)
        fragment.dismiss() // the finishing host takes its sheet down with it
        until { closes.isNotEmpty() }
        // One more idle lets any second close broadcast arrive before the exact-list check.
        shadowOf(Looper.getMainLooper()).idle()
        // There is exactly one close: dismissing the sheet after a picked quote adds no plain
        // close of its own.
        assertEquals(listOf<String?>("true"), closes)
    }

    @Test
    fun contactingTheServiceAssistantOpensItsGroupChat() {
        val sheet = openSheet("PO20990501001", "DI20990501001", 50000)
        choose("陈师傅", "")
        // The provider picked here already has an order, so the sheet lists why that provider
        // cannot be chosen.
        waitFor("无法选择原因")
        compose.onNodeWithText("1.陈师傅2099-05-01已有订单OD20990501003").assertExists()
        click("联系服务助理")
        assertTrue(sheet.isFinishing)
        val chat = shadowOf(page).nextStartedActivity
        assertEquals(TUIGroupChatActivity::class.java.name, chat.component!!.className)
        // The chat ID is built from cs_ and the signed-in user's providerId.
        assertTrue(chat.getStringExtra(TUIConstants.TUIChat.CHAT_ID)!!.startsWith("cs_P1001_"))
    }

    @Test
    fun holdingTheVoiceButtonWritesWhatIsSaidAndAPhraseCanBeCopied() {
        openSheet("PO20990501001", "DI20990501001", 50000)
        // Every text contains the empty string, so !hasText("", substring = true) keeps only nodes
        // with no text at all, which singles out the icon button.
        val voice = compose.onNode(hasClickAction() and hasContentDescription("image description") and !hasText("", substring = true))
        // Holding the button down keeps recording; the partial text has to appear before release
        // and stay after it.
        voice.performTouchInput { down(center) }
        waitFor("七座商务车", substring = true)
        compose.waitUntil(10_000) { compose.onAllNodesWithText("七座商务车，含油费。可", substring = true).fetchSemanticsNodes().isNotEmpty() }
        voice.performTouchInput { up() }
        waitFor("七座商务车，含油费。可", substring = true)
        click("最近常用优势")
        // Clicks the clickable node inside that phrase's row, which copies the phrase to the
        // clipboard.
        compose.onNode(hasClickAction() and hasAnyAncestor(hasText("司机中文流利，熟悉东京各景点"))).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("司机中文流利，熟悉东京各景点", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun pageTranscriptionBroadcastsTheTextAndUploadsTheRecording() {
        val heard = mutableMapOf<String, MutableList<Any?>>()
        // One local receiver per transcriber event kind, each collecting its data extras in order.
        for (kind in listOf("PARTIAL", "SENTENCE", "RMS", "FILE")) {
            listen("NEBULANOTIFY_EVENT_SPEECH_TRANSCRIBER_$kind") { heard.getOrPut(kind) { mutableListOf() } += it.extras!!.get("data") }
        }
        val start = H5TestBridge.send(H5TestBridge.topPage(), "cclx_speech_transcriber", JSONObject().apply { put("step", "start") })
        until { heard["SENTENCE"] != null }
        assertEquals("1", start.lastResult.getString("code"))
        assertEquals("七座商务车，含油费。", heard["SENTENCE"]!![0])
        assertNotNull(heard["PARTIAL"])
        assertNotNull(heard["RMS"])
        H5TestBridge.send(H5TestBridge.topPage(), "cclx_speech_transcriber", JSONObject().apply { put("step", "stop") })
        until { heard["FILE"] != null }
        // The FILE event's data is a JSON string naming the recording and its uploaded URL.
        val file = com.alibaba.fastjson.JSON.parseObject(heard["FILE"]!![0] as String)
        assertEquals("origin_0.wav", file.getString("fileName"))
        // A WAV file starts with the four bytes RIFF, so the stored upload holds real audio.
        assertEquals("RIFF", String(backend.storedFile(file.getString("url"))!!, 0, 4))
    }

    @Test
    fun anEmptyOrHighPriceAndAMissingChoiceAreCaught() {
        openSheet("PO20990501001", "DI20990501001", 50000)
        // The checks fire in this order: missing price, then missing provider, then missing car,
        // and a cleared price is caught again.
        click("确认报价")
        waitFor("请输入接单价格")
        click("确定")
        compose.onNodeWithText("请输入接单价格").assertDoesNotExist()
        // Against the ￥500 shown, 520 gets the mild warning and 560 the stronger one, while 480 no
        // longer gets the stronger one.
        enterPrice("520")
        compose.onNodeWithText("高于心理价，建议填写接单优势帮助客人理解并选择你！").assertExists()
        enterPrice("560")
        compose.onNodeWithText("较客人心理价高出较多，可能会降低客人选您的概率噢！").assertExists()
        enterPrice("480")
        compose.onNodeWithText("较客人心理价高出较多", substring = true).assertDoesNotExist()
        click("确认报价")
        waitFor("请选择服务向导")
        click("确定")
        choose("王导", "")
        click("确认报价")
        waitFor("请选择服务车辆")
        click("确定")
        enterPrice("") // a cleared price
        click("确认报价")
        waitFor("请输入接单价格")
    }

    @Test
    fun aRefusedQuoteIsShownAndTheSheetStays() {
        // The backend refuses this order as already quoted, so the error shows, the sheet stays
        // open and no close is sent.
        val sheet = openSheet("PO20990501003", "DI20990501003", 90000)
        enterPrice("900")
        choose("王导", "日产NV350-品川300-5678-10座")
        click("确认报价")
        waitFor("该询价单已报价，不能重复报价")
        assertFalse(sheet.isFinishing)
        assertTrue(closes.isEmpty())
    }
}
