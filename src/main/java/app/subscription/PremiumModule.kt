package app.subscription

import dorneria.soft.evvafen.repository.PlanStore
import dorneria.soft.evvafen.repository.SubscriptionRepository
import evvafen.jobs.ServiceHolder
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import plans.PremiumPlanViewModel

/** Billing, the screens' shared image holder and the base view model (ViewModelCreator index 0) and the plans screen's (index 8). */
val premiumModule = module {
    single { PlanStore() }
    single { SubscriptionRepository(androidContext(), get(), get()) }
    single { ServiceHolder(androidContext(), get()) }
    viewModel { SubscriptionViewModel(get(), get(), androidContext(), get()) }
    viewModel { PremiumPlanViewModel(get(), get(), androidContext(), get()) }
}
