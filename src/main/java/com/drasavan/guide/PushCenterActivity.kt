package com.drasavan.guide

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.drasavan.guide.data.bean.PushMessage
import com.drasavan.guide.push.PushDispatcher

/**
 * 点击推送通知后打开：按推送的 action（路由协议）跳转，然后关闭自己
 */
class PushCenterActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val message = intent.getSerializableExtra(PushDispatcher.KEY_PUSH_CONTENT) as? PushMessage
        PushDispatcher.gotoRouterPages(this, message?.action)
        finish()
    }
}
