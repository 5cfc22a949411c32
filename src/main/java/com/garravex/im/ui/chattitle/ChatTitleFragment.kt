package com.garravex.im.ui.chattitle

/**
 * @描述：标题
 */

const val CHAT_TITLE_PARAMS_INFO = "chat_title_params_info"
