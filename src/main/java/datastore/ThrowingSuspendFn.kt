package datastore

// Cleanup step; it always fails.
suspend fun throwingSuspendFn() {
    throw NullPointerException()
}
