/*
 * Shows the signed-in user's avatar, display name and friend count, and opens the history,
 * friends, bookmarks or thanks screen on a tap. The host activity injects its dependencies in
 * onAttach. onCreateView binds and styles the views, and onViewCreated fetches the current user to
 * fill them. The fetch callback checks unBinder to tell whether the views are still bound. The
 * instance is retained, so it outlives activity recreation and is injected again on each attach.
 */
package net.ralrevo.android.board.profile;

import static b6.FontHelper.applyFont;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import b6.BaseActivity2;
import b6.FontHelper.FontWeight;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.LinkedHashMap;

import javax.inject.Inject;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.navigation.history.HistoryActivity;
import net.ralrevo.android.board.profile.bookmarks.BookmarksOverviewActivity;
import net.ralrevo.android.board.profile.thanks.ThanksOverviewActivity;
import net.ralrevo.android.board.rest.model.user.CurrentUser;

import x8.RxBackend;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class ProfileFragment extends Fragment implements View.OnClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView, so it also marks whether the bound
     * views exist.
     */
    private @Nullable Unbinder unBinder;

    @BindView(R.id.profile_fragment_avatar) public ImageView avatar;
    @BindView(R.id.profile_fragment_display_name) public TextView displayName;

    @BindView(R.id.profile_fragment_statistics_friends_count) public TextView friendsCount;
    @BindView(R.id.profile_fragment_statistics_friends_count_label) public TextView friendsCountLabel;

    @BindView(R.id.profile_fragment_history) public TextView historyButton;

    @BindView(R.id.profile_fragment_friends_button) public LinearLayout friendsButton;
    @BindView(R.id.profile_fragment_friends_button_label) public TextView friendsButtonLabel;
    @BindView(R.id.profile_fragment_friends_button_count) public TextView friendsButtonCount;

    @BindView(R.id.profile_fragment_bookmarks_button) public TextView bookmarksButton;
    @BindView(R.id.profile_fragment_thanks_button) public TextView thanksButton;

    /**
     * Emptied in onDestroyView, so its entries last no longer than one view.
     */
    public @NonNull final LinkedHashMap cache = new LinkedHashMap();

    /**
     * Injected in onAttach. These stay null if the host is not a BaseActivity2.
     */
    @Inject public RxBackend rxBackend;
    @Inject public Picasso picasso;

    public ProfileFragment() {
        // A retained fragment survives configuration changes, and onAttach runs again with the new
        // activity.
        setRetainInstance(true);
    }

    @Override
    public final @NonNull View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.profile_fragment, container, false);
        // Binding fills the @BindView fields. It must come before the applyFont and
        // setOnClickListener calls, which dereference them.
        this.unBinder = ButterKnife.bind(this, rootView);

        // font face
        applyFont(FontWeight.black, displayName);
        applyFont(FontWeight.regular, friendsCountLabel);
        applyFont(FontWeight.bold, friendsCount, historyButton, friendsButtonLabel, friendsButtonCount, bookmarksButton, thanksButton);

        // adding the click-listeners
        historyButton.setOnClickListener(this);
        // All four views share this fragment as their listener, and onClick tells them apart by
        // identity.
        friendsButton.setOnClickListener(this);
        bookmarksButton.setOnClickListener(this);
        thanksButton.setOnClickListener(this);

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        // Nulling the field after unbind makes a repeated onDestroyView skip unbind, which throws
        // on a second call.
        Unbinder unBinder = this.unBinder;
        if (unBinder != null) {
            unBinder.unbind();
            this.unBinder = null;
        }
        super.onDestroyView();
        cache.clear();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A fresh fetch runs every time a view is created. The result is cast to CurrentUser.
        rxBackend.fetchCurrentUser(new RxBackend.ListCallback() {
            @Override
            public void onSuccess(Object result) {
                CurrentUser currentUser = (CurrentUser) result;
                // The result may arrive after onDestroyView, when the views are null, and the
                // update is then skipped.
                if (unBinder != null) {
                    RequestCreator imageRequest = picasso.load(currentUser.getAvatarUrl());
                    // The same placeholder stands in while loading and when the load fails.
                    imageRequest.placeholder(R.drawable.avatar_placeholder_round_edges);
                    imageRequest.error(R.drawable.avatar_placeholder_round_edges);
                    imageRequest.into(avatar, null);
                    displayName.setText(currentUser.getDisplayName());
                    // One count fills both labels: 12 buddies shows "12" in the statistics and on
                    // the friends button.
                    final int friendCount = currentUser.getCurrentUserStatistics().getNumberOfBuddies();
                    String friendCountAsString = String.valueOf(friendCount);
                    friendsCount.setText(friendCountAsString);
                    friendsButtonCount.setText(friendCountAsString);
                }
            }
        });
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only BaseActivity2 hosts supply an activity component. Under any other host the injected
        // fields stay null.
        if (context instanceof BaseActivity2) {
            BoardApplication.createFragmentComponent(((BaseActivity2) context).getActivityComponent(), this).inject(this);
        }
    }

    @Override
    public final void onClick(@NonNull View v) {
        Context context = getContext();
        // getContext is null once the fragment is detached, and a click then does nothing.
        if (context == null) {
            return;
        }
        final Intent intent;
        if (v.equals(historyButton)) {
            intent = new Intent(context, HistoryActivity.class);
            // History is the only destination that gets an extra: ProfileActivity's class under
            // "menuParentClass".
            intent.putExtra(
                    "menuParentClass",
                    ProfileActivity.class);
        } else if (v.equals(friendsButton)) {
            intent = new Intent(context, FriendsActivity.class);
        } else if (v.equals(bookmarksButton)) {
            intent = new Intent(context, BookmarksOverviewActivity.class);
        } else if (v.equals(thanksButton)) {
            intent = new Intent(context, ThanksOverviewActivity.class);
        } else {
            // A view that is none of the four starts no activity.
            return;
        }
        startActivity(intent);
    }
}
