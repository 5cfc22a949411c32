package com.garravex.im.ui.chattitle

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.garravex.im.R

/** The title bar's back arrow. */
@Composable
fun IconBack() {
    Image(painterResource(id = R.drawable.h_default_titlebar_back), contentDescription = null)
}
