/*
 * Sets its instance and starts Koin with appModules when the process starts; onTerminate stops
 * Koin.
 */
package dorneria.soft.evvafen

import android.app.Application
import dorneria.soft.evvafen.di.appModules
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/** The application: keeps its instance for the preferences helper (base.Prefs) and starts Koin. */
class SnapEditApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Assigned before startKoin, so it is already set while appModules load; private set keeps
        // other classes from assigning it.
        instance = this
        startKoin {
            androidContext(this@SnapEditApplication)
            modules(appModules)
        }
    }

    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }

    companion object {
        /**
         * Reading instance before onCreate has run throws UninitializedPropertyAccessException.
         */
        @JvmStatic
        lateinit var instance: SnapEditApplication
            private set
    }
}
