/*
 * Wires the Tencent chat SDK and the TUIKit chat pages to the host app. init first registers the
 * custom message kinds and chat-page hooks, but only once. It then attaches the SDK, conversation
 * and message listeners, initialises the SDK and signs in. On success it sets uid, reports the
 * first unread total and posts a login event on HDataBus. The app's callbacks are kept in private
 * nullable fields here or handed to CclxCardHelper, HChatListener and HQuickConfig, and the SDK
 * listeners forward events through them. An event whose callback is unset is dropped.
 */
package com.garravex.im

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import com.garravex.im.data.bean.StudioQuoteInfoBean
import com.garravex.im.data.repository.HMsgRepository
import com.garravex.im.ui.callphone.HCallPhoneDialog
import com.garravex.im.ui.chattitle.ChatTitleFragment
import com.garravex.im.ui.groupnotes.HImGroupNotesActivity
import com.garravex.im.ui.profile.HImFriendProfileFragment
import com.garravex.im.ui.redenvelope.HRedEnvelopeDialog
import com.garravex.im.ui.schedule.ScheduleActivity
import com.garravex.im.ui.urge.HImUrgeDialog
import com.google.gson.Gson
import com.tencent.cloud.tuikit.engine.call.TUICallDefine
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuicore.TUIConstants
import com.tencent.qcloud.tuicore.TUICore
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKit
import com.tencent.qcloud.tuikit.tuichat.CclxCardHelper
import com.tencent.qcloud.tuikit.tuichat.TUIChatService
import com.tencent.qcloud.tuikit.tuichat.bean.CclxLocationPoiInfoBean
import com.tencent.qcloud.tuikit.tuichat.bean.CclxMessageCardBean
import com.tencent.qcloud.tuikit.tuichat.bean.CclxMessageCloudReviewBean
import com.tencent.qcloud.tuikit.tuichat.bean.CclxMessageOrderChangeBean
import com.tencent.qcloud.tuikit.tuichat.bean.CclxMessageOrderInquiryBean
import com.tencent.qcloud.tuikit.tuichat.bean.CclxMessageOrderQuotedBean
import com.tencent.qcloud.tuikit.tuichat.bean.CclxMessagePaymentBean
import com.tencent.qcloud.tuikit.tuichat.bean.CclxMessageRedEnvelopeBean
import com.tencent.qcloud.tuikit.tuichat.bean.CclxMessageTipAdsBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.CclxCardMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.CclxChatHistoryMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.CclxCloudReviewMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.CclxOrderChangeMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.CclxOrderInquiryMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.CclxOrderQuotedMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.CclxPaymentMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.CclxRedEnvelopeMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.CclxTipAdsMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.LocationMessageBean
import com.tencent.qcloud.tuikit.tuichat.classicui.HChatListener
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIBaseChatActivity
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CclxCardMessageHolder
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CclxChatHistoryMessageHolder
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CclxCloudReviewMessageHolder
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CclxOrderChangeMessageHolder
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CclxOrderInquiryMessageHolder
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CclxOrderQuotedMessageHolder
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CclxPaymentMessageHolder
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CclxRedEnvelopeMessageHolder
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CclxTipsAdsMessageHolder
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.LocationMessageHolder
import com.tencent.qcloud.tuikit.tuichat.config.HQuickConfig
import com.tencent.qcloud.tuikit.tuichat.interfaces.GetPoiListNearbyCallback
import com.tencent.qcloud.tuikit.tuichat.interfaces.GetPoiListNearbyListener
import com.tencent.qcloud.tuikit.tuichat.model.LocationConfig
import com.tencent.qcloud.tuikit.tuichat.model.LocationSharingRepository
import com.tencent.qcloud.tuikit.tuichat.model.OnLocationChangeListener
import com.cyverix.devkit.utils.HDataBus
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The chat module's entry: signs in to the chat service, registers the custom message cards, and
 * hands the taps and events of the chat pages to the callbacks the app sets.
 */
object HIM {
    /** The signed-in chat account (imId), null when signed out. */
    var uid: String? = null
        /**
         * Only code in this object changes uid: it is set after a successful login and cleared on
         * logout, on being kicked offline and on an expired signature.
         */
        private set

    /** The studio of the signed-in user, sent with studio requests; set by the app. */
    var uStudioId: String? = null

    /**
     * The app's config-create query gets one of these and answers through it; isShow goes back to
     * whoever invoked onConfigCreateQuery.
     */
    interface OnConfigCreateCallback {
        fun onResult(isShow: Boolean)
    }

    /**
     * Each callback stays null until its setter runs; every use goes through ?.invoke, so until
     * then the event is silently skipped.
     */
    private var reportListener: (() -> Unit)? = null
    private var configCreateQuery: ((OnConfigCreateCallback) -> Unit)? = null
    private var toChangeQuotePrice: ((StudioQuoteInfoBean?) -> Unit)? = null
    private var pushListener: ((String?) -> Unit)? = null
    private var offlinePushListener: ((String?) -> Unit)? = null
    private var unreadCountListener: ((Long) -> Unit)? = null
    private var userSigExpired: (() -> Unit)? = null
    private var kickedOffline: (() -> Unit)? = null

    /**
     * Read-only views of three stored callbacks, so other chat-module code can call them but only
     * the setters can replace them.
     */
    val onReportListener: (() -> Unit)? get() = reportListener
    val onConfigCreateQuery: ((OnConfigCreateCallback) -> Unit)? get() = configCreateQuery
    val onToChangeQuotePrice: ((StudioQuoteInfoBean?) -> Unit)? get() = toChangeQuotePrice

    /**
     * Guards registerMessages so that a second init does not register the message kinds and hooks
     * again.
     */
    private var registered = false

    /**
     * In both cases uid is cleared before the app's callback runs, so the callback already sees
     * the signed-out state.
     */
    private val sdkListener = object : V2TIMSDKListener() {
        override fun onKickedOffline() {
            uid = null
            kickedOffline?.invoke()
        }

        override fun onUserSigExpired() {
            uid = null
            userSigExpired?.invoke()
        }
    }

    /**
     * Passes every change of the total unread count straight to the app's unread listener.
     */
    private val conversationListener = object : V2TIMConversationListener() {
        override fun onTotalUnreadMessageCountChanged(totalUnreadCount: Long) {
            unreadCountListener?.invoke(totalUnreadCount)
        }
    }

    private val messageListener = object : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage) {
            // Only custom messages are inspected for the location marker; text, image and other
            // kinds go straight to the push listener.
            if (msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                // Shared-location updates feed the sharing page; they are not chat messages.
                val data = String(msg.customElem.data)
                // This is a substring match, so any custom payload containing the marker counts as
                // a location update and is never reported as a push.
                if (data.contains("cclx_shareLocation_update")) {
                    // Only the userID of the member info is filled in, from the message's sender.
                    val sender = V2TIMGroupMemberInfo().apply { userID = msg.sender }
                    LocationSharingRepository.receive(msg.msgID, msg.groupID, sender, data)
                    return
                }
            }
            // The safe call skips evaluating its argument, so pushContent is built only when a
            // push listener is set.
            pushListener?.invoke(pushContent(msg))
        }
    }

    /**
     * Signs in imId with its signature imToken; callback gets (0, "") on success, else the
     * service's code and text.
     */
    fun init(app: Application, appId: Int, imId: String?, imToken: String?, callback: (Int, String?) -> Unit) {
        // Registration comes first so the message kinds and chat-page hooks exist before the SDK
        // starts delivering messages.
        registerMessages()
        val manager = V2TIMManager.getInstance()
        manager.addIMSDKListener(sdkListener)
        manager.initSDK(app, appId, V2TIMSDKConfig())
        V2TIMManager.getConversationManager().addConversationListener(conversationListener)
        V2TIMManager.getMessageManager().addAdvancedMsgListener(messageListener)
        // The signature is passed as the login's userSig.
        manager.login(imId, imToken, object : V2TIMCallback {
            override fun onSuccess() {
                // uid changes only on success; a failed login leaves any earlier value.
                uid = imId
                IMLog.d("login $imId")
                // The app gets the login result before the unread total is fetched, so it does not
                // wait on that second request.
                callback(0, "")
                V2TIMManager.getConversationManager().getTotalUnreadMessageCount(object : V2TIMValueCallback<Long> {
                    override fun onSuccess(t: Long?) {
                        // A null count is reported as 0. On error, no count is reported.
                        unreadCountListener?.invoke(t ?: 0)
                    }

                    override fun onError(code: Int, desc: String?) {
                    }
                })
                // The signed-in imId is posted to the event_him_login_success observers after the
                // app's callback.
                HDataBus.with<String>("event_him_login_success").postValue(imId)
            }

            override fun onError(code: Int, desc: String?) {
                IMLog.e("login $imId: $code $desc")
                // On failure the service's code and text go to the callback unchanged, for example
                // (6206, "...") instead of (0, "").
                callback(code, desc)
            }
        })
    }

    /** callback(true, null) once signed out, else (false, the service's text). */
    fun logout(callback: (Boolean, String?) -> Unit) {
        V2TIMManager.getInstance().logout(object : V2TIMCallback {
            override fun onSuccess() {
                // uid is cleared only once the service confirms; on failure it keeps the signed-in
                // id.
                uid = null
                callback(true, null)
            }

            override fun onError(code: Int, desc: String?) {
                callback(false, desc)
            }
        })
    }

    /** Opens the group or one-to-one chat chatId; false when there is no page or no chat to open. */
    fun openChat(activity: Activity?, isGroup: Boolean, chatId: String?): Boolean {
        // A null activity, a null chatId or an empty chatId returns false and opens nothing.
        if (activity == null || chatId.isNullOrEmpty()) return false
        // For example, isGroup = false opens chatId as a one-to-one (C2C) conversation.
        val type = if (isGroup) V2TIMConversation.V2TIM_GROUP else V2TIMConversation.V2TIM_C2C
        TUIBaseChatActivity.startChat(activity, chatId, null, type)
        return true
    }

    /** An audio call to the members ids of group gid. */
    fun callGroupList(ctx: Context, gid: String, ids: List<String>) {
        // chatGroupId ties the call to the group, so the call is made within group gid.
        val params = TUICallDefine.CallParams()
        params.chatGroupId = gid
        // Errors surface only as a short toast of errMsg; success does nothing.
        TUICallKit.createInstance(ctx).calls(ids, TUICallDefine.MediaType.Audio, params, object : TUICommonDefine.Callback {
            override fun onSuccess() {
            }

            override fun onError(errCode: Int, errMsg: String?) {
                ToastUtil.toastShortMessage(errMsg)
            }
        })
    }

    /** A tapped card or card button hands on its route (router JSON). */
    fun setOnCardClickListener(listener: (String?) -> Unit) {
        // Both card paths end in the same listener: a card tap passes its bean's buttonShowActionG
        // (null when the bean is null), and a quick card action passes its action string.
        CclxCardHelper.getInstance().listener = CclxCardHelper.OnCclxCardListener { listener(it?.bean?.buttonShowActionG) }
        HQuickConfig.onClickCardAction = { _, _, action -> listener(action) }
    }

    fun setOnChatHistoryClickListener(listener: (CclxChatHistoryMessageBean?) -> Unit) {
        CclxCardHelper.getInstance().onCclxChatHistoryListener = CclxCardHelper.OnCclxChatHistoryListener { listener(it) }
    }

    fun setOnLocationClickListener(listener: (LocationMessageBean?) -> Unit) {
        CclxCardHelper.getInstance().onLocationListener = CclxCardHelper.OnLocationListener { listener(it) }
    }

    /** query(location "lat,lng", search text, callback) looks up the places near a point. */
    fun setOnLocationPoiListQuery(query: (String, String, GetPoiListNearbyCallback) -> Unit) {
        // Adapts the Kotlin lambda to the interface CclxCardHelper expects, passing the three
        // arguments through unchanged.
        CclxCardHelper.getInstance().poiListNearbyListener = object : GetPoiListNearbyListener {
            override fun onPoiListResult(location: String, searchText: String, callback: GetPoiListNearbyCallback) {
                query(location, searchText, callback)
            }
        }
    }

    fun setOnConfigCreateQuery(query: (OnConfigCreateCallback) -> Unit) {
        configCreateQuery = query
    }

    /** Each message received while signed in, as push content (title, contentText, action). */
    fun setOnPushListener(listener: (String?) -> Unit) {
        pushListener = listener
    }

    fun setOnOfflinePushListener(listener: (String?) -> Unit) {
        offlinePushListener = listener
    }

    fun setOnUnreadMessageCountListener(listener: (Long) -> Unit) {
        unreadCountListener = listener
    }

    fun setOnUserSigExpired(listener: () -> Unit) {
        userSigExpired = listener
    }

    fun setOnKickedOffline(listener: () -> Unit) {
        kickedOffline = listener
    }

    /**
     * The listener is stored both here, for onReportListener, and in HChatListener for the chat
     * pages, so both see the same callback.
     */
    fun setOnReportListener(listener: () -> Unit) {
        reportListener = listener
        HChatListener.onReportListener = listener
    }

    fun setOnToChangeQuotePrice(listener: (StudioQuoteInfoBean?) -> Unit) {
        toChangeQuotePrice = listener
    }

    fun setOnMessageLinkClickListener(listener: (String?) -> Unit) {
        HChatListener.onMessageLinkClick = listener
    }

    fun setOnSystemMsgClickListener(listener: (String?) -> Unit) {
        HChatListener.onSystemMsgClick = listener
    }

    /** listener(groupId) opens the payment of the group's order (the chat's payment entry). */
    fun setOnToPaymentListener(listener: (String?) -> Unit) {
        // Only the group id reaches the app; the context argument is dropped.
        HQuickConfig.onPaymentClick = { _, gId -> listener(gId) }
    }

    /** Each custom message kind (by its businessID) with its bean and holder; the chat pages' hooks. */
    private fun registerMessages() {
        if (registered) return
        registered = true
        // Each kind's businessID is read from a freshly built bean of that kind; a received custom
        // message with that id is parsed into the paired bean and drawn by the paired holder.
        TUIChatService.registerCustomMessage(CclxMessageOrderChangeBean().businessID, CclxOrderChangeMessageBean::class.java, CclxOrderChangeMessageHolder::class.java)
        TUIChatService.registerCustomMessage(CclxMessageOrderInquiryBean().businessID, CclxOrderInquiryMessageBean::class.java, CclxOrderInquiryMessageHolder::class.java)
        TUIChatService.registerCustomMessage(CclxMessageOrderQuotedBean().businessID, CclxOrderQuotedMessageBean::class.java, CclxOrderQuotedMessageHolder::class.java)
        TUIChatService.registerCustomMessage(CclxMessagePaymentBean().businessID, CclxPaymentMessageBean::class.java, CclxPaymentMessageHolder::class.java)
        TUIChatService.registerCustomMessage(CclxMessageTipAdsBean().businessID, CclxTipAdsMessageBean::class.java, CclxTipsAdsMessageHolder::class.java)
        TUIChatService.registerCustomMessage(CclxMessageCloudReviewBean().businessID, CclxCloudReviewMessageBean::class.java, CclxCloudReviewMessageHolder::class.java)
        // The chat-history kind takes its id from the constant rather than from a bean.
        TUIChatService.registerCustomMessage(BUSINESS_ID_CHAT_HISTORY, CclxChatHistoryMessageBean::class.java, CclxChatHistoryMessageHolder::class.java)
        TUIChatService.registerCustomMessage(CclxMessageCardBean().businessID, CclxCardMessageBean::class.java, CclxCardMessageHolder::class.java)
        TUIChatService.registerCustomMessage(CclxMessageRedEnvelopeBean().businessID, CclxRedEnvelopeMessageBean::class.java, CclxRedEnvelopeMessageHolder::class.java)
        // Location messages only bind a bean class to a holder; they need no businessID.
        TUIChatService.registerMessageHolder(LocationMessageBean::class.java, LocationMessageHolder::class.java)

        HChatListener.onGetHBCChatToolbarFragment = { ChatTitleFragment.newInstance(it) }
        HChatListener.hbcFriendProfileFragment = { userId, chatId -> HImFriendProfileFragment.newInstance(userId, chatId) }
        // The urge dialog opens only when the context is a FragmentActivity; otherwise the tap
        // does nothing.
        HChatListener.onChatInfoTopRightUrge = { context, chatInfo ->
            (context as? FragmentActivity)?.let { HImUrgeDialog.newInstance(chatInfo).show(it.supportFragmentManager, "HImUrgeDialog") }
        }
        // The group bean travels as JSON under params_key_group_profile, the extra
        // HImGroupNotesActivity is opened with.
        HChatListener.onChangeGroupNotesListener = { context, bean ->
            context.startActivity(Intent(context, HImGroupNotesActivity::class.java).putExtra("params_key_group_profile", Gson().toJson(bean)))
        }
        HChatListener.onHbcRedEnvelopeListener = { context, bean ->
            (context as? FragmentActivity)?.let { HRedEnvelopeDialog.newInstance(bean).show(it.supportFragmentManager, "HRedEnvelopeDialog") }
        }
        // the chat's quick actions: free call to the group's members, the day's schedule
        HQuickConfig.onTelephoneClick = { context, gId ->
            (context as? FragmentActivity)?.let { HCallPhoneDialog.newInstance(gId).show(it.supportFragmentManager, "HCallPhoneDialog") }
        }
        // The schedule page gets the group id under key_params_data.
        HQuickConfig.onScheduleClick = { context, gId ->
            context.startActivity(Intent(context, ScheduleActivity::class.java).putExtra("key_params_data", gId))
        }
        // 询价卡片"没时间": the studio turns the order back
        HChatListener.onCclxOrderInquiryListener = { _, groupId, _ ->
            if (groupId != null) MainScope().launch {
                // The toast appears only when the repository returns true; false shows nothing.
                if (HMsgRepository().studioProRejectOrder(groupId)) ToastUtil.toastShortMessage("已拒绝")
            }
        }
        // a chat's offline push, from the push plugin: its ext is the push content
        TUICore.registerEvent(TUIConstants.TIMPush.EVENT_NOTIFY, TUIConstants.TIMPush.EVENT_NOTIFY_NOTIFICATION) { _, _, param ->
            offlinePushListener?.invoke(param?.get(TUIConstants.TIMPush.NOTIFICATION_EXT_KEY) as? String)
        }
        // A place chosen on the location page arrives here and is sent by sendLocation.
        LocationConfig.sendLocationListener = object : OnLocationChangeListener {
            override fun onChange(sendLocationObj: CclxLocationPoiInfoBean) = sendLocation(sendLocationObj)
        }
    }

    /** A chosen place goes to the open chat as a location message. */
    private fun sendLocation(poi: CclxLocationPoiInfoBean) {
        // Without a current chat from LocationSharingRepository nothing is sent.
        val chatId = LocationSharingRepository.currentGroupId ?: return
        // Any type other than V2TIM_GROUP is treated as a one-to-one chat.
        val isGroup = LocationSharingRepository.currentGroupType == V2TIMConversation.V2TIM_GROUP
        // The text falls back to formattedAddress when displayName is null. Longitude and latitude
        // are parsed from strings, and a null or unparseable value becomes 0.0, so "abc" is sent
        // as 0.0.
        val message = V2TIMManager.getMessageManager().createLocationMessage(
            poi.displayName ?: poi.formattedAddress, poi.longitude?.toDoubleOrNull() ?: 0.0, poi.latitude?.toDoubleOrNull() ?: 0.0
        )
        // Exactly one target is set: for group "g1" it is (receiver null, groupID "g1"); for user
        // "u1" it is (receiver "u1", groupID null). The message is not online-only and carries no
        // offline-push info.
        V2TIMManager.getMessageManager().sendMessage(message, if (isGroup) null else chatId, if (isGroup) chatId else null,
            V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, object : V2TIMSendCallback<V2TIMMessage> {
                override fun onProgress(progress: Int) {
                }

                override fun onSuccess(t: V2TIMMessage?) {
                }

                // Failures show the service's text as a toast; progress and success are not
                // reported.
                override fun onError(code: Int, desc: String?) {
                    ToastUtil.toastShortMessage(desc)
                }
            })
    }

    /** The push content of a received message: sender as title, its short text as content, its chat as the action's route. */
    private fun pushContent(msg: V2TIMMessage): String {
        // The content text is the chat UI's one-line preview of the message, built from its
        // message bean.
        val text = TUIChatService.getDisplayString(TUIChatService.createMessageBean(msg))
        // Group messages route to the group and the rest to the sender. For example, groupID "g1"
        // gives "chatID=g1&isGroup=true", and sender "u1" with no group gives
        // "chatID=u1&isGroup=false".
        val chat = if (msg.groupID != null) "chatID=${msg.groupID}&isGroup=true" else "chatID=${msg.sender}&isGroup=false"
        // The route JSON names the chat detail page, with the chat as its query string.
        val route = Gson().toJson(mapOf("page" to "/im/detail", "query" to chat))
        // The route is Base64-encoded with NO_WRAP, so the query holds no line breaks.
        val action = mapOf("event" to "sg_im_message", "content_type" to "text", "contentText" to text,
            "target" to "native", "query" to Base64.encodeToString(route.toByteArray(), Base64.NO_WRAP))
        // The title is the nickname, or the sender id when it is null. The action is a JSON string
        // nested inside this JSON, so a reader must decode it a second time.
        return Gson().toJson(mapOf("title" to (msg.nickName ?: msg.sender), "contentText" to text, "action" to Gson().toJson(action)))
    }

    /**
     * The chat-history kind's businessID, used when registering that kind.
     */
    private const val BUSINESS_ID_CHAT_HISTORY = "cclx_chat_history"
}
