/*
 * Base for the tutorial page fragments. onCreate builds a fragment component from the hosting
 * TutorialActivity's component and injects this fragment. onCreateView inflates the subclass
 * layout, binds the shared headline and body text, and sets their fonts. onDestroyView releases
 * the bindings and clears states.
 */
package net.ralrevo.android.board.tutorial;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import b6.FontHelper;
import b6.FragmentComponent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.LinkedHashMap;

import m8.TutorialStateHelper;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;

/**
 * The base fragment which initializes common things for all tutorial fragments.
 */
public abstract class TutorialBaseFragment extends Fragment {
    @BindView(R.id.tutorial_screen_headline)
    public TextView baseHeadLineText;
    @BindView(R.id.tutorial_screen_text)
    public TextView baseScreenText;
    private FragmentComponent component;
    public Handler handler;
    /**
     * Emptied through clearStates when the view is destroyed; a subclass that overrides
     * clearStates replaces this clearing with its own.
     */
    public final LinkedHashMap stateMap;
    public TutorialStateHelper tutorialStateHelper;
    private Unbinder unbinder;


    public void clearStates() {
        stateMap.clear();
    }
    /**
     * The returned layout must contain the headline and text views bound by this class.
     */
    public abstract int getLayoutId();
    public final Handler getHandler() {
        return this.handler;
    }

    public TutorialBaseFragment() {
        stateMap = new LinkedHashMap();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection only happens inside TutorialActivity; under any other host the component stays
        // null and the injected fields keep their defaults.
        if (getContext() instanceof TutorialActivity) {
            TutorialActivity context = (TutorialActivity) getContext();
            FragmentComponent component = net.ralrevo.android.board.BoardApplication.createFragmentComponent(context.getActivityComponent(), this);
            this.component = component;
            component.inject(this);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment manager.
        View view = inflater.inflate(this.getLayoutId(), container, false);
        this.unbinder = ButterKnife.bind(this, view);
        FontHelper.applyFont(FontHelper.FontWeight.bold, this.baseHeadLineText);
        FontHelper.applyFont(FontHelper.FontWeight.regular, this.baseScreenText);
        return view;
    }

    @Override
    public void onDestroyView() {
        Unbinder unbinder = this.unbinder;
        // Null when onCreateView never ran for this instance.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
        // Runs after the superclass call and goes through clearStates, which a subclass may
        // override.
        this.clearStates();
    }
}
