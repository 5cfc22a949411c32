package com.cyverix.devkit.base

import androidx.fragment.app.Fragment

/**
 * Fragment base of the kit.
 */
abstract class HFragment : Fragment()
