/*
 * Edits the signed-in member's notes for a group. The screen hands the intent extras to its view
 * model, then shows the group name from groupInfo in the input. Save submits the trimmed text, and
 * changeResult then either closes the page or shows the error.
 */
package com.garravex.im.ui.groupnotes

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.garravex.im.R
import com.cyverix.devkit.base.HActivityParent
import com.tencent.qcloud.tuicore.util.ToastUtil
import kotlinx.coroutines.launch

/** The member's notes of a group (extra params_key_group_profile): shown in place of the group's name, changed and saved. */
class HImGroupNotesActivity : HActivityParent() {
    private val viewModel: HImGroupNotesViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.h_im_activity_group_notes)
        val input = findViewById<EditText>(R.id.group_notes_input)
        findViewById<View>(R.id.group_notes_back).setOnClickListener { finish() }
        findViewById<View>(R.id.group_notes_save).setOnClickListener { viewModel.submitChangeGroupName(input.text.toString().trim()) }
        // The extras go to the view model before the flows are collected.
        viewModel.init(intent.extras)
        lifecycleScope.launch {
            viewModel.groupInfo.collect { input.setText(it?.groupName) }
        }
        lifecycleScope.launch {
            // A null result does nothing; success closes the page, and failure keeps it open with
            // the error message as a toast.
            viewModel.changeResult.collect { result ->
                result?.onSuccess { finish() }?.onFailure { ToastUtil.toastShortMessage(it.message) }
            }
        }
    }
}
