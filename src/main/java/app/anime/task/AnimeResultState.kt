/*
 * Connects the anime result screen to its view model's flows. observeLoading shows or hides the
 * loading popup. uiStateRenderer wraps a UiStateHandler kind as a suspend lambda that a flow
 * collector can call.
 */
package app.anime.task

import app.subscription.UiStateHandler
import dorneria.soft.evvafen.screen.anime.result.AnimeResultActivity

/** Shows the loading popup while the result screen's view model asks for one. */
suspend fun observeLoading(activity: AnimeResultActivity) {
    // Suspends while the flow is collected. A non-null value is a string resource shown as the
    // popup text; null hides the popup.
    activity.viewModel.loading.collect { res ->
        if (res != null) activity.showLoading(activity.getString(res)) else activity.hideLoading()
    }
}

/**
 * The renderer of an anime screen's state: app.subscription.UiStateHandler, whose kinds 1-3 are
 * the style picker's, the image page's and the result screen's updateUi (a Java suspend function
 * reference that Kotlin cannot take as one, so it is called through invoke(model, continuation);
 * the continuation is not read).
 */
fun uiStateRenderer(receiver: Any, kind: Int): suspend (Any?) -> Unit {
    // One handler is built per renderer and reused for every emitted value.
    val handler = UiStateHandler(receiver, kind)
    return { value -> handler.invoke(value, null) }
}
