/*
 * Binds the login form's views and turns user input into calls on the Callbacks interface. The
 * constructor styles the labels, registers itself as text watcher on both fields and starts with
 * the login button disabled. afterTextChanged then switches to enableLogin when both fields have
 * text, and to disableLogin when either becomes empty. The button click and the keyboard done
 * action are attached only while login is enabled, and both go through attemptLogin, which again
 * refuses empty values. Callbacks are held weakly, so events that arrive after the owner is gone
 * are dropped.
 */
package net.ralrevo.android.board.auth.login;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import androidx.core.view.ViewCompat;

import java.lang.ref.WeakReference;

import n8.FontSpan;

import net.ralrevo.android.board.R;

import p8.ColorResolver;

public class LoginFragmentViewHolder implements View.OnClickListener, TextWatcher, TextView.OnEditorActionListener {

    public interface Callbacks {
        void login(String name, String password);
        void openPasswordRecovery();
        void openRegistration();
    }

    @BindView(R.id.login_fragment_username)
    EditText userName;
    @BindView(R.id.login_fragment_password)
    EditText password;
    @BindView(R.id.login_fragment_image)
    ImageView loginImage;
    @BindView(R.id.login_fragment_login_button)
    Button loginButton;
    @BindView(R.id.login_fragment_forgot_password)
    TextView forgotPassword;
    @BindView(R.id.login_fragment_register)
    TextView register;

    /**
     * Returned by ButterKnife.bind; calling unbind() through it nulls the view fields, and a
     * second call throws.
     */
    private final Unbinder unbinder;
    private final WeakReference<Callbacks> callbacksWeakReference;

    public LoginFragmentViewHolder(View view, Callbacks callbacks) {
        // Binding must come first, because every later line dereferences the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        callbacksWeakReference = new WeakReference<>(callbacks);

        FontHelper.applyFont(FontHelper.FontWeight.regular, userName, password, forgotPassword, register);
        FontHelper.applyFont(FontHelper.FontWeight.bold, loginButton);
        // Each label becomes "partA partB" with the second part highlighted, as built in
        // setTwoPartText.
        setTwoPartText(forgotPassword, R.string.login_fragment_recovery_part_a, R.string.login_fragment_recovery_part_b);
        setTwoPartText(register, R.string.login_fragment_register_part_a, R.string.login_fragment_register_part_b);
        forgotPassword.setOnClickListener(this);
        register.setOnClickListener(this);

        // Starts in the same state that disableLogin produces; the text watchers enable the button
        // once both fields have text, including text the fragment sets later.
        loginButton.setEnabled(false);
        loginButton.setAlpha(0.5f);
        userName.addTextChangedListener(this);
        password.addTextChangedListener(this);
        // LoginFragment.getTransitionOptions reads this same name for the shared-element
        // transition.
        ViewCompat.setTransitionName(loginImage, "RegistrationImageTransition");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Autofill hints exist only from API 26, which is why the version check is needed.
            userName.setAutofillHints(View.AUTOFILL_HINT_USERNAME, View.AUTOFILL_HINT_EMAIL_ADDRESS);
            password.setAutofillHints(View.AUTOFILL_HINT_PASSWORD);
        }
    }

    public static void disableLogin(LoginFragmentViewHolder loginFragmentViewHolder) {
        loginFragmentViewHolder.loginButton.setEnabled(false);
        loginFragmentViewHolder.loginButton.setAlpha(0.5f);
        // Removing the listeners, not just disabling the button, also stops the keyboard done
        // action on the password field from starting a login.
        loginFragmentViewHolder.loginButton.setOnClickListener(null);
        loginFragmentViewHolder.password.setOnEditorActionListener(null);
    }

    public static void enableLogin(LoginFragmentViewHolder loginFragmentViewHolder) {
        loginFragmentViewHolder.loginButton.setEnabled(true);
        loginFragmentViewHolder.loginButton.setAlpha(1.0f);
        loginFragmentViewHolder.loginButton.setOnClickListener(loginFragmentViewHolder);
        loginFragmentViewHolder.password.setOnEditorActionListener(loginFragmentViewHolder);
    }

    public void unbind() {
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        final Callbacks callbacks = callbacksWeakReference.get();
        if (callbacks != null) {
            // The clicked view is matched by identity against the bound views.
            if (v == loginButton) {
                attemptLogin(callbacks);
            } else if (v == forgotPassword) {
                callbacks.openPasswordRecovery();
            } else if (v == register) {
                callbacks.openRegistration();
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        final Callbacks callbacks = callbacksWeakReference.get();
        if (callbacks != null) {
            // Only IME_ACTION_DONE is consumed; other actions return false, so their default
            // handling still runs.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                attemptLogin(callbacks);
                handled = true;
            }
        }

        return handled;
    }

    public void attemptLogin(Callbacks callbacks) {
        final Editable nameEd = userName.getEditableText();
        final Editable passwordEd = password.getEditableText();

        final String name = nameEd.toString();
        final String pw = passwordEd.toString();

        // Both values must be non-empty; otherwise nothing happens.
        if (!name.isEmpty() && !pw.isEmpty()) {
            callbacks.login(name, pw);
        }
    }

    public static void setTwoPartText(TextView textView, int partAId, int partBId) {
        final Context context = textView.getContext();
        final Resources res = context.getResources();
        final SpannableStringBuilder sb = new SpannableStringBuilder();
        final String labelA = res.getString(partAId);
        final String labelB = res.getString(partBId);

        // Worked example: labels "Ab" and "Cde" give "Ab Cde". The regular font covers 0–2, while
        // the colour and the medium font cover 3–6, which skips the space at index 2.
        sb.append(labelA)
                .append(" ")
                .append(labelB);
        sb.setSpan(new FontSpan(context, FontHelper.FontWeight.regular), 0, labelA.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        final ForegroundColorSpan colorSpan = new ForegroundColorSpan(ColorResolver.getColor(R.color.yellow_100, context));
        sb.setSpan(colorSpan, labelA.length() + 1,
                labelA.length() + 1 + labelB.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        sb.setSpan(new FontSpan(context, FontHelper.FontWeight.medium), labelA.length() + 1,
                labelA.length() + 1 + labelB.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        textView.setText(sb);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // nothing to do here...
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // nothing to do here...
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The check reads both fields, so a change to either one re-evaluates the pair.
        if (userName.length() > 0 && password.length() > 0) {
            if (!loginButton.isEnabled()) {
                // The toggle is requested only when the state actually changes, and it runs later
                // from the button's message queue.
                loginButton.post(() -> enableLogin(this));
            }
        } else {
            if (loginButton.isEnabled()) {
                loginButton.post(() -> disableLogin(this));
            }
        }
    }
}
