/*
 * Runs the Facebook sign-up form inside its host activity. The host supplies the Facebook token,
 * the form supplies a user name, and a click registers both with the backend. A reply without
 * errors leads to a sign-in with the same token and then to the avatar screen; errors are shown
 * with EmailRegistrationActivity's helpers. Each callback checks getActivity() first, so a reply
 * that arrives after the fragment is detached does nothing.
 */
package net.ralrevo.android.board.auth.registration;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import m.a.a.a.m.g.FacebookToken;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.rest.model.registration.FacebookRegisterUserWrapper;
import net.ralrevo.android.board.rest.model.registration.RegistrationResponse;

import o6.AudioTracker;

import q8.GenericDialogController;

import x8.RxBackend;

/**
 * The form of FacebookRegistrationActivity: a forum user name for the Facebook account (its
 * Facebook name to begin with). A new account is signed in and goes on to the avatar step.
 */
public class FacebookRegistrationFragment extends Fragment {
    /**
     * Not assigned in this class; they are set only by the injection in onAttach.
     */
    public RxBackend rxBackend;
    public AudioTracker loginController;

    private final GenericDialogController progress = new GenericDialogController();
    private EditText userName;
    private CheckBox infobrief;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens only under FacebookRegistrationActivity, because the fragment
        // component is built from that activity's component.
        if (context instanceof FacebookRegistrationActivity) {
            BoardApplication.createFragmentComponent(((FacebookRegistrationActivity) context).getActivityComponent(), this).inject(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.registration_facebook_fragment, container, false);
        userName = view.findViewById(R.id.registration_facebook_username);
        infobrief = view.findViewById(R.id.registration_facebook_infobrief);
        view.findViewById(R.id.registration_facebook_button).setOnClickListener(v -> register());
        FacebookToken token = token();
        // Prefills only on first creation: when state is restored, the field keeps its restored
        // text instead of the Facebook name.
        if (savedInstanceState == null && token != null) {
            userName.setText(token.getName());
        }
        return view;
    }

    private FacebookToken token() {
        // Null when the host is another activity; register then does nothing.
        return getActivity() instanceof FacebookRegistrationActivity ? ((FacebookRegistrationActivity) getActivity()).getFacebookToken() : null;
    }

    private void register() {
        FacebookToken token = token();
        if (token == null) {
            return;
        }
        FacebookRegisterUserWrapper user = new FacebookRegisterUserWrapper();
        user.setFacebookAccessToken(token.getAccessToken());
        user.setFacebookId(token.getFacebookId());
        // The Facebook id and access token identify the account, and the user name is trimmed as
        // on the e-mail form.
        user.setUsername(userName.getText().toString().trim());
        user.setInfobrief(infobrief.isChecked());
        progress.show(getActivity(), R.string.registration_progress);
        rxBackend.register(user, new RxBackend.AvatarUploadCallback<RegistrationResponse>() {
            @Override
            public void onSuccess(RegistrationResponse response) {
                if (getActivity() == null) {
                    return;
                }
                // The form has no e-mail or password field, so errors for those fields are shown
                // as toasts.
                if (EmailRegistrationActivity.showErrors(getActivity(), response, userName, null, null)) {
                    progress.dismiss(getActivity());
                    return;
                }
                // Sign-in uses the Facebook token rather than the user name; the name is only
                // passed on to the avatar screen.
                loginController.loginWithFacebookToken(token, new RxBackend.AvatarUploadCallback<String>() {
                    @Override
                    public void onSuccess(String sessionToken) {
                        if (getActivity() != null) {
                            progress.dismiss(getActivity());
                            EmailRegistrationActivity.startAvatarStep(getActivity(), user.getUsername());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // When the fragment is detached, the progress dialog is not dismissed
                        // here.
                        if (getActivity() != null) EmailRegistrationActivity.failed(getActivity(), progress);
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                if (getActivity() != null) EmailRegistrationActivity.failed(getActivity(), progress);
            }
        });
    }
}
