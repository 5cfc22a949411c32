/*
 * Names the preferences file behind the shared CclxSharedPreferences instance.
 */
@file:JvmName("CclxSharedPreferencesKt")

package com.drasavan.guide.base.utils

const val SHAR_RES_FILE: String = "share_res_file"
