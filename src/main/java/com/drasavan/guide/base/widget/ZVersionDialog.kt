/*
 * Dialog that cannot be cancelled and shows update progress. It inflates its layout in init and
 * keeps the progress bar and step label, and updateProgress writes a percentage to both.
 */
package com.drasavan.guide.base.widget

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import com.drasavan.guide.R
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation

class ZVersionDialog(context: Context, theme: Int) : Dialog(context, theme) {
    private val progresBar: ProgressBar
    private val step: TextView
    init {
        // With cancelling turned off, the back key and taps outside cannot close it, so the owner
        // must dismiss it.
        setCancelable(false)
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val  view: View  =if (inflater !is LayoutInflater){
            inflater.inflate(R.layout.z_version_update_layout, null)
        }else {
            XMLParseInstrumentation.inflate(inflater,R.layout.z_version_update_layout, null)
        }
        progresBar = view.findViewById(R.id.version_update_progress)
        step = view.findViewById(R.id.version_update_step)
        setContentView(view)
    }
    /**
     * The maximum is set to 100 on each call, so progress is read as a percent: 45 fills the bar
     * to 45 and shows 45%.
     */
    fun updateProgress(progress: Int) {
        progresBar.max = 100
        progresBar.progress = progress
        step.text = "$progress%"
    }
}
