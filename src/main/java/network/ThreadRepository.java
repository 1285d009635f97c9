package network;

/**
 * Where a board list's threads come from; they are loaded through the REST client, and the
 * list's banner reloads them through the list.
 */
public final class ThreadRepository {
}
