/*
 * Calls the suspending block with the argument and returns its result.
 */
package datastore

suspend fun <T, R> suspendWrapper(
    argument: T,
    block: suspend (T) -> R
): R = block(argument)
