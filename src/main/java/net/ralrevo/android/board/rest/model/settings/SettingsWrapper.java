/*
 * Wraps a single EMailSettings instance for parceling and validation. When parceled, the nested
 * settings go through writeValue and readValue. These store it as a Parcelable together with its
 * class name and rebuild it through EMailSettings.CREATOR, so the nested object's own write order
 * governs the payload.
 */
package net.ralrevo.android.board.rest.model.settings;

import android.os.Parcel;
import android.os.Parcelable;

import validation.Validatable;

import net.ralrevo.android.board.rest.model.ValidationException;

import support.ActivityInjector;

public class SettingsWrapper implements Validatable, Parcelable {

    public static final Parcelable.Creator<SettingsWrapper> CREATOR = new Parcelable.Creator<SettingsWrapper>() {

        @Override
        public SettingsWrapper[] newArray(int size) {
            return new SettingsWrapper[size];
        }

        @Override
        public SettingsWrapper createFromParcel(Parcel source) {
            SettingsWrapper settingsWrapper = new SettingsWrapper();
            // readValue needs the EMailSettings class loader to find the nested class by name. The
            // result is null if null was written, so callers of getEmailPreferences must allow for
            // that.
            settingsWrapper.setEmailPreferences((EMailSettings) source.readValue(EMailSettings.class.getClassLoader()));
            return settingsWrapper;
        }
    };

    private EMailSettings _emailPreferences;

    @Override
    public int describeContents() {
        return 0;
    }

    public EMailSettings getEmailPreferences() {
        return _emailPreferences;
    }

    public void setEmailPreferences(EMailSettings emailPreferences) {
        _emailPreferences = emailPreferences;
    }

    @Override
    public void validate() throws ValidationException {
        // Validation of the nested settings is handed to ActivityInjector.validateNested. Any
        // ValidationException it raises propagates to the caller.
        ActivityInjector.validateNested(_emailPreferences);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(_emailPreferences);
    }

}
