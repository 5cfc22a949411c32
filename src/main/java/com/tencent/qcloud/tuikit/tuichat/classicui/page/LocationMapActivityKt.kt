/*
 * Request code linking the location permission request to its result callback.
 */
@file:JvmName("LocationMapActivityKt")

package com.tencent.qcloud.tuikit.tuichat.classicui.page

const val PERMISSIONS_REQUEST_LOCATION = 0
