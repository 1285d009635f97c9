/*
 * Holds the views of one gallery row, which are a thumbnail, a title and a file name, sets their
 * font weight, and reports taps as adapter positions. The constructor binds the views through
 * ButterKnife and then gives the title and file name medium weight. bindTitle sets the title text,
 * using bold weight when the text is non-empty. Clicks on the whole row go to a listener held
 * through a WeakReference, so the holder does not keep that listener reachable.
 */
package net.ralrevo.android.board.editor.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b6.FontHelper;

import butterknife.BindView;

import net.ralrevo.android.board.R;
import butterknife.ButterKnife;

import java.lang.ref.WeakReference;

import listener.OnPositionClickListener;

import p5.CharUtils;

public final class EditorGalleryItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @BindView(R.id.editor_gallery_item_file_name)
    public TextView fileName;
    @BindView(R.id.editor_gallery_item_thumbnail)
    public ImageView thumbnail;
    @BindView(R.id.editor_gallery_item_title)
    public TextView title;
    /**
     * Once the listener has been garbage-collected, get() returns null and onClick ignores the
     * tap.
     */
    private final WeakReference<OnPositionClickListener> listenerWeakReference;

    public EditorGalleryItemViewHolder(View view, OnPositionClickListener onPositionClickListener) {
        super(view);
        CharUtils.checkNotNullParameter(onPositionClickListener, "onPositionClickListener");
        this.listenerWeakReference = new WeakReference<>(onPositionClickListener);
        view.setOnClickListener(this);
        // Binding must come before the font step, because the fields stay null until bound; the
        // null checks below throw if binding left either one unset.
        ButterKnife.bind(this, view);
        TextView[] textViews = new TextView[2];
        TextView textView = this.title;
        if (textView != null) {
            textViews[0] = textView;
            TextView fileNameView = this.fileName;
            if (fileNameView != null) {
                textViews[1] = fileNameView;
                FontHelper.applyFont(FontHelper.FontWeight.medium, textViews);
                return;
            }
            CharUtils.throwUninitializedPropertyAccessException("fileName");
            throw null;
        }
        CharUtils.throwUninitializedPropertyAccessException("title");
        throw null;
    }

    public final void bindTitle(String str) {
        // An empty title gets medium weight and any other text gets bold. For example, "" stays
        // medium and "Notes" becomes bold.
        if (str.length() == 0) {
            TextView[] textViews = new TextView[1];
            TextView textView = this.title;
            if (textView != null) {
                textViews[0] = textView;
                FontHelper.applyFont(FontHelper.FontWeight.medium, textViews);
            } else {
                CharUtils.throwUninitializedPropertyAccessException("title");
                throw null;
            }
        } else {
            TextView[] textViews = new TextView[1];
            TextView textView = this.title;
            if (textView != null) {
                textViews[0] = textView;
                FontHelper.applyFont(FontHelper.FontWeight.bold, textViews);
            } else {
                CharUtils.throwUninitializedPropertyAccessException("title");
                throw null;
            }
        }
        TextView textView = this.title;
        if (textView != null) {
            textView.setText(str);
        } else {
            CharUtils.throwUninitializedPropertyAccessException("title");
            throw null;
        }
    }

    @Override
    public final void onClick(View view) {
        CharUtils.checkNotNullParameter(view, "view");
        int position = getAdapterPosition();
        // getAdapterPosition returns a negative value (NO_POSITION) when the holder has no current
        // adapter position, for example while the row is being removed, so such taps are dropped.
        if (position >= 0) {
            OnPositionClickListener onPositionClickListener = this.listenerWeakReference.get();
            if (onPositionClickListener != null) {
                onPositionClickListener.onPositionClick(position, null);
            }
        }
    }
}
