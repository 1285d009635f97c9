package validation;

import net.ralrevo.android.board.rest.model.ValidationException;

/**
 * A REST model that checks itself after parsing: validate() throws when a required value is
 * missing or out of range, so the client hands only usable objects to the screens.
 */
public interface Validatable {
    /**
     * Throws rather than returning a flag, so a bad response ends in the call's onError.
     */
    void validate() throws ValidationException;
}
