package com.cyverix.devkit.base

/**
 * Screen without view model or binding, e.g. a host for a dialog fragment.
 */
open class HBaseActivity : HActivityParent()
