package dorneria.soft.evvafen.di

import app.network.networkModule
import app.subscription.premiumModule
import dorneria.soft.evvafen.screen.picker.pickerModule
import enhance.enhanceModule
import dorneria.soft.evvafen.screen.removebg.removeBackgroundModule
import org.koin.core.module.Module

/** Every area's Koin module, one a line; SnapEditApplication starts Koin with this list. */
val appModules: List<Module> = listOf(
    coreModule,
    networkModule,
    premiumModule,
    pickerModule,
    animeModule,
    enhanceModule,
    photoEditorModule,
    app.editor.removeobject.removeObjectModule,
    otherScreensModule,
    removeBackgroundModule,
)
