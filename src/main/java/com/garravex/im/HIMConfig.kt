/*
 * Defines string key constants tied to unread message counts.
 */
package com.garravex.im

//未读消息数对应的相关key
const val KEY_HBC_UNREAD_MSG_AND_IM = "key_hbc_unread_msg_and_im"
const val KEY_HBC_UNREAD_MSG_AND_ZKT = "key_hbc_unread_msg_and_zkt"
