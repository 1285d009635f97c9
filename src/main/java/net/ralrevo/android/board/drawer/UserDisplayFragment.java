/*
 * Shows the current user's avatar and name in the navigation drawer, or an anonymous placeholder.
 * refreshDisplay is the central path: it reads the stored user fields and renders them through
 * Picasso into the view holder, or, when they are incomplete, fetches the current user while
 * online, stores its fields and runs again. Lifecycle callbacks and login or logout notices all
 * lead into refreshDisplay or showAnonymousUser. The view holder exists only between onCreateView
 * and onDestroyView, so every method that renders checks it for null first. Clicks on the holder's
 * layout are passed to a weakly held Callbacks listener.
 */
package net.ralrevo.android.board.drawer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

import auth.AuthStateListener;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.rest.model.user.CurrentUser;

import network.AudioTracker;

import user.AvatarLoadCallback;
import user.UserPreferences;

import x8.RxBackend;

import images.ImageTransforms;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import b6.ActivityComponent;
import b6.ActivityComponentProvider;

public final class UserDisplayFragment extends Fragment implements View.OnClickListener, AuthStateListener {
    public static final int DEFAULT_INT = 0;
    /**
     * Held weakly so this retained fragment does not keep the listener alive; onClick copes with
     * it being unset or already collected.
     */
    private WeakReference<Callbacks> callbacksRef;
    public Picasso picasso;
    public AudioTracker connection;
    public UserPreferences userPreferences;
    public RxBackend rxBackend;
    /**
     * Non-null only while the view exists: set in onCreateView, unbound and cleared in
     * onDestroyView.
     */
    private UserDisplayViewHolder userDisplayViewHolder;
    public final LinkedHashMap entries;

    // Shows the stored user if all of its data is present, otherwise loads the current user while online.
    public final void refreshDisplay() {
        boolean hasStoredUser;
        SharedPreferences sharedPreferences = getUserPreferences().getSharedPreferences();
        String name = sharedPreferences.getString("m.a.a.a.q.g.preferences.DisplayName", null);
        SharedPreferences storedPreferences = getUserPreferences().getSharedPreferences();
        // The stored user counts as complete only if all four keys (Id, DisplayName, AvatarUrl,
        // eMailAddress) are present; one missing key sends control to the fetch below.
        if (storedPreferences.contains("m.a.a.a.q.g.preferences.Id") && storedPreferences.contains("m.a.a.a.q.g.preferences.DisplayName") && storedPreferences.contains("m.a.a.a.q.g.preferences.AvatarUrl") && storedPreferences.contains("m.a.a.a.q.g.preferences.eMailAddress")) {
            hasStoredUser = true;
        } else {
            hasStoredUser = false;
        }
        if (hasStoredUser) {
            if (name != null) {
                // With no view there is nothing to render, so the method returns without fetching.
                if (this.userDisplayViewHolder != null) {
                    // The avatar comes from the stored URL, with the placeholder shown while
                    // loading and on error; showName then marks the holder as not anonymous.
                    RequestCreator requestCreator = this.picasso.load(getUserPreferences().getSharedPreferences().getString("m.a.a.a.q.g.preferences.AvatarUrl", null));
                    requestCreator.placeholder(R.drawable.avatar_placeholder_round_edges);
                    requestCreator.error(R.drawable.avatar_placeholder_round_edges);
                    requestCreator.transform(ImageTransforms.DEFAULT);
                    requestCreator.into(this.userDisplayViewHolder.avatarView, null);
                    this.userDisplayViewHolder.showName(name);
                    return;
                } else {
                    return;
                }
            }
        }
        // Reached when the stored user is incomplete or has no name. Online, the current user is
        // fetched; offline, the anonymous state is shown. For example, a store holding only Id and
        // DisplayName fails the check and triggers a fetch.
        if (this.connection.isOnline()) {
            this.rxBackend.fetch(new RxBackend.SuccessCallback() {
                @Override
                public final void onSuccess(Object o) {
                    CurrentUser user = (CurrentUser) o;
                    UserDisplayFragment fragment = UserDisplayFragment.this;
                    if (user != null) {
                        // Each field is written only if non-null, each with its own asynchronous
                        // apply, so a null field leaves any earlier stored value in place.
                        UserPreferences idPreferences = fragment.getUserPreferences();
                        Long id = user.getId();
                        if (id != null) {
                            idPreferences.edit().putLong("m.a.a.a.q.g.preferences.Id", id).apply();
                        }
                        UserPreferences namePreferences = fragment.getUserPreferences();
                        String displayName = user.getDisplayName();
                        if (displayName != null) {
                            namePreferences.edit().putString("m.a.a.a.q.g.preferences.DisplayName", displayName).apply();
                        }
                        UserPreferences emailPreferences = fragment.getUserPreferences();
                        String email = user.getEmail();
                        if (email != null) {
                            emailPreferences.edit().putString("m.a.a.a.q.g.preferences.eMailAddress", email).apply();
                        }
                        UserPreferences avatarPreferences = fragment.getUserPreferences();
                        String avatarUrl = user.getAvatarUrl();
                        if (avatarUrl != null) {
                            avatarPreferences.edit().putString("m.a.a.a.q.g.preferences.AvatarUrl", avatarUrl).apply();
                        }
                        // Running refreshDisplay again lets the updated stored values decide what
                        // is shown.
                        fragment.refreshDisplay();
                    } else {
                        // A null user calls clear on the preferences and then shows the anonymous
                        // avatar and hint.
                        fragment.getUserPreferences().clear();
                        fragment.showAnonymousUser();
                    }
                }
            });
        } else {
            showAnonymousUser();
        }
    }

    public final UserPreferences getUserPreferences() {
        return this.userPreferences;
    }

    /**
     * fit sizes the request to the avatar view and centerCrop fills it; unlike refreshDisplay,
     * this passes an AvatarLoadCallback to Picasso.
     */
    public final void loadAvatar(String avatarUrl) {
        if (this.userDisplayViewHolder != null) {
            RequestCreator requestCreator = this.picasso.load(avatarUrl);
            requestCreator.fit();
            requestCreator.centerCrop();
            requestCreator.placeholder(R.drawable.avatar_placeholder_round_edges);
            requestCreator.error(R.drawable.avatar_placeholder_round_edges);
            requestCreator.transform(ImageTransforms.DEFAULT);
            requestCreator.into(this.userDisplayViewHolder.avatarView, new AvatarLoadCallback(this));
        }
    }

    public final void showAnonymousUser() {
        if (this.userDisplayViewHolder != null) {
            // The placeholder drawable itself is loaded as the image, so it gets the same
            // transform as a real avatar; showAnonymousName then sets the holder's flag to true.
            RequestCreator requestCreator = this.picasso.load(R.drawable.avatar_placeholder_round_edges);
            requestCreator.placeholder(R.drawable.avatar_placeholder_round_edges);
            requestCreator.error(R.drawable.avatar_placeholder_round_edges);
            requestCreator.transform(ImageTransforms.DEFAULT);
            requestCreator.into(this.userDisplayViewHolder.avatarView, null);
            this.userDisplayViewHolder.showAnonymousName();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        UserDisplayViewHolder userDisplayViewHolder = this.userDisplayViewHolder;
        if (userDisplayViewHolder != null) {
            // Unbinding drops the view references. Nulling the field afterwards turns later
            // rendering calls into no-ops and keeps unbind to one call per holder, because a
            // second unbind throws.
            userDisplayViewHolder.unbind();
            this.userDisplayViewHolder = null;
        }
        this.entries.clear();
    }

    public UserDisplayFragment() {
        // A retained instance survives configuration changes while its view is destroyed and
        // rebuilt, which is why the holder follows the view lifecycle.
        setRetainInstance(true);
        this.entries = new LinkedHashMap();
    }

    public final void setCallbacks(Callbacks callbacks) {
        this.callbacksRef = new WeakReference<>(callbacks);
    }

    @Override
    public void onLogout() {
        UserDisplayViewHolder userDisplayViewHolder = this.userDisplayViewHolder;
        // Switches to anonymous only when a name is currently shown, which avoids a needless
        // reload.
        if (userDisplayViewHolder != null && !userDisplayViewHolder.isAnonymousUserDisplayed()) {
            showAnonymousUser();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens only when the host context supplies an activity component, from which
        // a fragment component is built for this fragment.
        if (context instanceof ActivityComponentProvider) {
            ActivityComponent activityComponent = ((ActivityComponentProvider) context).getActivityComponent();
            BoardApplication.createFragmentComponent(activityComponent, this).inject(this);
        }
    }

    @Override
    public void onClick(View view) {
        Callbacks callbacks;
        WeakReference<Callbacks> weakReference = this.callbacksRef;
        if (weakReference == null) {
            callbacks = null;
        } else {
            callbacks = weakReference.get();
        }
        if (callbacks != null) {
            callbacks.onUserDisplayClicked();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.navigation_drawer_user, viewGroup, false);
        // The fragment itself becomes the click listener for the whole user layout.
        this.userDisplayViewHolder = new UserDisplayViewHolder(view, this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the stored user again on every resume.
        refreshDisplay();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The first render happens as soon as the view and its holder exist.
        refreshDisplay();
    }

    @Override
    public void onLogin() {
        UserDisplayViewHolder userDisplayViewHolder = this.userDisplayViewHolder;
        // Refreshes only while the anonymous state is shown; a name already displayed is left as
        // is.
        if (userDisplayViewHolder != null && userDisplayViewHolder.isAnonymousUserDisplayed()) {
            refreshDisplay();
        }
    }

    public interface Callbacks {
        void onUserDisplayClicked();
    }
}
