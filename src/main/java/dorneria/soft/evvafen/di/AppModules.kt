package dorneria.soft.evvafen.di

import app.editor.removeobject.removeObjectModule
import app.network.networkModule
import app.subscription.premiumModule
import dorneria.soft.evvafen.screen.picker.pickerModule
import dorneria.soft.evvafen.screen.removebg.removeBackgroundModule
import enhance.enhanceModule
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
    removeObjectModule,
    otherScreensModule,
    removeBackgroundModule,
)
