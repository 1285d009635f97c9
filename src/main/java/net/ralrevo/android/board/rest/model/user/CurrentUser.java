/*
 * Profile of the current user, with contact data, two dates and a statistics object. validate
 * hands the id, display name, registration date, avatar URL, email and statistics to the not-null
 * check. The last-seen date is not among them.
 */
package net.ralrevo.android.board.rest.model.user;

import validation.Validatable;

import java.util.Date;

import net.ralrevo.android.board.rest.model.ValidationException;

import support.ActivityInjector;

public class CurrentUser implements Validatable {
	private String _avatarUrl;
	private String _displayName;
	private String _email;
	private Long _id;
	private Date _lastSeen;
	private Date _registeredSince;
	/**
	 * The accessors for this field are named getCurrentUserStatistics and setCurrentUserStatistics
	 * rather than after the field.
	 */
	private CurrentUserStatistics _statistics;

	public String getAvatarUrl() {
		return _avatarUrl;
	}

	public CurrentUserStatistics getCurrentUserStatistics() {
		return _statistics;
	}

	public String getDisplayName() {
		return _displayName;
	}

	public String getEmail() {
		return _email;
	}

	public Long getId() {
		return _id;
	}

	public Date getLastSeen() {
		return _lastSeen;
	}

	public Date getRegisteredSince() {
		return _registeredSince;
	}

	public void setAvatarUrl(String avatarUrl) {
		_avatarUrl = avatarUrl;
	}

	public void setCurrentUserStatistics(CurrentUserStatistics statistics) {
		_statistics = statistics;
	}

	public void setDisplayName(String displayName) {
		_displayName = displayName;
	}

	public void setEmail(String email) {
		_email = email;
	}

	public void setId(Long id) {
		_id = id;
	}

	public void setLastSeen(Date lastSeen) {
		_lastSeen = lastSeen;
	}

	public void setRegisteredSince(Date registeredSince) {
		_registeredSince = registeredSince;
	}

	@Override
	public void validate() throws ValidationException {
		// The statistics object is only passed to the not-null check. CurrentUserStatistics does
		// not implement Validatable, so its counts are not validated.
		ActivityInjector.validateNotNull(_id, _displayName, _registeredSince, _avatarUrl, _email, _statistics);
	}
}
