/*
 * Keeps a banner's title, text and button label, and puts them on screen when bind gets a root
 * view. A nested ViewHolder binds the views, applies fonts and receives clicks on the close and
 * action buttons. On each click the callbacks object passed to bind is cast to
 * BoardNavigationListener, so it must implement that interface as well as the empty
 * BannerCallbacks. hide and release forward to the current holder and do nothing before the first
 * bind.
 */
package net.ralrevo.android.board.navigation;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import net.ralrevo.android.board.R;

import banner.BoardNavigationListener;

public abstract class BoardNavigationBanner {
    private final String _title;
    private final String _text;
    private final String _buttonText;

    private ViewHolder _viewHolder;

    public BoardNavigationBanner(String title, String text, String buttonText) {
        _title = title;
        _text = text;
        _buttonText = buttonText;
    }

    public final void bind(View rootView, BannerCallbacks listener) {
        // Each call builds a new holder, which replaces the one that hide and release act on.
        _viewHolder = new ViewHolder(rootView, listener);

        _viewHolder._title.setText(_title);
        _viewHolder._text.setText(_text);

        // The holder itself is the click listener for both buttons and routes each click by view
        // id.
        _viewHolder._closeButton.setOnClickListener(_viewHolder);

        _viewHolder._actionButton.setText(_buttonText);
        _viewHolder._actionButton.setOnClickListener(_viewHolder);
    }

    public final void hide() {
        if(_viewHolder != null) {
            _viewHolder.hide();
        }
    }

    public final void release() {
        if(_viewHolder != null) {
            _viewHolder.release();
        }
    }

    public interface BannerCallbacks {
    }

    public static class ViewHolder implements View.OnClickListener {
        private final BannerCallbacks _callbacks;
        private final Unbinder _unbinder;

        private View _rootView;

        @BindView(R.id.board_navigation_banner_title)
        TextView _title;

        @BindView(R.id.board_navigation_banner_text)
        TextView _text;

        @BindView(R.id.board_navigation_banner_close)
        ImageView _closeButton;

        @BindView(R.id.board_navigation_banner_button)
        Button _actionButton;

        public ViewHolder(View rootView, BannerCallbacks callbacks) {
            _rootView = rootView;
            _callbacks = callbacks;
            // ButterKnife.bind fills the annotated fields, so the fonts below can only be applied
            // after it.
            _unbinder = ButterKnife.bind(this, rootView);

            FontHelper.applyFont(FontHelper.FontWeight.medium, _title, _actionButton);
            FontHelper.applyFont(FontHelper.FontWeight.regular, _text);
        }

        public final void hide() {
            if (_rootView != null) {
                _rootView.setVisibility(View.GONE);
            }
        }

        public final void release() {
            // Nulling the root first makes a later hide do nothing. unbind then nulls the view
            // fields, and a second release throws IllegalStateException from the binding.
            _rootView = null;
            _unbinder.unbind();
        }

        @Override
        public final void onClick(View view) {
            // Both buttons share this listener, so the clicked view's id decides which callback
            // runs; clicks from any other view are ignored.
            if(view.getId() == R.id.board_navigation_banner_close) {
                ((BoardNavigationListener) _callbacks).onCloseClicked();
            } else if(view.getId() == R.id.board_navigation_banner_button) {
                ((BoardNavigationListener) _callbacks).onActionClicked();
            }
        }
    }
}
