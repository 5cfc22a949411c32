/*
 * Immutable pair of a user id and its token.
 */
package com.drasavan.guide.data.bean

data class UserInfoBean(val userId:String,val userToken:String)
