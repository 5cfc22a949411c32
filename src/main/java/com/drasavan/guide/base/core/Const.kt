/*
 * Holds two integer flags in a companion object: HIDE is 0 and SHOW is 1.
 */
package com.drasavan.guide.base.core

class Const {
    companion object {
        val HIDE = 0
        val SHOW = 1
    }

}
