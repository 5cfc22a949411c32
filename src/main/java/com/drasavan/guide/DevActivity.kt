package com.drasavan.guide

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alibaba.fastjson.JSONObject
import com.garravex.im.HIM
import com.drasavan.guide.data.UserLocal
import com.drasavan.guide.mpaas.HBCNebulaHelper
import com.drasavan.guide.util.HLiveKitHelper
import com.drasavan.guide.util.PlayHelper
import com.drasavan.guide.util.QMUIStatusBarHelper
import com.cyverix.devkit.base.HActivityParent
import com.cyverix.devkit.ui.theme.HTheme
import com.cyverix.devkit.utils.EventReminderHelper
import com.cyverix.devkit.utils.HToast
import com.drasavan.guide.ComposableSingletonsDevActivityKt as Parts

/**
 * 开发调试页：调试按钮（debug 包）与页面 action start_debug 打开
 */
class DevActivity : HActivityParent() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            HTheme {
                DevScreen()
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun DevScreen() {
        var roomId by remember { mutableStateOf("") }
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    title = Parts.`lambda-1`,
                    navigationIcon = { IconButton(onClick = { finish() }, content = Parts.`lambda-2`) }
                )
            }
        ) { innerPadding ->
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button(onClick = { QMUIStatusBarHelper.setStatusBarLightMode(this@DevActivity) }, content = Parts.`lambda-3`)
                    Button(onClick = { QMUIStatusBarHelper.setStatusBarDarkMode(this@DevActivity) }, content = Parts.`lambda-4`)
                }
                // 直播：开播、直播列表、进自己的直播间
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button(onClick = { HLiveKitHelper.liveStart(this@DevActivity, JSONObject()) }, content = Parts.`lambda-5`)
                    Button(onClick = { HLiveKitHelper.liveList(this@DevActivity, JSONObject()) }, content = Parts.`lambda-7`)
                    Button(onClick = { liveJoin(UserLocal.user?.imId) }, content = Parts.`lambda-9`)
                }
                OutlinedTextField(
                    value = roomId,
                    onValueChange = { roomId = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = Parts.`lambda-11`,
                    singleLine = true
                )
                Button(onClick = { liveJoin(roomId) }, content = Parts.`lambda-13`)
                Button(onClick = {
                    // 打开 WebView 远程调试（chrome://inspect）
                    WebView.setWebContentsDebuggingEnabled(true)
                    HToast.show("已开启WebView调试")
                }, content = Parts.`lambda-15`)
                Button(onClick = { HBCNebulaHelper.startApp("10000013") }, content = Parts.`lambda-17`)
                Button(onClick = { HBCNebulaHelper.startUrl("10000005", "/index.html") }, content = Parts.`lambda-19`)
                Button(onClick = {
                    startActivity(Intent(this@DevActivity, ChooseImageActivity::class.java))
                }, content = Parts.`lambda-21`)
                Button(onClick = { HBCNebulaHelper.startApp("10000007") }, content = Parts.`lambda-23`)
                Button(onClick = { PlayHelper.playMusic("push") }, content = Parts.`lambda-25`)
                // 打开输入框里的群会话
                Button(onClick = {
                    if (!HIM.openChat(this@DevActivity, true, roomId)) HToast.show("打开会话失败")
                }, content = Parts.`lambda-27`)
                Button(onClick = {
                    HIM.setOnUnreadMessageCountListener { HToast.show("未读数：$it") }
                }, content = Parts.`lambda-29`)
                Button(onClick = { calendar("add") }, content = Parts.`lambda-31`)
                Button(onClick = { calendar("delete") }, content = Parts.`lambda-33`)
                Button(onClick = { calendar("query") }, content = Parts.`lambda-35`)
            }
        }
    }

    private fun liveJoin(roomId: String?) {
        val result = HLiveKitHelper.liveJoin(this, JSONObject().apply { put("roomId", roomId) })
        if (result.getString("code") != "1") HToast.show(result.getString("message"))
    }

    /**
     * 日历提醒：与页面 action cclx_calendar_event 同一入口，一小时后的一条测试日程
     */
    private fun calendar(action: String) {
        val start = System.currentTimeMillis() + 60 * 60 * 1000
        val params = JSONObject().apply {
            put("action", action)
            put("title", "测试日程")
            put("startTime", start)
            put("endTime", start + 30 * 60 * 1000)
        }
        HToast.show(EventReminderHelper.handleCalendar(this, params).toString())
    }
}
