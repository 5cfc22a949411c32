/*
 * Drives the group chat page and the screens reached from it: the member list, the urge-reply and
 * free-call sheets, a sender's profile, the schedule, a red-envelope dialog and group notes.
 * Chat-SDK users, groups, messages and calls come through V2TIMTestHooks, and other data comes
 * from the backend inherited from WithBackend. Most tests open a chat through openChat, then read
 * and tap through Screens. They check the texts shown, the next started intent, the calls the
 * hooks recorded, or what ImRoutes reports the backend received. Setup creates the
 * ServiceInitializer provider and signs in before it seeds users and groups.
 */
package com.garravex.im.ui

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.alipay.mobile.nebulacore.ui.H5Activity
import com.drasavan.guide.DeviceAndChat
import com.drasavan.guide.MainActivity
import com.drasavan.guide.WithBackend
import com.drasavan.guide.data.UserLocal
import com.drasavan.guide.backend.ImRoutes
import com.drasavan.guide.backend.LocalBackend
import com.garravex.im.HIM
import com.garravex.im.R
import com.garravex.im.ui.groupnotes.HImGroupNotesActivity
import com.garravex.im.ui.schedule.ScheduleActivity
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMTestHooks
import com.tencent.qcloud.tuicore.ServiceInitializer
import com.tencent.qcloud.tuicore.TUIConstants
import com.tencent.qcloud.tuikit.tuichat.classicui.page.FriendProfileActivity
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
import org.robolectric.shadows.ShadowAlertDialog

/** The chat page's own screens, reached through the hooks the chat kit calls: title bar, quick actions, cards, sender tap. */
@RunWith(AndroidJUnit4::class)
class ChatPageScreensTest : WithBackend() {
    /**
     * The signed-in main screen, which openChat uses as the launching activity.
     */
    private lateinit var main: MainActivity

    @Before
    fun signedInWithGroups() {
        // Creates the ServiceInitializer provider before sign-in, so whatever it registers on
        // creation exists when chats are opened.
        Robolectric.setupContentProvider(ServiceInitializer::class.java)
        main = DeviceAndChat.signedInMain()
        V2TIMTestHooks.addUser("c_9001", "Lisa", "")
        // Both users' display names are the texts the member list, sheets and messages show for
        // c_9001 and c_9002.
        V2TIMTestHooks.addUser("c_9002", "周先生", "")
        // The main trip group has an order number and three members including g_P1001. The urge
        // record g_P1001 -> c_9002 shows that g_P1001 is the one who sends.
        group("G-trip-1", "东京一日游", "304", "DI20990601001", "g_P1001", "g_P1005", "c_9002")
        group("G-quote-1", "Lisa的询价", "309", "DI20990501009", "c_9001", "g_P1001")
        // Gives the quote group param1 with k1 = 1. aGroupRoleThatMayNotCallGetsNoCallButton sets
        // k1 = 3 on G-trip-1 to remove the call button.
        V2TIMTestHooks.setGroupCustomInfo("G-quote-1", "param1", "{\"k1\":\"1\"}")
        // A group with only g_P1001 and no order number. It serves the empty urge list and empty
        // schedule cases, and its name 备忘 is what the notes page starts with.
        group("G-solo-1", "备忘", "302", null, "g_P1001")
    }

    /**
     * Every group is created with type Work. The category is stored as custom info, and orderNo is
     * stored only when it is non-null.
     */
    private fun group(id: String, name: String, category: String, orderNo: String?, vararg members: String) {
        V2TIMTestHooks.addGroup(id, "Work", name, *members)
        V2TIMTestHooks.setGroupCustomInfo(id, "groupCategory", category)
        if (orderNo != null) V2TIMTestHooks.setGroupCustomInfo(id, "orderNo", orderNo)
    }

    private fun openChat(groupId: String): TUIGroupChatActivity {
        // HIM.openChat must report success. The intents it starts are then popped from main's
        // queue.
        assertTrue(HIM.openChat(main, true, groupId))
        var chat: Intent?
        do chat = shadowOf(main).nextStartedActivity while (chat != null && chat.component?.className != TUIGroupChatActivity::class.java.name)
        return Robolectric.buildActivity(TUIGroupChatActivity::class.java, chat).setup().get()
    }

    /**
     * Pops from the application's queue rather than main's, for intents started by the chat page,
     * its dialogs or a profile.
     */
    private fun startedNext(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun titleBarShowsTheChatAndItsOrderMoreListsTheMembersBackCloses() {
        val page = openChat("G-trip-1")
        val root = Screens.root(page)
        // Waits for the group name, its order number and the chat tip all to be shown.
        Screens.await(root, "东京一日游", "DI20990601001", "请勿使用其它聊天工具")
        assertFalse(Screens.texts(root).contains("<")) // the kit's own title row gives way to the app's
        Screens.tapIcon(root, 1) // back, more, close tips
        // The more icon opens an AlertDialog whose items are the members' display names.
        val members = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).items.map { it.toString() }
        assertTrue(members.toString(), members.contains("周先生"))
        // Icon 0 is back, which finishes the page.
        Screens.tapIcon(root, 0)
        assertTrue(page.isFinishing)
    }

    @Test
    fun directCustomerTitleShowsTheQuoteAndTipAndOpensTheQuoteChange() {
        val root = Screens.root(openChat("G-quote-1"))
        // The route, guide, vehicle and price texts are not seeded through the hooks. They come
        // from the backend's data for order DI20990501009.
        Screens.await(root, "Lisa的询价", "东京-箱根 2日包车", "王导", "丰田埃尔法 品川300あ1234", "¥1280", "长时间无报价客人可能会离开")
        Screens.tap(root, "修改报价")
        val h5 = startedNext()
        assertEquals(H5Activity::class.java.name, h5.component?.className)
        // Only checks that the H5 page's extras, in their string form, carry the purchase number.
        assertTrue(h5.extras.toString().contains("purchaseNo=PN20990501009"))
    }

    @Test
    fun urgeReplyListsTheOtherMembersAndRecordsTheUrge() {
        val page = openChat("G-trip-1")
        Screens.await(Screens.root(page), "催回复")
        Screens.tap(Screens.root(page), "催回复")
        // The urge sheet is a DialogFragment found by its tag HImUrgeDialog.
        val sheet = Screens.dialog(page, "HImUrgeDialog")
        Screens.await(sheet, "陈师傅", "周先生")
        assertFalse(Screens.texts(sheet).contains("王导"))
        Screens.tap(sheet, "催回复", 1) // 陈师傅's, 周先生's
        // The backend records each urge as "group sender -> target", and the test waits until this
        // one appears.
        DeviceAndChat.await { ImRoutes.of(backend).urges().contains("G-trip-1 g_P1001 -> c_9002") }
    }

    @Test
    fun urgeWithNobodyElseListsNoneAndAFailedUrgeIsToldOf() {
        val solo = openChat("G-solo-1")
        Screens.await(Screens.root(solo), "催回复")
        Screens.tap(Screens.root(solo), "催回复")
        val empty = Screens.dialog(solo, "HImUrgeDialog")
        Screens.await(empty, "催回复")
        // One 催回复 text is the sheet's own title, and each listed member adds another. Subtracting
        // one therefore counts member buttons; with 陈师傅 and 周先生 listed it would be three minus
        // one, two.
        assertEquals(0, Screens.texts(empty).count { it == "催回复" } - 1)

        val page = openChat("G-trip-1")
        Screens.await(Screens.root(page), "催回复")
        Screens.tap(Screens.root(page), "催回复")
        val sheet = Screens.dialog(page, "HImUrgeDialog")
        Screens.await(sheet, "周先生")
        val port = backend.url().split(":").last().trimEnd('/').toInt()
        backend.stop() // the server cannot be reached
        try {
            Screens.tap(sheet, "催回复", 1)
            // The failure shows up only as a toast whose text starts with this prefix.
            DeviceAndChat.await { Screens.lastToast()?.startsWith("催回复出现异常") == true }
        } finally {
            // Runs in finally and assigns a new server on the same port back to backend. Later use
            // of backend then has a running server even if the toast never appeared.
            backend = LocalBackend.start(port)
            UserLocal.accessKey = null // the new server knows none of the old one's access keys
        }
    }

    @Test
    fun freeCallListsTheMembersAndCallsTheOneTapped() {
        val page = openChat("G-trip-1")
        Screens.await(Screens.root(page), "免费电话")
        Screens.tap(Screens.root(page), "免费电话")
        // The free-call sheet is found by its tag HCallPhoneDialog.
        val sheet = Screens.dialog(page, "HCallPhoneDialog")
        Screens.await(sheet, "周先生")
        Screens.tap(sheet, "周先生")
        // The hooks keep every call placed. The last one must target only c_9002, within this
        // group.
        val call = V2TIMTestHooks.calls.last()
        assertEquals(listOf("c_9002"), call.userIDs)
        assertEquals("G-trip-1", call.groupID)
    }

    @Test
    fun tappingASenderOpensTheProfileWhoseCallButtonCallsThem() {
        val page = openChat("G-trip-1")
        // Delivers a text from c_9002 into G-trip-1 as if received.
        V2TIMTestHooks.receiveMessage("c_9002", null, "G-trip-1", V2TIMManager.getMessageManager().createTextMessage("几点出发？"))
        Screens.await(Screens.root(page), "几点出发？")
        // Tapping the sender's shown name starts the profile page, which is built from the next
        // started intent.
        Screens.tap(Screens.root(page), "周先生")
        val profile = Robolectric.buildActivity(FriendProfileActivity::class.java, startedNext()).setup().get()
        val root = Screens.root(profile)
        // The profile shows the sender's tie to this group's order, a complaint row and a
        // voice-call button.
        Screens.await(root, "订单 DI20990601001 的客人", "投诉与建议", "语音通话")
        Screens.tap(root, "语音通话")
        val call = V2TIMTestHooks.calls.last()
        assertEquals(listOf("c_9002"), call.userIDs)
        assertEquals("G-trip-1", call.groupID)
        // The voice call is placed with a 30 s timeout.
        assertEquals(30, call.timeout)
    }

    @Test
    fun theProfilesComplaintRowOpensTheCustomerServiceChat() {
        // The profile is opened straight from an intent carrying userId and chatId, without a chat
        // page.
        val profile = Robolectric.buildActivity(FriendProfileActivity::class.java,
            Intent().putExtra("userId", "c_9002").putExtra("chatId", "G-trip-1")).setup().get()
        val root = Screens.root(profile)
        Screens.await(root, "投诉与建议")
        Screens.tap(root, "投诉与建议")
        // The support chat starts asynchronously, so the test waits until an intent is queued.
        DeviceAndChat.await { shadowOf(profile).peekNextStartedActivity() != null }
        val chat = shadowOf(profile).nextStartedActivity
        assertEquals(TUIGroupChatActivity::class.java.name, chat.component?.className)
        // The support chat's id is cs_P1001, the same P1001 as the signed-in member g_P1001.
        assertEquals("cs_P1001", chat.getStringExtra(TUIConstants.TUIChat.CHAT_ID))
    }

    @Test
    fun aGroupRoleThatMayNotCallGetsNoCallButton() {
        // Changes the role value before the profile is built, so the page reads k1 = 3 from the
        // start.
        V2TIMTestHooks.setGroupCustomInfo("G-trip-1", "param1", "{\"k1\":\"3\"}")
        val profile = Robolectric.buildActivity(FriendProfileActivity::class.java,
            Intent().putExtra("userId", "c_9002").putExtra("chatId", "G-trip-1")).setup().get()
        val root = Screens.root(profile)
        Screens.await(root, "投诉与建议")
        Screens.tapIcon(root, 0) // only the back button
        assertTrue(profile.isFinishing)
    }

    @Test
    fun scheduleShowsTheGroupsTripsOfTheDayOrNone() {
        val page = openChat("G-trip-1")
        Screens.await(Screens.root(page), "日程安排")
        Screens.tap(Screens.root(page), "日程安排")
        val trips = Robolectric.buildActivity(ScheduleActivity::class.java, startedNext()).setup().get()
        // Expects 陈师傅's trips for the group, each with its date, type and status.
        Screens.await(Screens.root(trips), "陈师傅服务行程", "06.01/包车", "待出行", "06.02/接机", "出行中")
        assertTrue(Screens.scrolls(Screens.root(trips))) // a day longer than the screen can be scrolled through

        val solo = openChat("G-solo-1")
        Screens.await(Screens.root(solo), "日程安排")
        Screens.tap(Screens.root(solo), "日程安排")
        val none = Robolectric.buildActivity(ScheduleActivity::class.java, startedNext()).setup().get()
        // The solo group has no trips, so the empty-state text is shown.
        Screens.await(Screens.root(none), "目前暂无日程安排~")
    }

    @Test
    fun redEnvelopeCardOpensTheEnvelopeAsReceived() {
        val page = openChat("G-trip-1")
        // The custom message's businessID cclx_red_envelope makes the chat render it as a card
        // showing its title.
        V2TIMTestHooks.receiveMessage("c_9002", null, "G-trip-1", V2TIMManager.getMessageManager()
            .createCustomMessage("{\"businessID\":\"cclx_red_envelope\",\"title\":\"感谢一路照顾\",\"text\":\"[红包]\"}".toByteArray()))
        Screens.await(Screens.root(page), "感谢一路照顾")
        Screens.tap(Screens.root(page), "感谢一路照顾")
        // Tapping the card opens the HRedEnvelopeDialog with the title and the received state.
        Screens.await(Screens.dialog(page, "HRedEnvelopeDialog"), "感谢一路照顾", "已到账")
    }

    @Test
    fun groupNotesFromTheSettingsAreSavedAndShownAsTheGroupsName() {
        val notes = openNotes()
        val input = notes.findViewById<EditText>(R.id.group_notes_input)
        // The note field starts with the group's current name.
        assertEquals("备忘", input.text.toString())
        input.setText("周先生一家 6/1")
        notes.findViewById<View>(R.id.group_notes_save).performClick()
        // Saving finishes the notes page. Reopening it through the chat's settings then shows the
        // saved note.
        DeviceAndChat.await { notes.isFinishing }
        assertEquals("周先生一家 6/1", openNotes().findViewById<EditText>(R.id.group_notes_input).text.toString())
    }

    @Test
    fun anEmptyGroupNoteIsNotSaved() {
        val notes = openNotes()
        // Whitespace-only text counts as empty.
        notes.findViewById<EditText>(R.id.group_notes_input).setText(" ")
        notes.findViewById<View>(R.id.group_notes_save).performClick()
        // An always-true wait, which only lets queued main-looper work run before checking that
        // the page stayed open.
        DeviceAndChat.await { true }
        assertFalse(notes.isFinishing)
        assertEquals("备忘", openNotes().findViewById<EditText>(R.id.group_notes_input).text.toString())
    }

    /** The notes page of G-solo-1, from its chat's settings (the title bar's more). */
    private fun openNotes(): HImGroupNotesActivity {
        val root = Screens.root(openChat("G-solo-1"))
        Screens.await(root, "备忘")
        Screens.tapIcon(root, 1) // back, more
        // The settings dialog's neutral button leads to the notes page.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        DeviceAndChat.await { true }
        return Robolectric.buildActivity(HImGroupNotesActivity::class.java, startedNext()).setup().get()
    }
}
