/*
 * RegistrationError describes one registration error as three strings: a code, a message and a
 * field. It is Serializable, and all three of its fields are Strings.
 */
package net.ralrevo.android.board.rest.model.registration;

import java.io.Serializable;

public class RegistrationError implements Serializable {

    private String _code;

    private String _errorMessage;

    private String _field;

    public String getCode() {
        return _code;
    }

    public String getErrorMessage() {
        return _errorMessage;
    }

    public String getField() {
        return _field;
    }

    public void setCode(String code) {
        _code = code;
    }

    public void setErrorMessage(String errorMessage) {
        _errorMessage = errorMessage;
    }

    public void setField(String field) {
        _field = field;
    }

}
