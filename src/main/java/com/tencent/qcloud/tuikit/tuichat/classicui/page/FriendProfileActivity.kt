/*
 * Shows a friend-profile screen whose whole content is a fragment built by
 * HChatListener.hbcFriendProfileFragment. onCreate reads the "userId" and "chatId" intent extras
 * before initHbcProfile, because the factory receives them. If no factory is set, the container
 * stays empty.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity
import com.tencent.qcloud.tuikit.tuichat.R
import com.tencent.qcloud.tuikit.tuichat.classicui.HChatListener

class FriendProfileActivity : BaseLightActivity() {
    private var chatID: String? = null
    private var userID: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.contact_friend_profile_activity)
        // Edge-to-edge lets content draw under the status bar, so only the top padding is set, to
        // the status bar height; the sides and bottom stay at zero.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.hbc_contact_friend_profile_parent)) { v, insets ->
            val statusBarInset = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            v.setPadding(0, statusBarInset.top, 0, 0)
            insets
        }
        intent.apply {
            chatID = getStringExtra("chatId")
            userID = getStringExtra("userId")
        }
        initHbcProfile()
    }

    private fun initHbcProfile() {
        // A null factory skips the transaction entirely.
        HChatListener.hbcFriendProfileFragment?.invoke(userID, chatID)?.let {
            supportFragmentManager.beginTransaction().replace(R.id.hbc_contact_friend_profile_parent, it).commit()
        }
    }
}
