/*
 * Callbacks from a picture view: choose a new image, or retry one local path.
 */
package com.drasavan.guide.business.registe.info

interface OnClickPictureListener {
    fun onPick()
    fun onRetry(localPath: String)
}
