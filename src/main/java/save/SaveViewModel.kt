package save

import android.content.Context
import app.network.ApiService
import app.subscription.SubscriptionViewModel
import dorneria.soft.evvafen.repository.SubscriptionRepository
import evvafen.jobs.ServiceHolder

/** ViewModelCreator index 11: saving a result goes through the shared save jobs (saveUri, exportToUri). */
class SaveViewModel(holder: ServiceHolder, repository: SubscriptionRepository, context: Context, api: ApiService) :
    SubscriptionViewModel(holder, repository, context, api)
