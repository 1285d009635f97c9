/*
 * Edits an existing post whose numeric id arrives in the launching intent. The activity supplies
 * the layout that hosts an editor fragment. When the fragment reports it is ready, the activity
 * may fetch a template for the post behind a progress dialog. Sending copies the editor's title,
 * text, images and files into a PostEditRequest and submits it with the injected upload session.
 * EditPostState serves as a lock so only one submission runs, and unlockEditor releases it when
 * the submission fails. The state is written to the saved bundle and read back in onCreate.
 */
package net.ralrevo.android.board.editor.post;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import b6.ActivityComponent;
import b6.BaseActivity2;

import com.google.android.gms.analytics.HitBuilders;

import editpost.EditPostState;
import editpost.PostEditRequest;
import editpost.TemplateCallback;
import editpost.UploadSession;

import upload.UploadException;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.inject.Inject;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.drawer.MTNavigationDrawer;
import net.ralrevo.android.board.editor.EditorFragment;
import net.ralrevo.android.board.rest.model.Post;

import q8.GenericDialogController;

import editing.EditorContent;
import editing.EditorFragmentCallbacks;

import x8.RxBackend;

public class EditPostActivity extends BaseActivity2 implements EditorFragmentCallbacks {
	@Inject public UploadSession uploadSession;
	@Inject public RxBackend postRepository;
	@Inject public MTNavigationDrawer navigationDrawer;

	private int postId;
	private WeakReference<EditorFragment> editorFragmentWeakReference;
	private ActivityComponent activityComponent;
	private final GenericDialogController requestTemplateDialogController = new GenericDialogController();
	private final GenericDialogController editPostDialogController = new GenericDialogController();
	private final EditPostState editPostState = new EditPostState();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// prepare
		getActivityComponent().inject(this);

		// get id from Intent
		int callingPostId = getIntent().getIntExtra("postId", 0);
		postId = callingPostId;

		// An id of 0 or less, including a missing extra, ends the activity at once without setting
		// any content layout.
		if (callingPostId > 0) {
			editPostState.restore(savedInstanceState);

			navigationDrawer.setContentLayout(R.layout.edit_post);
		}
		else {
			// invalid invokation of the Activity
			finish();
		}
	}

	@Override
	public void onDestroy() {
		activityComponent = null;

		super.onDestroy();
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
		// Built lazily on first use; onCreate calls this before injecting, so the injected fields
		// are set before the rest of onCreate reads them.
		if (activityComponent == null) {
			activityComponent = BoardApplication.createActivityComponent(
			  this,getMenuParentClass());
		}

		return activityComponent;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		editPostState.save(outState);
	}

	@Override
	public void openDrafts() {

	}

	@Override
	public void onEditorReady(boolean state) {
		// When the editor reports it is not ready, the template flag is cleared instead of
		// anything being requested.
		if (state) {
			if (editPostState.hasTemplate()) {
				final GenericDialogController controller = requestTemplateDialogController;
				// The dialog is opened before the request starts; TemplateCallback gets this
				// activity and can reach this controller through
				// getRequestTemplateDialogController.
				controller.show(this, R.string.edit_post_activity_edit_template_task_message);

				// request template
				postRepository.requestTemplate(postId, new TemplateCallback(this));
			}
		}
		else {
			// clear template state
			editPostState.clearTemplate();
		}
	}

	/**
	 * Tries the weak cache first. If the fragment manager has not placed the fragment yet, pending
	 * transactions are run and the lookup repeated. A result that is still null is cached and
	 * returned as well, so callers get null until a later call finds the fragment.
	 */
	public EditorFragment getEditorFragment() {
		// cached reference
		EditorFragment editorFragment = null;
		if (this.editorFragmentWeakReference != null) {
			editorFragment = this.editorFragmentWeakReference.get();
		}

		// Cached instance not found?
		if (editorFragment == null) {
			final FragmentManager fragmentManager = getSupportFragmentManager();
			editorFragment = (EditorFragment) fragmentManager.findFragmentById(R.id.edit_post_editor_fragment);

			if (editorFragment == null) {
				// Ensure all pending fragment transactions have been executed.
				fragmentManager.executePendingTransactions();
				editorFragment = (EditorFragment) fragmentManager.findFragmentById(R.id.edit_post_editor_fragment);
			}

			this.editorFragmentWeakReference = new WeakReference<>(editorFragment);
		}

		return editorFragment;
	}

	@Override
	public synchronized void sendPost() {
		// The editing flag is checked and set inside this synchronized method, so repeated sends
		// start only one submission until unlockEditor clears the flag.
		if (!editPostState.isEditing()) {
			editPostState.setEditing(true);
			getEditorFragment().updateSendState(false);

			// submit post
			final GenericDialogController controller = editPostDialogController;
			controller.show(this, R.string.edit_post_activity_edit_task_message);

			EditorContent content = getEditorFragment().createPostData();
			PostEditRequest request = new PostEditRequest(postId);
			request.setTitle(content.getTitle());
			request.setText(content.getText());
			request.setImages(content.getImages());
			request.setFiles(content.getFiles());

			postRepository.updatePost(uploadSession, request, new RxBackend.AvatarUploadCallback<Post>() {
				@Override
				public void onSuccess(Post object) {
					controller.dismiss(EditPostActivity.this);
					EditPostActivity.this.getTrackingHandler().track(new HitBuilders.EventBuilder()
						                                        .setCategory("PostEditor")
						                                        .setAction("edited")
					                                        );
					// we are done
					EditPostActivity.this.setResult(RESULT_OK, new Intent());
					// Success closes the editor with RESULT_OK and an empty result intent.
					EditPostActivity.this.finish();
				}

				@Override
				public void onError(Exception error) {
					controller.dismiss(EditPostActivity.this);

					// unlock editor
					EditPostActivity.unlockEditor(EditPostActivity.this);

					// The editor is unlocked on every error, but the outcome differs. Image
					// upload, file upload and file size errors show a toast and then finish with
					// RESULT_OK. A timeout shows a toast and keeps the editor open. Any other
					// error returns silently with the editor open.
					if (error instanceof UploadException.ImageUploadException) {
						Toast.makeText(EditPostActivity.this, R.string.editor_image_upload_error, Toast
							                                                                          .LENGTH_LONG).show();
					}
					else if (error instanceof UploadException.FileUploadException) {
						Toast.makeText(EditPostActivity.this, R.string.editor_file_upload_error, Toast
							                                                                         .LENGTH_LONG).show();
					}
					else if (error instanceof UploadException.FileSizeException) {
						// The limit comes from the editor's size verifier and is divided by 1024
						// per step using integer division. For example, 5,242,880 becomes 5120 KB
						// and then 5 MB. 1,572,864 becomes 1536 KB and then 1 MB, because
						// remainders are dropped.
						final long fileSize = getEditorFragment().getFileSizeVerificationHandler().getMaxFileSize();
						final NumberFormat nf = new DecimalFormat("###.#");
						long divisor = 1024;
						long humanReadableFileSize = 0;
						String unit = " KB";

						if (fileSize > 1024) {
							humanReadableFileSize = fileSize / divisor;

							if (humanReadableFileSize > divisor) {
								unit = " MB";
								humanReadableFileSize /= divisor;

								if (humanReadableFileSize > divisor) {
									unit = " GB";
									humanReadableFileSize /= divisor;
								}
							}
						}

						Toast.makeText(EditPostActivity.this,
						  EditPostActivity.this
							.getString(R.string.editor_file_size_error_type_unknown, nf.format(humanReadableFileSize) + unit),
						  Toast.LENGTH_LONG
						).show();
					}
					else if (error instanceof UploadException.UploadTimeoutException) {
						Toast.makeText(EditPostActivity.this, R.string.error_upload_timeout, Toast.LENGTH_LONG)
						  .show();
						// Returning here skips the finish below, leaving the unlocked editor open
						// for another send.
						return;
					}
					else return;

					// something went wrong, leave the editor
					EditPostActivity.this.setResult(RESULT_OK, new Intent());
					EditPostActivity.this.finish();
				}
			});
		}
	}

	/**
	 * Unlocks the editors submit UI.
	 *
	 * @param activity to unlock
	 */
	public static void unlockEditor(EditPostActivity activity) {
		// Clears the lock set in sendPost and passes true to the fragment's send state;
		// getEditorFragment must find the fragment, since its result is used without a null check.
		activity.editPostState.setEditing(false);
		activity.getEditorFragment().updateSendState(true);
	}

	/**
	 * Gives code that holds the activity the controller used for the template progress dialog.
	 */
	public static GenericDialogController getRequestTemplateDialogController(EditPostActivity activity) {
		return activity.requestTemplateDialogController;
	}
}
