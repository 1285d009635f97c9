/*
 * Shows a dialog of five color buttons; a tap passes the matching color resource to the parent
 * ImageAnnotationFragment's setBrushColor and then closes the dialog. onCreateDialog inflates the
 * layout, binds the buttons with ButterKnife and registers this fragment as their click listener,
 * so the buttons exist before onClick can run. onDestroyView releases that binding.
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

class ColorSelectionFragment : BaseDialogFragment(), View.OnClickListener {

    @BindView(R.id.editor_gallery_annotate_colors_red)
    lateinit var redButton: ImageButton
    @BindView(R.id.editor_gallery_annotate_colors_yellow)
    lateinit var yellowButton: ImageButton
    @BindView(R.id.editor_gallery_annotate_colors_green)
    lateinit var greenButton: ImageButton
    @BindView(R.id.editor_gallery_annotate_colors_blue)
    lateinit var blueButton: ImageButton
    @BindView(R.id.editor_gallery_annotate_colors_purple)
    lateinit var purpleButton: ImageButton

    private var unBinder: Unbinder? = null

    override fun onClick(v: View) {
        // The cast throws if this dialog is shown under any parent other than an
        // ImageAnnotationFragment, or with no parent fragment at all.
        val parentFragment = parentFragment as ImageAnnotationFragment
        // The clicked view is compared by equality with each bound button; a view matching none
        // sets no color but still dismisses the dialog.
        when (v) {
            redButton -> parentFragment.setBrushColor(R.color.annotation_red)
            yellowButton -> parentFragment.setBrushColor(R.color.annotation_yellow)
            greenButton -> parentFragment.setBrushColor(R.color.annotation_green)
            blueButton -> parentFragment.setBrushColor(R.color.annotation_blue)
            purpleButton -> parentFragment.setBrushColor(R.color.annotation_purple)
        }
        dismiss()
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val contentView = LayoutInflater.from(context)
                .inflate(R.layout.editor_gallery_annotate_colors, null, false)

        // The binding has to come before the listener calls, because the lateinit button fields
        // stay unassigned until it runs.
        unBinder = ButterKnife.bind(this, contentView)
        // Set listeners
        redButton.setOnClickListener(this)
        yellowButton.setOnClickListener(this)
        greenButton.setOnClickListener(this)
        blueButton.setOnClickListener(this)
        purpleButton.setOnClickListener(this)

        dialog.setContentView(contentView)

        return dialog
    }

    override fun onDestroyView() {
        unBinder?.unbind()
        super.onDestroyView()
    }
}
