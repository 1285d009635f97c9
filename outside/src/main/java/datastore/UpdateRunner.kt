/*
 * Runs data updates during initialization. Each call holds the mutex and fails once the shared
 * initialized flag is set. It passes the current value to the transform and writes any change
 * through the store before keeping it.
 */
package datastore

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import datastore.k0_2

class UpdateRunner(
    val mutex: Mutex,
    val initialized: Ref.BooleanRef,
    val currentData: Ref.ObjectRef<Any?>,
    val store: k0_2
) {
    // Applies the transform under the lock and stores the result only when it changed.
    suspend fun updateData(transform: suspend (Any?) -> Any?): Any? = mutex.withLock {
        if (initialized.element) {
            throw IllegalStateException("InitializerApi.updateData should not be called after initialization is complete.")
        }
        val newData = transform(currentData.element)
        // Uses equals, so an equal result skips both the store write and the update.
        if (newData != currentData.element) {
            store.j(newData)
            currentData.element = newData
        }
        currentData.element
    }
}
