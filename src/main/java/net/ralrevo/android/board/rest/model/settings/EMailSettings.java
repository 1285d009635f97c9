/*
 * Holds five optional email notification flags and moves them between Android components as a
 * Parcelable. The CREATOR rebuilds an instance by reading the flags in the same order that
 * writeToParcel writes them, so both sides must change together whenever a flag is added or
 * reordered. Each flag is a boxed Boolean, so it can be null to mean unset, and validate accepts
 * any combination.
 */
package net.ralrevo.android.board.rest.model.settings;

import android.os.Parcel;
import android.os.Parcelable;

import validation.Validatable;

public class EMailSettings implements Validatable, Parcelable {

    /**
     * readValue restores each boxed value, including null. The read order is threads/boards,
     * private messages, birthdays, new followers, infobrief. It must match writeToParcel exactly,
     * or values end up in the wrong setters.
     */
    public static final Parcelable.Creator<EMailSettings> CREATOR = new Parcelable.Creator<EMailSettings>() {

        @Override
        public EMailSettings[] newArray(int size) {
            return new EMailSettings[size];
        }

        @Override
        public EMailSettings createFromParcel(Parcel source) {
            final EMailSettings emailSettings = new EMailSettings();
            emailSettings.setEmailNotifyForThreadsBoards(readBoolean(source));
            emailSettings.setEmailNotifyForPrivateMessages(readBoolean(source));
            emailSettings.setEmailNotifyForBirthdays(readBoolean(source));
            emailSettings.setEmailNotifyForNewFollowers(readBoolean(source));
            emailSettings.setEmailInfobrief(readBoolean(source));
            return emailSettings;
        }

        // readValue returns an untyped object, so the result is cast here. Passing Boolean's class
        // loader lets the parcel resolve the stored type.
        private Boolean readBoolean(Parcel source) {
            return (Boolean) source.readValue(Boolean.class.getClassLoader());
        }

    };

    /**
     * The flags are Boolean rather than boolean so that null can mean "not set". That null
     * survives a round trip through writeValue and readValue.
     */
    private Boolean _emailNotifyForThreadsBoards;
    private Boolean _emailNotifyForPrivateMessages;
    private Boolean _emailNotifyForBirthdays;
    private Boolean _emailNotifyForNewFollowers;
    private Boolean _emailInfobrief;

    @Override
    public int describeContents() {
        return 0;
    }

    public Boolean isEmailInfobrief() {
        return _emailInfobrief;
    }

    public Boolean isEmailNotifyForBirthdays() {
        return _emailNotifyForBirthdays;
    }

    public Boolean isEmailNotifyForNewFollowers() {
        return _emailNotifyForNewFollowers;
    }

    public Boolean isEmailNotifyForPrivateMessages() {
        return _emailNotifyForPrivateMessages;
    }

    public Boolean isEmailNotifyForThreadsBoards() {
        return _emailNotifyForThreadsBoards;
    }

    public void setEmailInfobrief(Boolean emailInfobrief) {
        _emailInfobrief = emailInfobrief;
    }

    public void setEmailNotifyForBirthdays(Boolean emailNotifyForBirthdays) {
        _emailNotifyForBirthdays = emailNotifyForBirthdays;
    }

    public void setEmailNotifyForNewFollowers(Boolean emailNotifyForNewFollowers) {
        _emailNotifyForNewFollowers = emailNotifyForNewFollowers;
    }

    public void setEmailNotifyForPrivateMessages(Boolean emailNotifyForPrivateMessages) {
        _emailNotifyForPrivateMessages = emailNotifyForPrivateMessages;
    }

    public void setEmailNotifyForThreadsBoards(Boolean emailNotifyForThreadsBoards) {
        _emailNotifyForThreadsBoards = emailNotifyForThreadsBoards;
    }

    @Override
    public void validate() {
        // All settings are optional.
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each entry with its type, so a null flag is written and read back as
        // null instead of failing. Keep this order in step with createFromParcel.
        dest.writeValue(_emailNotifyForThreadsBoards);
        dest.writeValue(_emailNotifyForPrivateMessages);
        dest.writeValue(_emailNotifyForBirthdays);
        dest.writeValue(_emailNotifyForNewFollowers);
        dest.writeValue(_emailInfobrief);
    }

}
