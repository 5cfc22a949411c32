/*
 * Holds fixed Composable lambdas for a developer debug screen: a title text, a back-arrow icon, a
 * text-field hint and the labels of many action buttons. Each lambda is kept in a val, so every
 * use shares one instance. Most take a RowScope receiver, which lets them fill slots that lay
 * their content out in a Row.
 */
package com.drasavan.guide

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

object ComposableSingletonsDevActivityKt {
    //region Composable lambdas
    internal val `lambda-1`: @Composable () -> Unit = { Text(text = "开发调试", fontSize = 16.sp) }

    /**
     * With a null contentDescription, accessibility services get no label for this arrow.
     */
    internal val `lambda-2`: @Composable () -> Unit =
        { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
    internal val `lambda-3`: @Composable RowScope.() -> Unit = { Text("状态栏浅色") }

    internal val `lambda-4`: @Composable RowScope.() -> Unit = { Text("状态栏深色") }
    internal val `lambda-5`: @Composable RowScope.() -> Unit = { Text("开启") }

    internal val `lambda-7`: @Composable RowScope.() -> Unit = { Text("打开") }

    internal val `lambda-9`: @Composable RowScope.() -> Unit = { Text("加入") }

    /**
     * Unlike the button labels around it, this hint has no RowScope receiver. That lets it fill a
     * plain content slot, such as a text field's placeholder.
     */
    internal val `lambda-11`: @Composable () -> Unit = { Text("输入直播间号码") }

    internal val `lambda-13`: @Composable RowScope.() -> Unit = { Text("加入直播间") }

    internal val `lambda-15`: @Composable RowScope.() -> Unit = { Text("调试") }

    internal val `lambda-17`: @Composable RowScope.() -> Unit = { Text("打开社区") }

    internal val `lambda-19`: @Composable RowScope.() -> Unit = { Text("H5调试") }

    internal val `lambda-21`: @Composable RowScope.() -> Unit = { Text("选择照片") }

    internal val `lambda-23`: @Composable RowScope.() -> Unit = { Text("跳转离线包") }

    internal val `lambda-25`: @Composable RowScope.() -> Unit = { Text("语音文件") }

    internal val `lambda-27`: @Composable RowScope.() -> Unit = { Text("IM会话") }

    internal val `lambda-29`: @Composable RowScope.() -> Unit = { Text("添加群未读数监听") }

    internal val `lambda-31`: @Composable RowScope.() -> Unit = { Text("添加日程") }

    internal val `lambda-33`: @Composable RowScope.() -> Unit = { Text("删除日程") }

    internal val `lambda-35`: @Composable RowScope.() -> Unit = { Text("查询日程") }
    //endregion
}
