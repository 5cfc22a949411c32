package com.garravex.im.ui.urge

/**
 * Bundle key from which init reads the serialized ChatInfo.
 */
const val KEY_FROM_DATA = "params_data"
