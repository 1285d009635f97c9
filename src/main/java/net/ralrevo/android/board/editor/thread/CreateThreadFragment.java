/*
 * Holds the title field of the thread editor and shows the thread section once showThreadCreation
 * is called. The creation flag is kept in saved state and reapplied in onCreateView, so the
 * section becomes visible whether the call comes before or after the view exists. Each title edit
 * sends the text length to the parent EditorFragment's constraint check.
 */
package net.ralrevo.android.board.editor.thread;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import e7.VehicleSelectionTemplate;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.editor.EditorFragment;

public class CreateThreadFragment extends Fragment implements TextWatcher {
    private static final String STATE_THREAD_CREATION_MODE = "state.ThreadCreationModeEnabled";
    private boolean createThreadMode;
    @Nullable
    private Unbinder unbinder;
    @Nullable
    private View rootView;
    @BindView(R.id.editor_thread_title)
    EditText title;

    public void showThreadCreation(VehicleSelectionTemplate vehicleSelectionTemplate) {
        this.createThreadMode = true;
        View rootView = this.rootView;
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
        // The vehicle section is a child fragment looked up by id; when it is not found, the
        // template is not passed on.
        AssignVehicleFragment fragment = (AssignVehicleFragment) this.getChildFragmentManager().findFragmentById(R.id.editor_thread_assign_vehicle_fragment);
        if (fragment != null) {
            fragment.showVehicleSelectionTemplate(vehicleSelectionTemplate);
        }
    }


    public CreateThreadFragment() {
        setRetainInstance(true);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Assumes the parent fragment is an EditorFragment. Each edit rechecks the length of the
        // whole title, not just the changed part.
        final EditorFragment parentFragment = (EditorFragment) getParentFragment();
        parentFragment.showTextWarnings(parentFragment.getConstraintsHandler().checkLength(s.length()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @NonNull
    public String getTitleText() {
        final EditText title = this.title;
        // Returns an empty string while the view is unbound, because the title field is null then.
        return title == null ? "" : title.getText().toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            createThreadMode = savedInstanceState.getBoolean(STATE_THREAD_CREATION_MODE, false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = rootView = inflater.inflate(R.layout.editor_thread_creation, container, false);
        unbinder = ButterKnife.bind(this, view);
        FontHelper.applyFont(FontHelper.FontWeight.regular, title);
        title.addTextChangedListener(this);
        // Visibility is only turned on here; otherwise the layout's own visibility stays.
        if (createThreadMode) {
            view.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Clearing the root and the unbinder keeps showThreadCreation off a detached view and
        // prevents a second unbind, which would throw.
        rootView = null;
        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            unbinder.unbind();
            this.unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(STATE_THREAD_CREATION_MODE, createThreadMode);
        super.onSaveInstanceState(outState);
    }
}
