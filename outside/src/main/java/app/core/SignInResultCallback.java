/*
 * Turns a sign-in status callback into a task result: when the status check passes it waits on the
 * API client and completes the task with the account from the outcome, otherwise it fails the task
 * with an exception built from the status.
 */
package app.core;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import accounts.SignInOutcome;
import dispatch.DispatchTarget;
import helpers.CoroutineScopes;
import results.Intrinsics;
import signin.Outcome;
import signin.StatusCallback;
import tasks.TaskSource;

import java.util.concurrent.TimeUnit;

public final class SignInResultCallback implements StatusCallback {

	public final Intrinsics apiClient;
	public final TaskSource callback;
	public final ResultMapper request;

	public SignInResultCallback(Intrinsics apiClient, TaskSource callback, DispatchTarget request) {
		this.apiClient = apiClient;
		this.callback = callback;
		this.request = request;
	}

	@Override
	public final void onResult(Status status) {

		if(status.q()) {
			TimeUnit timeUnit = TimeUnit.MILLISECONDS;
			Outcome result = apiClient.await(timeUnit);

			Object signInAccount = null;

			// For any kind but 22 the account stays null, so the task still succeeds, with a null
			// result.
			switch(((DispatchTarget) this.request).kind) {
			case 22:
				signInAccount = ((SignInOutcome) result).account;
				break;
			}
			callback.setResult((GoogleSignInAccount) signInAccount);
		} else {
			callback.setError(CoroutineScopes.exceptionFor(status));
		}

	}

}
