package splash

import android.content.Context
import app.network.ApiService
import app.subscription.SubscriptionViewModel
import dorneria.soft.evvafen.repository.SubscriptionRepository
import evvafen.jobs.ServiceHolder

/** ViewModelCreator's default index: a screen with only the shared premium and limit state. */
class SplashViewModel(holder: ServiceHolder, repository: SubscriptionRepository, context: Context, api: ApiService) :
    SubscriptionViewModel(holder, repository, context, api)
