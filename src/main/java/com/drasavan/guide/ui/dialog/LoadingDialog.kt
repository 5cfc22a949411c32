/*
 * Shows a modal dialog whose image rotates while it is on screen: show starts a new endless
 * rotation animator and dismiss cancels and drops it before the dialog closes.
 */
package com.drasavan.guide.ui.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.widget.ImageView
import com.drasavan.guide.R

class LoadingDialog(context: Context) : Dialog(context, R.style.CustomProgressDialog) {

    private val imgIv: ImageView

    private var rotationAnimator: ObjectAnimator? = null

    init {
        setContentView(R.layout.loading_dialog)
        imgIv = findViewById(R.id.imgIv) as ImageView
    }

    private fun initAnim() {
        val rotationAnim = ObjectAnimator.ofFloat(imgIv, "rotation", 0f, 359f)
        rotationAnim.repeatCount = ValueAnimator.INFINITE
        // Reverse mode swings the image from 0 to 359 degrees over 2000 ms and then back, instead
        // of jumping to 0 at the start of each cycle.
        rotationAnim.repeatMode = ValueAnimator.REVERSE
        rotationAnim.duration = 2000
        rotationAnim.start()
        rotationAnimator = rotationAnim
    }

    override fun show() {
        super.show()
        initAnim()
    }

    override fun dismiss() {
        rotationAnimator?.cancel()
        rotationAnimator = null
        super.dismiss()
    }
}
