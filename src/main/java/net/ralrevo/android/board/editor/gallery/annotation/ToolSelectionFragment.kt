/*
 * Shows a dialog with an eraser button and a brush button that switches the parent
 * ImageAnnotationFragment into eraser or brush mode and then closes itself. Views are inflated,
 * bound and given this fragment as their listener in onCreateDialog, and the binding is released
 * in onDestroyView.
 */
package net.ralrevo.android.board.editor.gallery.annotation

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import basedialog.BaseDialogFragment
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import net.ralrevo.android.board.R

class ToolSelectionFragment : BaseDialogFragment(), View.OnClickListener {

    @BindView(R.id.editor_gallery_annotate_tools_eraser)
    lateinit var eraserButton: ImageButton
    @BindView(R.id.editor_gallery_annotate_tools_brush)
    lateinit var brushButton: ImageButton

    private var unbinder: Unbinder? = null

    override fun onClick(v: View) {
        when (v) {
            // The parent is cast only for a matching button, and the cast throws unless this
            // dialog sits under an ImageAnnotationFragment.
            eraserButton -> (parentFragment as ImageAnnotationFragment).enableEraserMode()
            brushButton -> (parentFragment as ImageAnnotationFragment).enableBrushMode()
        }
        dismiss()
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val inflater = LayoutInflater.from(context)
        val contentView = inflater.inflate(R.layout.editor_gallery_annotate_tools, null, false)
        // Must run before the listener lines, since the lateinit button fields are assigned by
        // this bind.
        unbinder = ButterKnife.bind(this, contentView)
        // Set listeners.
        eraserButton.setOnClickListener(this)
        brushButton.setOnClickListener(this)

        dialog.setContentView(contentView)

        return dialog
    }

    override fun onDestroyView() {
        unbinder?.unbind()
        super.onDestroyView()
    }
}
