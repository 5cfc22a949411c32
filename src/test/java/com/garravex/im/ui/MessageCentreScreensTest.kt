/*
 * Opens the chat module's notice, evaluation, to-do, reward, report and itinerary screens directly
 * from intents after a sign-in, and checks what each one shows. The message-centre test also
 * follows a notice card to the read mark that ImRoutes reports, and the support button to a
 * customer-service group chat, where it sends a message. The class runs on a 411 x 1600 dp screen,
 * so more of each list is laid out at once.
 */
package com.garravex.im.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.drasavan.guide.DeviceAndChat
import com.drasavan.guide.WithBackend
import com.drasavan.guide.backend.ImRoutes
import com.garravex.im.R
import com.garravex.im.ui.itinerary.ChangeItineraryActivity
import com.garravex.im.ui.msg.EvaluateActivity
import com.garravex.im.ui.msg.HOrderMsgActivity
import com.garravex.im.ui.msg.PARAMS_KEY_SCREEN_TYPE
import com.garravex.im.ui.report.ReportActivity
import com.garravex.im.ui.reward.RewardActivity
import com.garravex.im.ui.todo.TodoActivity
import com.tencent.qcloud.tuicore.ServiceInitializer
import com.tencent.qcloud.tuicore.TUIConstants
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The chat module's screens with no hook in the chat page, opened by their intent (declared activities). */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h1600dp")
class MessageCentreScreensTest : WithBackend() {
    @Before
    fun signedIn() {
        // Creates the ServiceInitializer provider before signing in, as the chat page tests do.
        Robolectric.setupContentProvider(ServiceInitializer::class.java)
        DeviceAndChat.signedInMain()
    }

    private fun app() = RuntimeEnvironment.getApplication()

    @Test
    fun messageCentreListsTheUsersNoticesByTabMarksOneReadAndReachesSupport() {
        val page = Robolectric.buildActivity(HOrderMsgActivity::class.java, Intent(app(), HOrderMsgActivity::class.java)).setup().get()
        val root = Screens.root(page)
        // The default tab lists order notices.
        Screens.await(root, "客人将出发时间改为 09:30", "客人已查看您的报价")
        Screens.tap(root, "平台通知")
        Screens.await(root, "端午节期间请注意行车安全")
        assertFalse(Screens.texts(root).any { it.contains("五星好评") || it.contains("李导") }) // an evaluation; another user's
        // Notice 501 must be unread before its card is tapped, so the later check proves the tap
        // marked it.
        assertFalse(ImRoutes.of(backend).isRead(501))
        Screens.tap(root, "订单变动 ") // the card (title, then its texts), not the tab
        // The read mark reaches the backend asynchronously.
        DeviceAndChat.await { ImRoutes.of(backend).isRead(501) }
        Screens.tap(root, "联系客服")
        DeviceAndChat.await { shadowOf(page).peekNextStartedActivity() != null }
        val chat = shadowOf(page).nextStartedActivity
        assertEquals(TUIGroupChatActivity::class.java.name, chat.component?.className)
        // Support again resolves to the signed-in user's cs_P1001 chat.
        assertEquals("cs_P1001", chat.getStringExtra(TUIConstants.TUIChat.CHAT_ID))
        // the chat service has the group the backend made since sign-in: its name, history, and a message sent to it
        val support = Screens.root(Robolectric.buildActivity(TUIGroupChatActivity::class.java, chat).setup().get())
        Screens.await(support, "服务助手", "您好，我是服务助手，请问有什么可以帮您？", "请勿使用其它聊天工具")
        assertFalse(Screens.texts(support).toString(), Screens.texts(support).contains("null")) // the title row, given the group's name
        // A depth-first search for the first EditText in the view tree. It returns null when there
        // is none, and the next line's !! then fails.
        fun input(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { input(g.getChildAt(it)) } }
        input(support)!!.setText("我想投诉")
        Screens.tap(support, "发送")
        // The sent text must appear in the chat afterwards.
        Screens.await(support, "我想投诉")
    }

    @Test
    fun aTabCanBeOpenedDirectlyAndEvaluationsHaveTheirOwnList() {
        val orders = Robolectric.buildActivity(HOrderMsgActivity::class.java,
            Intent(app(), HOrderMsgActivity::class.java).putExtra(PARAMS_KEY_SCREEN_TYPE, 2)).setup().get()
        Screens.await(Screens.root(orders), "客人将出发时间改为 09:30")
        // The order-change tab must be the only one selected.
        assertEquals(listOf("订单变动"), Screens.selected(Screens.root(orders)))
        val evaluations = Robolectric.buildActivity(EvaluateActivity::class.java, Intent(app(), EvaluateActivity::class.java)).setup().get()
        Screens.await(Screens.root(evaluations), "帖子反馈", "周先生给了您五星好评")
        // Evaluations are listed on their own page, without the order notices.
        assertFalse(Screens.texts(Screens.root(evaluations)).any { it.contains("09:30") })
    }

    @Test
    fun itineraryRewardTodoAndReportPagesShowWhatTheyHold() {
        val todo = Robolectric.buildActivity(TodoActivity::class.java, Intent(app(), TodoActivity::class.java)).setup().get()
        Screens.await(Screens.root(todo), "我的待办", "目前暂无内容~")
        val reward = Robolectric.buildActivity(RewardActivity::class.java, Intent(app(), RewardActivity::class.java)).setup().get()
        // The reward page shows the text of the reward_content_detail_spec string resource.
        Screens.await(Screens.root(reward), app().getString(R.string.reward_content_detail_spec))
        val report = Robolectric.buildActivity(ReportActivity::class.java, Intent(app(), ReportActivity::class.java)).setup().get()
        Screens.await(Screens.root(report), "举报")
        val itinerary = Robolectric.buildActivity(ChangeItineraryActivity::class.java, Intent(app(), ChangeItineraryActivity::class.java)).setup().get()
        Screens.tapIcon(Screens.root(itinerary), 0) // its only control: close
        assertTrue(itinerary.isFinishing)
    }
}
