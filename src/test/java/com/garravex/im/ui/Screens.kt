package com.garravex.im.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.drasavan.guide.DeviceAndChat
import org.junit.Assert.assertNotNull
import org.robolectric.shadows.ShadowToast

/** Reading and tapping what a window shows: plain views and Compose (merged semantics) alike. */
object Screens {
    fun root(page: Activity): View = page.window.decorView

    /** The window of the dialog shown under tag. */
    fun dialog(page: FragmentActivity, tag: String): View {
        DeviceAndChat.await { page.supportFragmentManager.findFragmentByTag(tag) != null }
        val d = page.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        assertNotNull(d.dialog)
        return d.dialog!!.window!!.decorView
    }

    private fun nodes(v: View, out: MutableList<SemanticsNode> = mutableListOf()): List<SemanticsNode> {
        if (v is ViewRootForTest) {
            v.measureAndLayoutForTest() // Robolectric never draws, and Compose lays out changed content as it draws
            collect(v.semanticsOwner.rootSemanticsNode, out)
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) nodes(v.getChildAt(i), out)
        return out
    }

    private fun collect(node: SemanticsNode, out: MutableList<SemanticsNode>) {
        out += node
        node.children.forEach { collect(it, out) }
    }

    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } ?: ""

    private fun views(v: View, out: MutableList<TextView> = mutableListOf()): List<TextView> {
        if (v is TextView && v.isShown) out += v
        if (v is ViewGroup) for (i in 0 until v.childCount) views(v.getChildAt(i), out)
        return out
    }

    fun texts(root: View): List<String> =
        views(root).map { it.text.toString() }.filter { it.isNotEmpty() } + nodes(root).map { text(it) }.filter { it.isNotEmpty() }

    /** Waits (idling the main looper) until the window shows a text holding each part. */
    fun await(root: View, vararg parts: String) = try {
        DeviceAndChat.await { parts.all { p -> texts(root).any { it.contains(p) } } }
    } catch (e: AssertionError) {
        throw AssertionError("not shown: ${parts.toList()} in ${texts(root)}")
    }

    /** Whether some Compose node of the window scrolls. */
    fun scrolls(root: View): Boolean = nodes(root).any { it.config.contains(SemanticsActions.ScrollBy) }

    /** The texts of the selected tabs. */
    fun selected(root: View): List<String> = nodes(root).filter { it.config.getOrNull(SemanticsProperties.Selected) == true }.map { text(it) }

    /** HToast's text (shown in the toast's own view). */
    fun lastToast(): String? = (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()

    /** Taps the index-th clickable thing whose text is label (a plain view or a Compose node). */
    fun tap(root: View, label: String, index: Int = 0) {
        val hits = views(root).filter { it.text.toString() == label && it.hasOnClickListeners() }.map { { it.performClick(); Unit } } +
            nodes(root).filter { text(it).contains(label) && it.config.contains(SemanticsActions.OnClick) }
                .map { { it.config[SemanticsActions.OnClick].action?.invoke(); Unit } }
        check(hits.size > index) { "nothing to tap: $label in ${texts(root)}" }
        hits[index]()
        DeviceAndChat.await { true }
    }

    /** Taps the index-th clickable Compose node that has no text (an icon). */
    fun tapIcon(root: View, index: Int) {
        val icons = nodes(root).filter { text(it).isEmpty() && it.config.contains(SemanticsActions.OnClick) }
        check(icons.size > index) { "no icon $index" }
        icons[index].config[SemanticsActions.OnClick].action?.invoke()
        DeviceAndChat.await { true }
    }
}
