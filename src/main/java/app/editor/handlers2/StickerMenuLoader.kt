/*
 * Coroutine body that fills the sticker menu's tabs once the view model's sticker loading is done.
 * invoke creates a fresh copy through create and starts it. Label 0 joins stickerLoadJob when one
 * exists and suspends if the join does; label 1 resumes after the join and builds the tabs.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")
package app.editor.handlers2

import kotlinx.coroutines.CoroutineScope
import dorneria.soft.evvafen.screen.photoeditor.EditorActivity
import dorneria.soft.evvafen.screen.photoeditor.stickers.FavoritesTab
import dorneria.soft.evvafen.screen.photoeditor.stickers.StickerTabs
import ui.TabItems
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

class StickerMenuLoader(
    val activity: EditorActivity,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), (CoroutineScope, Continuation<Unit>) -> Any? {
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return StickerMenuLoader(activity, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as StickerMenuLoader).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val editorActivity = activity
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.getOrThrow()
        } else {
            result.getOrThrow()
            val editorViewModel = editorActivity.viewModel
            // Set before the join so that a suspended join resumes into the label 1 branch; it is
            // set even when there is no job.
            label = 1
            // Wait for the sticker tabs to finish loading before filling the menu
            val job = editorViewModel.stickerLoadJob
            // Without a job there is nothing to wait for, and the tabs are built straight away.
            val joined = if (job != null) job::join.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) else Unit
            if (joined === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        val stickerMenuView = editorActivity.binding.toolMenu.menuSticker
        val categories = editorActivity.viewModel.stickerTabs
        // FavoritesTab always comes first, followed by the loaded tabs, so two loaded tabs give
        // three tab items.
        val categories2 = arrayListOf<StickerTabs>(FavoritesTab)
        categories2.addAll(categories)
        stickerMenuView.setTabs(TabItems(categories2))
        return Unit
    }
}
