package m6;

import net.ralrevo.android.board.auth.login.LoginFragment;

import x8.RxBackend;

/**
 * The outcome of a login with user name and password: Smart Lock keeps the credentials that
 * worked and the host is told; an error goes to the fragment with its HTTP status (null when
 * there was none).
 */
public final class LoginCallback implements RxBackend.AvatarUploadCallback<String> {
    private final LoginFragment fragment;
    private final String userName;
    private final String password;

    public LoginCallback(LoginFragment fragment, String userName, String password) {
        this.fragment = fragment;
        this.userName = userName;
        this.password = password;
    }

    @Override
    public void onSuccess(String token) {
        // Saved only after the server accepted them, so a mistyped password is never kept.
        fragment.smartLockHelper.saveCredentials(userName, password);
        LoginFragment.notifyCallbacks(fragment);
    }

    @Override
    public void onError(Exception e) {
        // Only HttpException carries a status; network and other failures pass null.
        LoginFragment.handleLoginError(fragment, e instanceof RxBackend.HttpException
                ? ((RxBackend.HttpException) e).status : null, e.getMessage(), userName);
    }
}
