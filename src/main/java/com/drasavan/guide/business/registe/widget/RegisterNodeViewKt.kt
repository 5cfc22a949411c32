/*
 * Shared defaults for RegisterNodeView: sizes are dp or sp values that are converted where they
 * are used.
 */
@file:JvmName("RegisterNodeViewKt")

package com.drasavan.guide.business.registe.widget

const val DEFAULT_TEXT_SIZE = 16.0f
const val DEFAULT_NODE_TEXT_SIZE = 14.0f
const val DEFAULT_RADIUS_SIZE = 12.0f
const val DEFAULT_MARGIN_TOP = 6.0f
const val DEFAULT_TEXT_COLOR = 0xff121212.toInt()
