/*
 * Lists the four user roles that Thread stores in its role field.
 */
package net.ralrevo.android.board.rest.model;

public enum UserGroup {
    user, godfather, moderator, admin
}
