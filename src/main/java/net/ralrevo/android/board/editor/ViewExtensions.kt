package net.ralrevo.android.board.editor

import android.view.View

/** Shows the view. */
fun View.vis() {
    // On a view that is already visible, this changes nothing.
    visibility = View.VISIBLE
}
