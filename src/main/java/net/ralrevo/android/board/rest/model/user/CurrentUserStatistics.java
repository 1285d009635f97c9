/*
 * Holds two counters for the current user. Both are primitive ints, so they default to 0 and
 * cannot be null, and nothing here checks their range.
 */
package net.ralrevo.android.board.rest.model.user;

public class CurrentUserStatistics {
	private int _numberOfBuddies;
	private int _numberOfFriends;

	public int getNumberOfBuddies() {
		return _numberOfBuddies;
	}

	public int getNumberOfFriends() {
		return _numberOfFriends;
	}

	public void setNumberOfBuddies(int numberOfBuddies) {
		_numberOfBuddies = numberOfBuddies;
	}

	public void setNumberOfFriends(int numberOfFriends) {
		_numberOfFriends = numberOfFriends;
	}
}
