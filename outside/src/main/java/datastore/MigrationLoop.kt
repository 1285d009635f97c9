package datastore

import unnamed.StringBuilderHelper

/**
 * With no migrations, startingData is returned unchanged.
 */
suspend fun migrationLoop(
    startingData: Any?,
    migrations: List<Any?>,
    cleanUps: MutableList<suspend () -> Unit>
): Any? {
    var data = startingData
    for (migration in migrations) {
        StringBuilderHelper.requireValue(migration)
        // The migration check is not available and always fails.
        val shouldMigrate: Boolean = throw NullPointerException()
        if (shouldMigrate) {
            cleanUps.add { throwingSuspendFn() }
            // The migration step is not available and always fails.
            data = throw NullPointerException()
        }
    }
    return data
}
