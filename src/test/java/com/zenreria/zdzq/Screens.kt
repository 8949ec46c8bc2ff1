/*
 * Helpers for Robolectric tests: start builds an activity from an intent, sets it up and drains
 * the main looper with idle. launch does the same for the launcher activity. next hands on the
 * intent a screen started, so start can open the following screen. texts, row and back read and
 * tap views once they are laid out.
 */
package com.zenreria.zdzq

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.qqface.QMUIQQFaceView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Runs what is posted to the main thread, waiting up to five seconds for work of other threads. */
fun idle(until: () -> Boolean = { true }) {
    // Each round drains the looper before it checks, so work that another thread posted in the
    // meantime runs first; if the condition never holds it just returns, and the caller must
    // assert.
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (until()) return
        Thread.sleep(10)
    }
}

/** Starts the activity that the intent names, as the system would, and lays it out. */
@Suppress("UNCHECKED_CAST")
fun start(intent: Intent): ActivityController<Activity> {
    // Only an explicit intent works: with no component the !! throws.
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(type, intent).setup().also { idle() }
}

/** The app as a phone's launcher starts it. */
fun launch(): ActivityController<Activity> {
    val context = RuntimeEnvironment.getApplication()
    val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
    // The !! throws when the manifest declares no launcher activity for the package.
    val info = context.packageManager.resolveActivity(main, 0)!!.activityInfo
    return start(main.setClassName(info.packageName, info.name))
}

/**
 * Robolectric removes the intent it returns, so each call gives the next one, or null when none is
 * left.
 */
fun Activity.next(): Intent? = shadowOf(this).nextStartedActivity

/** The texts that the view shows, in layout order. */
fun texts(view: View): List<String> = when {
    // A hidden or gone group drops the texts of all its children, visible or not.
    view.visibility != View.VISIBLE -> emptyList()
    // An empty TextView adds nothing, while a QMUIQQFaceView's text is kept even when it is empty.
    view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
    view is QMUIQQFaceView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * The !! throws for a position whose row is not bound, such as one off screen.
 */
fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

/** Taps the top bar's back button. */
fun Activity.back() = findViewById<View>(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back).performClick()
