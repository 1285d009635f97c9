/*
 * Runs the board filter panel, which has a search field, a vehicle list backed by
 * BoardNavigationFilterAdapter, and done and clear buttons. Each text edit is pushed to the
 * adapter as the new search term. The done button reads the adapter's selected items, closes the
 * host activity's navigation drawer and hands the items to the content fragment's updateFilters.
 * The clear button resets both the selection and the search text. The adapter is created on first
 * use and kept in a field that the view lifecycle never resets, so every view this fragment
 * inflates shares the same adapter.
 */
package net.ralrevo.android.board.navigation.filter;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.navigation.BoardContentActivity;

public class BoardNavigationFilterFragment extends Fragment implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener {

    @BindView(R.id.board_navigation_filter_fragment_done)
    TextView doneButton;

    @BindView(R.id.board_navigation_filter_fragment_clear)
    TextView clearButton;

    @BindView(R.id.board_navigation_filter_fragment_search)
    EditText searchTerm;

    @BindView(R.id.board_navigation_filter_fragment_list)
    RecyclerView filterList;

    private Unbinder unBinder;

    /**
     * Created lazily by getBoardNavigationFilterAdapter; onDestroyView leaves it in place, so
     * whatever state it holds outlives the view.
     */
    private BoardNavigationFilterAdapter boardNavigationFilterAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.board_navigation_filter_fragment, container, false);
        // Binding has to come first because the font, listener and list setup below all use the
        // bound fields.
        unBinder = ButterKnife.bind(this, view);
        FontHelper.applyFont(FontHelper.FontWeight.medium, searchTerm, doneButton, clearButton);

        doneButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        searchTerm.addTextChangedListener(this);
        searchTerm.setOnEditorActionListener(this);

        filterList.setLayoutManager(new LinearLayoutManager(view.getContext()));
        filterList.setItemAnimator(new DefaultItemAnimator());
        filterList.setAdapter(getBoardNavigationFilterAdapter());
        return view;
    }

    @Override
    public void onDestroyView() {
        // Resetting to null makes a repeated call harmless, since the binder's own unbind throws
        // once its bindings are cleared.
        if (unBinder != null) {
            unBinder.unbind();
            unBinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Fires after every edit, including the programmatic clear in clearFilter, and passes the
     * whole current text to the adapter.
     */
    @Override
    public void afterTextChanged(Editable s) {
        getBoardNavigationFilterAdapter().setSearchTerm(s.toString());
    }

    @Override
    public void onClick(View v) {
        if (v == doneButton) {
            // getActivity returns null once the fragment is detached, and in that case the tap
            // does nothing.
            BoardContentActivity activity = (BoardContentActivity) getActivity();

            if (activity == null) {
                return;
            }

            // The selection is read before the drawer closes and is then handed to the content
            // fragment.
            ArrayList filters = getBoardNavigationFilterAdapter().getSelectedItems();

            activity.navigationDrawer.closeDrawer();
            activity.getContentFragment().updateFilters(filters);
        }
        if (v == clearButton) {
            clearFilter();
        }
    }

    /**
     * Setting empty text fires afterTextChanged, so the adapter also receives an empty search term
     * right after its selection is cleared.
     */
    public void clearFilter() {
        getBoardNavigationFilterAdapter().clearSelection();
        searchTerm.setText("");
    }

    public BoardNavigationFilterAdapter getBoardNavigationFilterAdapter() {
        if (boardNavigationFilterAdapter == null) {
            boardNavigationFilterAdapter = new BoardNavigationFilterAdapter();
        }
        return boardNavigationFilterAdapter;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Hide the keyboard once the search is confirmed
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Without a context the input method service cannot be reached, so the keyboard is
            // left as it is.
            Context context = getContext();
            if (context == null) {
                return true;
            }
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.hideSoftInputFromWindow(textView.getWindowToken(), 0);
            }
        }
        return true;
    }
}
