package com.cyverix.devkit.base

import androidx.appcompat.app.AppCompatActivity

/**
 * Root of the kit's screens; Compose screens call setContent on it directly.
 */
open class HActivityParent : AppCompatActivity()
