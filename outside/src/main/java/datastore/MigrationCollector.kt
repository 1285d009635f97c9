package datastore

import androidx.lifecycle.q0_2
import com.google.android.gms.internal.ads.z_2

// Hands the migrations to the shared migration initializer for this runner.
suspend fun UpdateRunner.collectMigrations(migrations: List<Any?>) {
    q0_2.s(z_2.w, migrations, this)
}
