package com.garravex.im.ui.theme

import androidx.compose.material3.Typography

// The chat pages' text styles: Material's defaults.
val Typography = Typography()
