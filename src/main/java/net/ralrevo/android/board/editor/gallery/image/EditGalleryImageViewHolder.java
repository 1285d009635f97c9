/*
 * Wraps the gallery image editor's views by binding them, applying the regular font to the title
 * field and attaching a PhotoViewAttacher to the image. It relays annotate-button clicks and title
 * edits to a Callbacks object held through a weak reference. The holder therefore never keeps the
 * callbacks alive, and events are dropped once the callbacks have been collected.
 */
package net.ralrevo.android.board.editor.gallery.image;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.lang.ref.WeakReference;

import com.github.chrisbanes.photoview.PhotoViewAttacher;

import net.ralrevo.android.board.R;

public final class EditGalleryImageViewHolder implements View.OnClickListener, TextWatcher {
	private final PhotoViewAttacher photoViewAttacher;
	private final WeakReference<Callbacks> callbacksWeakReference;
	private Unbinder unBinder;

	@BindView(R.id.editor_gallery_edit_image) public ImageView imageView;
	@BindView(R.id.editor_gallery_annotate_image) public ImageButton annotateButton;
	@BindView(R.id.editor_gallery_edit_image_title) public EditText title;
	@BindView(R.id.editor_gallery_edit_image_title_divider) public View titleDivider;

	public interface Callbacks {
		void onAnnotateClicked();

		void onTitleChanged(String newTitle);
	}

	public EditGalleryImageViewHolder(View itemView, Callbacks callbacks) {
		super();

		this.callbacksWeakReference = new WeakReference<>(callbacks);
		// Must run before the lines below, since imageView, annotateButton and title stay null
		// until the binder fills them.
		this.unBinder = ButterKnife.bind(this, itemView);

		FontHelper.applyFont(FontHelper.FontWeight.regular, this.getTitle());

		// Attach a PhotoViewAttacher to the image view.
		this.photoViewAttacher = new PhotoViewAttacher(this.getImageView());

		// set listeners
		this.annotateButton.setOnClickListener(this);
		this.getTitle().addTextChangedListener(this);
	}

	/**
	 * Call at most once: the binder kept here throws IllegalStateException when its unbind runs a
	 * second time.
	 */
	public synchronized void unbind() {
		if (this.unBinder != null) {
			this.unBinder.unbind();
		}
	}

	@Override
	public void onClick(View view) {
		Callbacks callbacks = this.callbacksWeakReference.get();
		if (callbacks != null) {
			// Only the annotate button is registered with this listener, so clicks from other
			// views are ignored.
			if (view == this.annotateButton) {
				callbacks.onAnnotateClicked();
			}
		}
	}

	/*
	 * TextWatcher interfaces
	 */

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	/**
	 * Fires after every edit, including text set in code, and passes the whole current title
	 * rather than the changed range.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		// notify callback
		String title = s.toString();
		Callbacks callbacks = this.callbacksWeakReference.get();
		if (callbacks != null) {
			callbacks.onTitleChanged(title);
		}
	}

	/*
	 * Accessors
	 */

	public ImageView getImageView() {
		return this.imageView;
	}

	public EditText getTitle() {
		return this.title;
	}

	public PhotoViewAttacher getPhotoViewAttacher() {
		return this.photoViewAttacher;
	}
}
