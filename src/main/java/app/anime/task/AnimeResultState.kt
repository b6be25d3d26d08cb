package app.anime.task

import dorneria.soft.evvafen.screen.anime.result.AnimeResultActivity

/** Shows the loading popup while the result screen's view model asks for one. */
suspend fun observeLoading(activity: AnimeResultActivity) {
    activity.viewModel.loading.collect { res ->
        if (res != null) activity.showLoading(activity.getString(res)) else activity.hideLoading()
    }
}

/**
 * The renderer of an anime screen's state: app.subscription.UiStateHandler, whose kinds 1-3 are
 * the style picker's, the image page's and the result screen's updateUi. UiStateHandler joins the
 * build only once every screen that it drives exists; until then the state is collected and not
 * drawn.
 */
fun uiStateRenderer(receiver: Any, kind: Int): suspend (Any?) -> Unit {
    val handler = try {
        Class.forName("app.subscription.UiStateHandler")
            .getConstructor(Any::class.java, Int::class.javaPrimitiveType)
            .newInstance(receiver, kind)
    } catch (e: ClassNotFoundException) {
        return {}
    }
    // its invoke(model, continuation) is the screen's updateUi; the continuation is not read
    val invoke = handler.javaClass.getMethod("invoke", Any::class.java, Any::class.java)
    return { value -> invoke.invoke(handler, value, null) }
}
