/*
 * Supplies the stock dialog for the consent layer: a plain Dialog bound to the given activity that
 * uses the platform's translucent, title-less, full-screen theme.
 */
package net.norrorel.cm_sdk_android_v3;

import android.app.Activity;
import android.app.Dialog;

import androidx.annotation.Keep;

import intrinsics.Intrinsics;

@Keep
public final class DefaultDialogFactory implements DialogFactory {
    @Override
    public Dialog createDialog(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Dialog dialog = new Dialog(activity,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        return dialog;
    }
}
