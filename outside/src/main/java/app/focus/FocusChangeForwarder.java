/*
 * On a global focus change in the view tree, reports a focus event for one fixed view, taking the
 * boolean from ViewTreeHelper.matches rather than from the old or new focus.
 */
package app.focus;

import android.view.View;
import android.view.ViewTreeObserver;

import app.util.CaseDispatcher;

import views.ViewTreeHelper;

public final class FocusChangeForwarder implements ViewTreeObserver.OnGlobalFocusChangeListener {

	public final View.OnFocusChangeListener listener;
	public final View view;

	public FocusChangeForwarder(View.OnFocusChangeListener listener, View view) {
		this.listener = listener;
		this.view = view;
	}

	@Override
	public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
		CaseDispatcher dispatcher = new CaseDispatcher(20);
		final View view = this.view;
		boolean result = ViewTreeHelper.matches(view, dispatcher);
		listener.onFocusChange(view, result);
	}
}
