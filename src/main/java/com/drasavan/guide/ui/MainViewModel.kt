package com.drasavan.guide.ui

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.drasavan.guide.R
import com.drasavan.guide.data.bean.BottomTabBean
import com.drasavan.guide.data.repository.IMRepository
import com.cyverix.devkit.base.HViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MainViewModel : HViewModel() {
    /** 当前界面的id */
    var currentAppId: String? = ""
    val currentTabIndex = MutableLiveData<Int>()

    fun init(bundle: Bundle?) {
        // A missing bundle or a missing "tab" key both give index 0, the first tab; a push's link gives it as text.
        val tab = bundle?.get("tab")?.toString()?.toIntOrNull() ?: 0
        currentTabIndex.postValue(tab)
    }

    /**
     * List order is the tab order on screen. Only the first entry starts selected, and only the
     * publish entry carries a lottie file.
     */
    val tabData: MutableList<BottomTabBean> get() {
        val list = mutableListOf<BottomTabBean>()
        list.add(
            BottomTabBean(
                "工作台",
                R.drawable.bottom_tab_shop,
                "10000005",
                true,
                R.id.tab_studio
            )
        )

        list.add(
            BottomTabBean(
                "消息",
                R.drawable.bottom_tab_message,
                "10000009",
                false,
                R.id.tab_message
            )
        )

        list.add(
            BottomTabBean(
                "发布",
                R.drawable.bottom_tab_work,
                "10000010",
                false,
                R.id.tab_publish,
                lottieFile = "tab/lottie_tabtar_publish.json"
            )
        )

        list.add(
            BottomTabBean(
                "社区",
                R.drawable.bottom_tab_bbs,
                "10000013",
                false,
                R.id.tab_room
            )
        )

        list.add(
            BottomTabBean(
                "我的",
                R.drawable.bottom_tab_my,
                "10000007",
                false,
                R.id.tab_profile
            )
        )
        return list
    }

    fun imAccountInfo() {
        IMRepository().netImAccount()
    }

    /**
     * Emits exactly one value. A null result or a thrown exception from the request both become
     * false, so collectors always get a Boolean.
     */
    fun queryCreateFlag(): Flow<Boolean> {
        return flow {
            emit(
                try {
                    IMRepository().netCreateGroupFlag() ?: false
                } catch (e: java.lang.Exception) {
                    false
                }
            )
        }
    }
}
