package app.subscription

import base.BaseActivity

/** The confirm popup under the name the editor's toolbar uses (BaseActivity.showConfirmDialog). */
object DialogHelper {
    @JvmStatic
    fun showConfirmDialog(activity: BaseActivity, title: String?, message: String, positive: String?, onConfirm: () -> Unit, onCancel: () -> Unit, defaults: Int) {
        BaseActivity.showConfirmDialog(activity, title, message, positive, onConfirm, onCancel, defaults)
    }
}
