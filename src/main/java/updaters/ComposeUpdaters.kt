/*
 * Forwards Java calls into the Compose runtime. set wraps the composer in an Updater and applies
 * the value through block, and skippableUpdater returns the boxed updater typed as Any.
 */
package updaters

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater

/**
 * The app's name for compose-runtime's Updater.set and SkippableUpdater: both are value classes whose
 * JVM names are mangled (set-impl, box-impl), so Java reaches them through here.
 */
object ComposeUpdaters {
    @JvmStatic
    fun <T, V> set(composer: Composer, value: V, block: T.(V) -> Unit) {
        // Updater.set runs block only while inserting or when the value differs from the
        // remembered one.
        Updater<T>(composer).set(value, block)
    }

    /** The boxed SkippableUpdater that a layout's materialized-modifier lambda takes. */
    @JvmStatic
    fun skippableUpdater(composer: Composer): Any = SkippableUpdater<Any>(composer)
}
