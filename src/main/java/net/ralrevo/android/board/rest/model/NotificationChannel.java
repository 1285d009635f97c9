/*
 * Pairs a channel name with a subscribed flag; validate throws ValidationException only when the
 * channel name is null, and the flag, false by default, is never checked.
 */
package net.ralrevo.android.board.rest.model;

import validation.Validatable;

public class NotificationChannel implements Validatable {

    private String _channel;
    private boolean _subscribed;

    public String getChannel() {
        return _channel;
    }

    public boolean isSubscribed() {
        return _subscribed;
    }

    public void setChannel(String channel) {
        _channel = channel;
    }

    public void setSubscribed(boolean subscribed) {
        _subscribed = subscribed;
    }

    @Override
    public void validate() throws ValidationException {
        if (_channel == null) {
            throw new ValidationException();
        }
    }
}
