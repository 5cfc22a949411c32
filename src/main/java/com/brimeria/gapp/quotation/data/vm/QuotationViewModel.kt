/*
 * Backs a quotation screen. init reads an order from a Bundle and starts five background requests.
 * The requests fill LiveData fields with stock, skill tags, order detail, common phrases and
 * assistant info. The user's price, provider, car, tags and voice text sit in Compose state, and
 * agreeQuoted checks them and submits them. init must run first, because most of the requests and
 * every price helper read orderBean.value, and a request returns early when it is null.
 */
package com.brimeria.gapp.quotation.data.vm

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brimeria.gapp.quotation.data.api.ApiOrder
import com.brimeria.gapp.quotation.data.api.request.RequestAgreeQuoted
import com.brimeria.gapp.quotation.data.api.request.RequestAgreeQuotedServiceInfo
import com.brimeria.gapp.quotation.data.api.request.RequestAgreeQuotedServiceInfoBean
import com.brimeria.gapp.quotation.data.api.request.RequestGappOrderDetail
import com.brimeria.gapp.quotation.data.api.request.RequestServiceAssistant
import com.brimeria.gapp.quotation.data.bean.ExceedType
import com.brimeria.gapp.quotation.data.bean.GappOrderDetailBean
import com.brimeria.gapp.quotation.data.bean.ImAssistantBean
import com.brimeria.gapp.quotation.data.bean.OrderAgreeResultBean
import com.brimeria.gapp.quotation.data.bean.OrderBean
import com.brimeria.gapp.quotation.data.bean.OrderExtraRequireData
import com.brimeria.gapp.quotation.data.bean.ProviderAllTagInfoBean
import com.brimeria.gapp.quotation.data.bean.ProviderSkillTagsBean
import com.brimeria.gapp.quotation.data.bean.StudioCommonCharacterBean
import com.brimeria.gapp.quotation.data.bean.StudioStockInfo4Car
import com.brimeria.gapp.quotation.data.bean.StudioStockInfo4Provider
import com.brimeria.gapp.quotation.data.bean.StudioStockInfoBean
import com.brimeria.gapp.quotation.data.configUser
import com.cyverix.devkit.base.HViewModel
import com.cyverix.devkit.net.Net
import com.drasavan.guide.util.GsonUtil
import com.cyverix.devkit.utils.HLog
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuotationViewModel: HViewModel() {

    /**
     * Set only by init from the JSON extra. customerPrice and purchaseNo are read from it later.
     */
    val orderBean = MutableLiveData<OrderBean>()

    val studioStockInfo = MutableLiveData<StudioStockInfoBean>()
    val providerAllTagInfoBean = MutableLiveData<ProviderAllTagInfoBean>()
    val gappOrderDetailBean = MutableLiveData<GappOrderDetailBean>()
    val studioCommonCharacterBean = MutableLiveData<List<StudioCommonCharacterBean>>()
    val orderAgreeResultBean = MutableLiveData<OrderAgreeResultBean>()
    val imAssistantBean = MutableLiveData<ImAssistantBean>()

    val customTxt = mutableStateOf<String?>(null)
    /**
     * Starts out holding one null entry until parseTagAndServer replaces its contents with the
     * PRESET service names.
     */
    val customTags = mutableStateListOf<String?>(null)
    /**
     * Receives the first missing-field prompt from checkForm or an exception message from
     * agreeQuoted.
     */
    val exceptionTips = mutableStateOf<String?>(null)
    var showError = mutableStateOf<String?>(null)


    /**
     * Stays null until inputChangePrice runs while the order has a customerPrice.
     */
    var exceedPriceType = mutableStateOf<ExceedType?>(null)

    /**
     * Does nothing when the "key_from_data" string is absent. Otherwise orderBean is set before
     * any coroutine launches, so the fetches can see it. The five fetches then run concurrently
     * with no set order between them.
     */
    fun init(extra: Bundle?){
        var json = extra?.getString("key_from_data")
        if (json!=null){
            orderBean.value = GsonUtil.getInstance().fromJson(json, OrderBean::class.java as Type)
            queryStudioStockInfo()
            queryProviderAllTagInfo()
            getGappOrderDetail()
            queryStudioCommonCharacters() //工作室的常用沟通话术
            providerInitiateServiceAssistant()
        }
    }


    /**
     * A sliding window of six bar heights that only plusVoiceToWave rewrites.
     */
    val voiceWaveData = mutableStateListOf(1,1,1,1,1,1)
    /**
     * Raw price text in yuan. inputChangePrice and agreeQuoted multiply it by 100 to get fen.
     */
    val formPrice = mutableStateOf<String?>(null)

    val selectedProvider = mutableStateOf<StudioStockInfo4Provider?>(null)
    val selectedCar = mutableStateOf<StudioStockInfo4Car?>(null)

    val selectedTags = mutableStateListOf<ProviderSkillTagsBean>()

    val voiceTxt = mutableStateOf<TextFieldValue>(TextFieldValue(""))

    /**
     * Timestamp of the last wave update, used to limit updates to one per 100 ms.
     */
    var voiceRmsLimit = System.currentTimeMillis()
    val maxTxtLength = 140



    /**
     * Toggles membership, so tapping the same tag twice leaves it unselected. Matching relies on
     * ProviderSkillTagsBean equality.
     */
    fun clickGuideTag(bean: ProviderSkillTagsBean){
        if (selectedTags.contains(bean)){
            selectedTags.remove(bean)
        }else{
            selectedTags.add(bean)
        }
    }

    /**
     * customerPrice is stored in fen and shown here divided by 100. Returns an empty string when
     * the order has no customer price.
     */
    fun showDefaultPrice(): String{
        orderBean.value?.customerPrice?.let {
            return  (orderBean.value?.customerPrice!! / 100).toString()
        }
        return ""
    }

    /**
     * Compares the typed yuan price, converted to fen, against customerPrice. For example, with
     * customerPrice 10000, input "105" gives 10500, which is within 110% (11000), so the result is
     * exceedPriceNormal. Input "111" gives 11100, which is exceedPriceHight.
     */
    fun inputChangePrice(inputPrice: String?){
        formPrice.value = inputPrice
        // 判断输入价格是否超出
        if (orderBean.value?.customerPrice != null){
            var customerPrice =  orderBean.value?.customerPrice?.toDouble()?: 0.0
            var myInputPrice = 0.0
            try {
                // 元=》分
                myInputPrice = (inputPrice?:"0.0").toDouble() * 100
            } catch (e: Exception){

            }
            if (myInputPrice <= customerPrice){
                exceedPriceType.value = ExceedType.exceedNot
            } else if (myInputPrice <= customerPrice * 1.1){
                exceedPriceType.value = ExceedType.exceedPriceNormal
            } else {
                exceedPriceType.value = ExceedType.exceedPriceHight
            }
        }

    }

    /**
     * Queries stock using "0", the order's purchaseNo and the order's own studioId, with empty
     * strings standing in for missing values. A null result leaves studioStockInfo unchanged, and
     * errors go to toastShow.
     */
    private fun queryStudioStockInfo(){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // 获取房车库存信息
                val orderBean = orderBean.value ?: return@launch
                val serverFuture = Net.of(ApiOrder::class.java)
                    .queryStudioStockInfo("0",orderBean.purchaseNo?:"", this@QuotationViewModel.orderBean.value?.studioId?:"")
                val result = serverFuture.parse()
                result?: return@launch
                studioStockInfo.postValue(result)
            } catch (e: Exception){
                toastShow.postValue(e.message)
            }
        }
    }

    /**
     * Queries skill tags for the configured provider and passes an empty id when configUser is
     * null.
     */
    private fun queryProviderAllTagInfo(){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // 获取服务技能标签信息
                val serverFuture = Net.of(ApiOrder::class.java).queryProviderAllTagInfo(configUser?.providerId ?: "")
                val result = serverFuture.parse()
                result?: return@launch
                providerAllTagInfoBean.postValue(result)
            } catch (e: Exception){
                toastShow.postValue(e.message)
            }
        }
    }

    /**
     * Builds the detail request from configUser's provider and studio ids plus the order's
     * purchaseNo. It posts the result, then splits its extra requirements into custom text and
     * preset tags.
     */
    private fun getGappOrderDetail(){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val orderBean = orderBean.value ?: return@launch
                // 获取询价单详情信息
                val serverFuture = Net.of(ApiOrder::class.java).getGappOrderDetail(
                    RequestGappOrderDetail(configUser?.providerId?:"",
                        orderBean.purchaseNo?:"",
                        configUser?.studioId?:""))
                val result = serverFuture.parse()
                result?: return@launch
                gappOrderDetailBean.postValue(result)
                parseTagAndServer(result.orderExtraRequireDataList)
            } catch (e: Exception){
                withContext(Dispatchers.Main){
                    toastShow.postValue(e.message)
                }
            }
        }
    }

    /**
     * Example: CUSTOM "x", PRESET "A", PRESET "B" gives customTxt "x" and customTags [A, B]. With
     * several CUSTOM entries the last one wins, and other reqType values are ignored. A null list
     * empties customTags but keeps customTxt.
     */
    private fun parseTagAndServer(orderExtraRequireDataList: List<OrderExtraRequireData>?){
        var presetTags: MutableList<String?> = mutableListOf()
        orderExtraRequireDataList?.forEach {
            if (it.reqType == "CUSTOM"){
                customTxt.value = it.customText
            }else if (it.reqType == "PRESET"){
                presetTags.add(it.serviceName)
            }
        }
        // Clears the list in place and refills it, so observers of the same SnapshotStateList see
        // the new contents.
        customTags.removeRange(0, customTags.size)
        customTags.addAll(presetTags)
    }

    /**
     * Loads the studio's common phrases for the configured studioId.
     */
    private fun queryStudioCommonCharacters(){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val serverFuture = Net.of(ApiOrder::class.java).queryStudioCommonCharacters(configUser?.studioId?:"")
                val result = serverFuture.parse()
                result?: return@launch
                studioCommonCharacterBean.postValue(result)
            } catch (e: Exception){
                toastShow.postValue(e.message)
            }
        }
    }


    /**
     *  agreeQuoted
     */
    fun agreeQuoted() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Validation runs first, so nothing is sent while the price, provider or car is
                // missing.
                if (!checkForm())return@launch

                val request = RequestAgreeQuoted()
                request.deliverInfoNo = orderBean.value?.deliverInfoNo
                request.purchaseNo = orderBean.value?.purchaseNo
                request.serviceProviderId = selectedProvider.value?.providerId
                request.serviceProviderName = selectedProvider.value?.providerName
                request.serviceProviderNo = selectedProvider.value?.providerNo
                // 从选择库存车获取
                request.studioCarId = selectedCar.value?.id
                // Joins brand, licence number and vehicle type with hyphens, for example "X-Y-Z".
                request.studioCarBrandTypeModelName =
                    selectedCar.value?.carBrandName+"-" +
                            selectedCar.value?.carLicenceNo+"-" +
                            selectedCar.value?.vehicleTypeName

                request.studioId = configUser?.studioId
                request.opId = configUser?.providerId
                request.opName = configUser?.providerName
                // The price text must be a whole number. "150" gives agreePrice 15000 fen and
                // agreePriceTemp 150. Text such as "150.5" makes toInt throw, and the catch below
                // puts the message in exceptionTips.
                request.agreePrice = formPrice.value?.toInt()?.times(100) ?: 0
                request.agreePriceTemp = formPrice.value?.toInt()
                // 话术
                request.contactContent = voiceTxt.value.text
                // 服务技能
                request.serviceInfo = RequestAgreeQuotedServiceInfo().apply {
                    extraServices = getCanFuwuTag()
                }

                // The request is only sent once init has set an order.
                var orderBean = orderBean.value ?: return@launch
                val serverFuture = Net.of(ApiOrder::class.java).agreeQuoted(request)

                val result = serverFuture.convert()
                result?: return@launch
                orderAgreeResultBean.postValue(result)
            } catch (e: Exception){
                exceptionTips.value = e.message
            }
        }
    }

    /**
     * Checks in order price, provider, then car. It stops at the first gap and leaves a prompt for
     * that field in exceptionTips.
     */
    private fun checkForm(): Boolean{
        if (formPrice.value.isNullOrEmpty()){
            exceptionTips.value = "请输入接单价格"
            return false
        }
        if (selectedProvider.value ==null){
            exceptionTips.value = "请选择服务向导"
            return false
        }
        if (selectedCar.value==null){
            exceptionTips.value = "请选择服务车辆"
            return false
        }
        return true
    }

    /**
     * Maps the selected tags in selection order to request beans: tagId as text becomes the code,
     * tagName the name and tagTypeKey the type. Returns an empty list when nothing is selected.
     */
    fun getCanFuwuTag(): MutableList<RequestAgreeQuotedServiceInfoBean> {
        var serviceInfos: MutableList<RequestAgreeQuotedServiceInfoBean> = mutableListOf()
        selectedTags.forEach {
            var one = RequestAgreeQuotedServiceInfoBean()
            one.serviceCode = it.tagId.toString()
            one.serviceName = it.tagName
            one.serviceType = it.tagTypeKey
            serviceInfos.add(one)
        }
        return serviceInfos
    }

    /**
     *  providerInitiateServiceAssistant
     */
    fun providerInitiateServiceAssistant() {
        // Returns without a request when no order is loaded, although only providerId is sent.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                var orderBean = orderBean.value ?: return@launch

                val serverFuture = Net.of(ApiOrder::class.java).providerInitiateServiceAssistant(
                    RequestServiceAssistant(configUser?.providerId?:"")
                )

                val result = serverFuture.parse() ?: return@launch
                // Switches to Main because LiveData.setValue must run on the main thread, unlike
                // postValue used elsewhere.
                withContext(Dispatchers.Main){
                    imAssistantBean.value = result
                }
            } catch (e: Exception){
                toastShow.postValue(e.message)
            }
        }
    }


    /**
     * Maps an RMS level in dB to a bar height by adding 160, so -40 dB becomes 120. Updates are
     * dropped unless more than 100 ms have passed since the last one.
     */
    fun plusVoiceToWave(rmsdB: Float){
        viewModelScope.launch(Dispatchers.Main) {
            try {
                val newTime = System.currentTimeMillis()
                if (newTime-voiceRmsLimit >100){
                    voiceRmsLimit = newTime
                    // Appending one value and dropping the first keeps the window at six entries.
                    // The old values shift left by one.
                    var window = voiceWaveData.toMutableList()
                    window.add((160 + rmsdB).toInt())
                    window.removeFirstOrNull()
                    voiceWaveData.clear()
                    voiceWaveData.addAll(window)
                }
            } catch (e: Exception){
               HLog.e("语音识别能量更新失败", e)
            }
        }
    }

    /**
     * Numbers each value in map iteration order and ignores the keys, for example "1.a\n2.b".
     * Gives an empty string for a null or empty map.
     */
    fun getRealReason(stockFailedReason: Map<String,String?>?): String{
        var res = ""
        var index = 1
        stockFailedReason?.forEach {
            if (res.isNotEmpty()){
                res+="\n"
            }
            res += "$index.${it.value}"
            index++
        }
        return res
    }


}
