package app.subscription

import dorneria.soft.evvafen.repository.PlanStore
import dorneria.soft.evvafen.repository.SubscriptionRepository
import evvafen.jobs.ServiceHolder
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import plans.PremiumPlanViewModel
import save.SaveViewModel
import splash.SplashViewModel

/** Billing, the screens' shared image holder, the base view model (ViewModelCreator index 0), the plans screen's (index 8), SaveViewModel (11) and SplashViewModel (default). */
val premiumModule = module {
    single { PlanStore() }
    single { SubscriptionRepository(androidContext(), get(), get()) }
    single { ServiceHolder(androidContext(), get()) }
    viewModel { SubscriptionViewModel(get(), get(), androidContext(), get()) }
    viewModel { PremiumPlanViewModel(get(), get(), androidContext(), get()) }
    viewModel { SaveViewModel(get(), get(), androidContext(), get()) }
    viewModel { SplashViewModel(get(), get(), androidContext(), get()) }
}
