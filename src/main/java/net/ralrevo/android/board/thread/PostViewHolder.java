/*
 * Binds one post row of a thread list and turns its user input into calls on a position listener.
 * The constructor binds the row's views, sets their fonts and registers this holder as click and
 * long-click listener, so each tap is reported as the adapter position plus a short type string.
 * Separate calls fill the row: loadAvatar fetches the author picture, showGallery passes image
 * references to the gallery view, and setMarkdownText renders the body and replaces its link spans
 * with ones wired to the markdown link callbacks. The two static helpers pass attachment actions
 * to the stored handler.
 */
package net.ralrevo.android.board.thread;

import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.ralrevo.android.board.rest.model.GalleryImageReference;

import n8.OnPositionClickListener;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.thread.gallery.PostGalleryView;
import net.ralrevo.android.board.view.ActionModeAwareTextView;

import images.ImageTransforms;

import markdown.MarkdownLinkMovement;
import markdown.MarkdownRenderer;
import markdown.MarkdownUrlSpan;
import markdown.MarkdownUrlSpanCallbacks;

import posts.AttachmentHandler;
import threads.ThreadPost;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class PostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

	/**
	 * Receives every click and long click from this row as an adapter position and a type string,
	 * which is null for a plain row tap.
	 */
	private final OnPositionClickListener onPositionClickListener;
	private final ActionModeCallbacks callback;
	private final MarkdownUrlSpanCallbacks markdownURLSpanCallbacks;
	private final AttachmentHandler attachmentHandler;
	private final Picasso picasso;

	@BindView(R.id.thread_view_list_item_post_header)
	TextView postHeaderText;

	@BindView(R.id.thread_view_list_item_post_avatar)
	ImageView avatar;

	@BindView(R.id.thread_view_list_item_post_author_name)
	TextView authorName;

	@BindView(R.id.thread_view_list_item_post_time)
	TextView time;

	@BindView(R.id.thread_view_list_item_post_team_indicator)
	TextView teamIndicator;

	@BindView(R.id.thread_view_list_item_post_thread_author_indicator)
	TextView threadAuthorIndicator;

	@BindView(R.id.thread_view_list_item_post_thumbs_up)
	TextView thumbsUp;

	@BindView(R.id.thread_view_list_item_post_more)
	ImageView contextMenu;

	@BindView(R.id.thread_view_list_item_selection)
	CheckBox selectButton;

	@BindView(R.id.thread_view_list_item_post_text)
	ActionModeAwareTextView text;

	@BindView(R.id.thread_view_list_item_post_gallery)
	PostGalleryView imageGallery;

	@BindView(R.id.thread_view_list_item_post_attachment)
	TextView attachment;

	@BindView(R.id.thread_view_list_item_post_edit_hint)
	Button editButton;
    
	public PostViewHolder(View itemView, OnPositionClickListener onPositionClickListener,
			ActionModeCallbacks callback, MarkdownUrlSpanCallbacks markdownURLSpanCallbacks,
			AttachmentHandler attachmentHandler, Picasso picasso) {
		super(itemView);
		// Must run first, because the font and listener calls below use the bound view fields.
		ButterKnife.bind(this, itemView);
		this.onPositionClickListener = onPositionClickListener;
		this.callback = callback;
		this.markdownURLSpanCallbacks = markdownURLSpanCallbacks;
		this.attachmentHandler = attachmentHandler;
		this.picasso = picasso;

		FontHelper.applyFont(FontHelper.FontWeight.medium, time, teamIndicator, threadAuthorIndicator);
		FontHelper.applyFont(FontHelper.FontWeight.regular, text, attachment);
		FontHelper.applyFont(FontHelper.FontWeight.bold, authorName, thumbsUp, editButton);
		FontHelper.applyFont(FontHelper.FontWeight.black, postHeaderText);

		itemView.setOnClickListener(this);
		itemView.setOnLongClickListener(this);

		// Registered on the body too, so that onLongClick can spot this view's id and report a
		// partialQuote long click.
		text.setOnLongClickListener(this);

		// One callback object serves both the custom action-mode hooks and the platform's
		// text-selection action mode.
		text.setActionModeCallbacks(callback);
		text.setCustomSelectionActionModeCallback(callback);
		text.setMovementMethod(MarkdownLinkMovement.create());

		avatar.setOnClickListener(this);
		authorName.setOnClickListener(this);
		contextMenu.setOnClickListener(this);
		contextMenu.setOnLongClickListener(this);
		selectButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
	}

	public void loadAvatar(ThreadPost post) {
		String avatarPath = post.getAvatarUrl();
		RequestCreator imageRequest = picasso.load(avatarPath);
		imageRequest.placeholder(R.drawable.avatar_placeholder_round_edges);
		imageRequest.error(R.drawable.avatar_placeholder_round_edges);
		imageRequest.transform(ImageTransforms.DEFAULT);
		// The same drawable shows while loading and replaces a failed load, and no completion
		// callback is passed.
		imageRequest.into(avatar, null);
	}

	@Override
	public void onClick(View v) {
		// This can be RecyclerView.NO_POSITION while a layout is pending, and it is passed on
		// unchanged.
		int position = getAdapterPosition();

		String clickType = null;
		if(v == avatar || v == authorName) {
			clickType = "author";
		} else if(v == editButton) {
			clickType = "edit";
		} else if(v == contextMenu) {
			// The overflow icon acts like a long press on the row and reports a long click with a
			// null type, as onLongClick does for the row.
			onPositionClickListener.onItemLongClick(position, clickType);
			return;
		} else if(v == selectButton) {
			// A checkbox has already toggled when its click arrives, so a box that has just become
			// checked reports select.
			clickType = selectButton.isChecked() ? "select" : "unselect";
		}

		// Taps on the row itself keep a null type.
		onPositionClickListener.onItemClick(position, clickType);
	}

	@Override
	public boolean onLongClick(View v) {
		int position = getAdapterPosition();

		if(v.getId() == R.id.thread_view_list_item_post_text) {
			onPositionClickListener.onItemLongClick(position, "partialQuote");
			// Returning false leaves the long press unconsumed, so the text view can still start
			// its own text selection, whose action mode uses the callback set in the constructor.
			return false;
		}

		onPositionClickListener.onItemLongClick(position, null);
		// Consumed, so no further long-press handling runs for the row or the overflow icon.
		return true;
	}

	public void showGallery(int uploadServerID, int postID, List<GalleryImageReference> filePaths) {
		imageGallery.setGalleryData(picasso, filePaths, uploadServerID, postID);
	}

	public static void openAttachment(PostViewHolder viewHolder, Uri uri) {
		viewHolder.attachmentHandler.openAudio(uri);
	}

	public static void openAttachmentNamed(PostViewHolder viewHolder, Uri uri, String uriStr, String name) {
		viewHolder.attachmentHandler.downloadFile(uri, uriStr, name);
	}

	public void setMarkdownText(MarkdownRenderer markdownRenderer, ThreadPost post) {
		CharSequence renderedText = markdownRenderer.render(post.getBody());
		SpannableString convertedSpannedString = null;

		// The result is copied into a SpannableString once, and only when it holds at least one
		// URLSpan. Each link keeps its start, end and flags but becomes a MarkdownUrlSpan tied to
		// the shared callbacks, so a body with two links gives one copy and two replacements.
		if(renderedText instanceof Spanned) {
			Spanned spannedRenderedText = (Spanned) renderedText;
			URLSpan[] spans = spannedRenderedText.getSpans(0, renderedText.length(), URLSpan.class);
			for(URLSpan originalSpan : spans) {
				if(convertedSpannedString == null) {
					convertedSpannedString = new SpannableString(renderedText);
				}
				// Replace original spans with our own
				int start = spannedRenderedText.getSpanStart(originalSpan);
				int end = spannedRenderedText.getSpanEnd(originalSpan);
				int flags = spannedRenderedText.getSpanFlags(originalSpan);
				convertedSpannedString.removeSpan(originalSpan);
				MarkdownUrlSpan span = new MarkdownUrlSpan(originalSpan.getURL(), markdownURLSpanCallbacks);
				convertedSpannedString.setSpan(span, start, end, flags);
			}
		}

		if(convertedSpannedString != null) {
			// The copy is already spannable, so the normal buffer type is enough, while the
			// untouched result asks for a spannable buffer.
			text.setText(convertedSpannedString, TextView.BufferType.NORMAL);
		} else {
			text.setText(renderedText, TextView.BufferType.SPANNABLE);
		}
	}
}
