package net.ralrevo.android.board.editor.gallery.image;

import android.os.Bundle;

import b6.BaseActivity2;

import javax.inject.Inject;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.drawer.MTNavigationDrawer;

import files.FileUtils;

import galleryimage.EditGalleryImageHost;

import b6.ActivityComponent;

import gallery.EditorGalleryItem;

/**
 * Hosts editing of a single gallery item. The item travels in the intent extra
 * "extra.galleryItem", and that extra is the only place it is stored.
 */
public class EditGalleryImageActivity extends BaseActivity2 implements EditGalleryImageHost {
	@Inject public MTNavigationDrawer navigationDrawer;

	private ActivityComponent activityComponent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// prepare
		getActivityComponent().inject(this);

		// prepare drawer
		navigationDrawer.setContentLayout(R.layout.editor_gallery_edit_image_activity);

		// getGalleryItem throws if the extra is absent, so this activity can't be started without
		// an item. A null display name keeps the default title.
		String title = FileUtils.getDisplayName(this, getGalleryItem().getTitle());
		if (title != null) setTitle(title);
	}

	@Override
	public boolean isDrawerEnabled() {
		return false;
	}

	@Override
	public MTNavigationDrawer getNavigationDrawer() {
		return navigationDrawer;
	}

	@Override
	public ActivityComponent getActivityComponent() {
		if (activityComponent == null) {
			activityComponent = BoardApplication.createActivityComponent(this,
			  getMenuParentClass());
		}

		return activityComponent;
	}

	/**
	 * Stores the changed gallery item in the intent extras and updates the
	 * title.
	 */
	@Override
	public void onGalleryItemChanged(EditorGalleryItem newItem) {
		// The intent is rewritten so that later getGalleryItem calls return the new item rather
		// than the one the activity was started with.
		getIntent().putExtra("extra.galleryItem", newItem);

		String title = FileUtils.getDisplayName(this, newItem.getTitle());
		if (title != null) setTitle(title);
	}

	/**
	 * Returns the current {@link EditorGalleryItem} object.
	 *
	 * @return the gallery item to edit
	 */
	@Override
	public EditorGalleryItem getGalleryItem() {
		// Reads the item again on every call, so the value stays in step with
		// onGalleryItemChanged.
		EditorGalleryItem galleryItem = (EditorGalleryItem) getIntent().getSerializableExtra("extra.galleryItem");

		if (galleryItem == null) {
			throw new MissingGalleryItemException();
		}

		return galleryItem;
	}

	/**
	 * {@link RuntimeException} which is thrown, when this activity was opened
	 * without an attached {@link EditorGalleryItem} object in the intent
	 * extras.
	 */
	public static final class MissingGalleryItemException extends RuntimeException {

	}
}
