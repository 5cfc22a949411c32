/*
 * Builds the state of a group chat's title bar from a ChatInfo passed in a Bundle. Each value is
 * exposed as a read-only StateFlow backed by a private MutableStateFlow. init must run first: it
 * shows the chat name, then, for a chat with an id, registers a group listener for live param1
 * changes, reads the group's custom info, and loads the conversation to set tag flags and the
 * final title. The custom info can start getStudioQuotelnfoByDetail, which fills the studioQuote
 * flows on the IO dispatcher. The listener is kept so a repeated init call or onCleared can
 * unregister it.
 */
package com.garravex.im.ui.chattitle

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.garravex.im.data.api.HImApi
import com.garravex.im.data.bean.StudioQuoteInfoBean
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuichat.util.CclxGroupHelper
import com.tencent.qcloud.tuikit.tuichat.util.chatGroupCustomParse
import com.cyverix.devkit.base.HViewModel
import com.cyverix.devkit.net.Net
import com.cyverix.devkit.utils.HLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ChatTitleViewModel : HViewModel() {

    /**
     * Set by init and read again inside the group listener to decide which group's change events
     * are accepted.
     */
    var chatInfo: ChatInfo? = null
    /**
     * Written on the IO dispatcher by getStudioQuotelnfoByDetail; it keeps the converted response
     * even when the early return skips the studioQuote flows.
     */
    var quoteInfoBean: StudioQuoteInfoBean? = null
    /**
     * Holds the one listener this instance registered, so it can be removed before a new one is
     * added and when the model is cleared.
     */
    private var groupListener: V2TIMGroupListener? = null

    private val _isZhiketong = MutableStateFlow(false)
    val isZhiketong = _isZhiketong.asStateFlow()

    // k1字段的值
    private val _customInfoK1 = MutableStateFlow<String?>("0")
    /**
     * Starts as "0" until group data arrives; it is nullable because parse["k1"] emits null when
     * the parsed param1 has no k1 entry.
     */
    val customInfoK1 = _customInfoK1.asStateFlow()

    private val _showUrge = MutableStateFlow(false)
    val showUrge = _showUrge.asStateFlow()

    private val _showZKTTips = MutableStateFlow(false)
    val showZKTTips = _showZKTTips.asStateFlow()

    /**
     * Replaced first by the chat name in init and then by the conversation's showName.
     */
    private val _title = MutableStateFlow("12月08日 undefined东京包车")
    val title = _title.asStateFlow()

    /**
     * Holds the chat name unless showTitleOrderNo accepts the group category, in which case it is
     * replaced by the order number.
     */
    private val _subTitle = MutableStateFlow("12月08日 undefined东京包车")
    val subTitle = _subTitle.asStateFlow()

    // 是否新客
    private val _userTagNew = MutableStateFlow(false)
    /**
     * The five tag flags are only ever set to true here, never reset, so they stay true for the
     * life of the model.
     */
    val userTagNew = _userTagNew.asStateFlow()

    // 是否老客
    private val _userTagOld = MutableStateFlow(false)
    val userTagOld = _userTagOld.asStateFlow()

    // 是否抢单客
    private val _peerTagRush = MutableStateFlow(false)
    val peerTagRush = _peerTagRush.asStateFlow()

    // 是否散客
    private val _peerTagSanke = MutableStateFlow(false)
    val peerTagSanke = _peerTagSanke.asStateFlow()

    // 是否旅行社
    private val _peerTagLvxingshe = MutableStateFlow(false)
    val peerTagLvxingshe = _peerTagLvxingshe.asStateFlow()

    private val _studioQuoteTitle = MutableStateFlow("")
    val studioQuoteTitle = _studioQuoteTitle.asStateFlow()

    private val _studioQuoteSubTitle = MutableStateFlow("")
    val studioQuoteSubTitle = _studioQuoteSubTitle.asStateFlow()

    private val _studioQuoteSubTitle2 = MutableStateFlow("")
    val studioQuoteSubTitle2 = _studioQuoteSubTitle2.asStateFlow()

    private val _studioQuotePrice = MutableStateFlow("")
    val studioQuotePrice = _studioQuotePrice.asStateFlow()

    fun init(bundle: Bundle?) {
        // A null bundle or a missing key gives a null chatInfo; a stored value of another type
        // makes the cast throw.
        chatInfo = bundle?.getSerializable(CHAT_TITLE_PARAMS_INFO) as ChatInfo?
        viewModelScope.launch {
            // The name is emitted before the id check, so a chat without an id still gets a title
            // and subtitle.
            _title.emit(chatInfo?.chatName.toString())
            _subTitle.emit(chatInfo?.chatName.toString())
            if (chatInfo == null || chatInfo?.id == null) {
                return@launch
            }

            // 监听群增量数据的修改，主要用于获取k1字段的实时修改
            groupListener?.let { V2TIMManager.getInstance().removeGroupListener(it) }
            V2TIMManager.getInstance()
                .addGroupListener(object : V2TIMGroupListener() {
                    override fun onGroupInfoChanged(
                        groupID: String?,
                        changeInfos: MutableList<V2TIMGroupChangeInfo>?
                    ) {
                        if (groupID == chatInfo?.id) {
                            if (!changeInfos.isNullOrEmpty()) {
                                // Only the first type-6 entry is checked for the key "param1". If
                                // the list holds [type 6 "x", type 6 "param1"], the change is
                                // ignored.
                                val param1List = changeInfos.filter { item -> item?.type == 6 }
                                if (param1List.firstOrNull()?.key == "param1") {

                                    val param1Value = param1List[0]?.value ?: ""

                                    val parse = chatGroupCustomParse(param1Value)
                                    // The SDK callback is not a coroutine, so the emit is launched
                                    // in viewModelScope.
                                    viewModelScope.launch {
                                        _customInfoK1.emit(parse["k1"])
                                    }
                                }
                            }
                        }
                    }

                }.also { groupListener = it })
            // 查询群聊自定义信息
            CclxGroupHelper.getGroupCustomInfo(chatInfo!!.id) {
                // A null map skips all parsing, so the category flags and k1 keep their current
                // values.
                it?.let {
                    // 只有这些种类的群才需要解析下方字段
                    if (it.contains("groupCategory")) {
                        val groupCategory = it["groupCategory"] ?: ""
                        // 知客通群：先显示，再根据订单号查询报价单信息

                        if (CclxGroupHelper.showZhiketong(groupCategory)) {
                            viewModelScope.launch {
                                _isZhiketong.emit(true)
                            }

                            // orderNo is passed as the quote's deliverInfoNo. A missing key means
                            // no request, and a present but null value sends "".
                            if (it.contains("orderNo")) {
                                val orderNo = it["orderNo"] ?: ""
                                getStudioQuotelnfoByDetail(orderNo)
                            }
                        }

                        // 是否显示催服务提醒
                        if (CclxGroupHelper.showUrgeServer(groupCategory)) {
                            viewModelScope.launch {
                                _showUrge.emit(true)
                            }
                        }

                        // 是否在副标题显示订单号
                        if (CclxGroupHelper.showTitleOrderNo(groupCategory)) {
                            if (it.contains("orderNo")) {
                                viewModelScope.launch {
                                    _subTitle.emit(it["orderNo"] ?: "")
                                }
                            }
                        }
                    }

                    // 群自定义信息中的param1字段
                    if (it.contains("param1")) {
                        // This gives the starting k1 value; the listener above covers later
                        // changes, using the same parser.
                        val param1 = it["param1"] ?: ""
                        val parse = chatGroupCustomParse(param1)
                        viewModelScope.launch {
                            _customInfoK1.emit(parse["k1"])
                        }
                    }
                }
            }

            // The conversation id is the group id with a "group_" prefix, so id "123" looks up
            // "group_123".
            V2TIMManager.getConversationManager().getConversation("group_${chatInfo!!.id}", object :
                V2TIMValueCallback<V2TIMConversation> {
                override fun onSuccess(v2TIMConversation: V2TIMConversation?) {
                    // The new and old tags form an else-if chain, so a markList holding both marks
                    // sets only userTagNew. The remaining three marks are checked independently.
                    if (v2TIMConversation?.markList != null && v2TIMConversation.markList.contains(
                            0x400000000000L
                        )
                    ) {
                        viewModelScope.launch {
                            _userTagNew.emit(true)
                        }
                    } else if (v2TIMConversation?.markList != null && v2TIMConversation.markList.contains(
                            0x800000000000L
                        )
                    ) {
                        viewModelScope.launch {
                            _userTagOld.emit(true)
                        }
                    }
                    if (v2TIMConversation?.markList != null && v2TIMConversation.markList.contains(
                            0x1000000000000L
                        )
                    ) {
                        viewModelScope.launch {
                            _peerTagSanke.emit(true)
                        }
                    }
                    if (v2TIMConversation?.markList != null && v2TIMConversation.markList.contains(
                            0x2000000000000L
                        )
                    ) {
                        viewModelScope.launch {
                            _peerTagLvxingshe.emit(true)
                        }
                    }
                    if (v2TIMConversation?.markList != null && v2TIMConversation.markList.contains(
                            0x4000000000000L
                        )
                    ) {
                        viewModelScope.launch {
                            _peerTagRush.emit(true)
                        }
                    }

                    viewModelScope.launch {
                        // A null conversation makes the title an empty string instead of leaving
                        // the chat name.
                        _title.emit(v2TIMConversation?.showName ?: "")
                    }

                }

                override fun onError(code: Int, desc: String?) {
                    // On failure, the tags and the title keep their earlier values.
                    HLog.e("查询会话详细信息失败，${code}, $desc")
                }

            })
        }
    }

    /**
     * Fetches the quote by number on the IO dispatcher, converts it into quoteInfoBean and maps
     * its fields into the four display strings.
     */
    fun getStudioQuotelnfoByDetail(deliverInfoNo: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val quoteInfoResp = Net.of(HImApi::class.java).getStudioQuotelnfoByDetail(deliverInfoNo)
                quoteInfoBean = quoteInfoResp.convert()
                // Without serviceProviderInfo, the display flows keep their previous values.
                if (quoteInfoBean?.serviceProviderInfo == null) {
                    return@launch
                }
                _studioQuoteTitle.emit(quoteInfoBean?.tripName.toString())
                _studioQuoteSubTitle.emit(quoteInfoBean?.serviceProviderInfo?.serviceProviderName.toString())
                // The brand and licence number are joined with a single space.
                _studioQuoteSubTitle2.emit("${quoteInfoBean?.serviceCarInfo?.carBrandName} ${quoteInfoBean?.serviceCarInfo?.carLicenceNo}")
                // A null priceQuote shows as "¥0"; otherwise the value is divided by 100 before
                // the ¥ prefix.
                _studioQuotePrice.emit("¥${(quoteInfoBean?.priceQuote ?: 0) / 100}")
            } catch (e: Exception) {
                // Any failure in the request or in convert() is logged, and every flow stays
                // unchanged.
                HLog.e("报价群查询报价单信息失败", e)
            }
        }
    }

    /**
     * This is the only writer of showZKTTips; the caller decides when the tips show.
     */
    fun setZKTTips(isShow: Boolean) {
        viewModelScope.launch {
            _showZKTTips.emit(isShow)
        }
    }

    override fun onCleared() {
        // Unregistering here stops the SDK from delivering group events to a model whose scope is
        // cancelled.
        groupListener?.let { V2TIMManager.getInstance().removeGroupListener(it) }
        groupListener = null
        super.onCleared()
    }

}
