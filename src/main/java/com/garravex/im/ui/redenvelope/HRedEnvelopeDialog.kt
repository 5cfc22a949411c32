package com.garravex.im.ui.redenvelope

/**
 * Bundle key for the red envelope bean, read by HRedEnvelopeViewModel.init with getSerializable.
 */
const val KEY_FROM_DATA = "params_data"
