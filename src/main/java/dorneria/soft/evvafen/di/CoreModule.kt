package dorneria.soft.evvafen.di

import org.koin.dsl.module

/** The core area's definitions. */
val coreModule = module {
}
