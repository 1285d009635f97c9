/*
 * RegistrationResponse carries a registration result: a status string, an id and a list of
 * RegistrationError entries.
 */
package net.ralrevo.android.board.rest.model.registration;

import java.util.List;

public class RegistrationResponse {

    private List<RegistrationError> _errors;

    private int _id;

    private String _status;

    public List<RegistrationError> getErrors() {
        return _errors;
    }

    public int getId() {
        return _id;
    }

    public String getStatus() {
        return _status;
    }

    /**
     * The list reference is kept as given, so getErrors returns the same list. It is null until
     * this setter is called.
     */
    public void setErrors(List<RegistrationError> errors) {
        _errors = errors;
    }

    public void setId(int id) {
        _id = id;
    }

    public void setStatus(String status) {
        _status = status;
    }

}
