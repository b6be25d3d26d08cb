package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import dorneria.soft.evvafen.screen.photoeditor.navigation.EditorItemView

/** editor_adjustment_item_view */
class AdjustItemBinding(@JvmField val icon: AppCompatImageView, @JvmField val root: ConstraintLayout, @JvmField val title: TextView)

/** editor_item_view */
class EditorItemViewBinding(
    @JvmField val rootView: EditorItemView,
    @JvmField val containerView: LinearLayout,
    @JvmField val iconView: ImageView,
    @JvmField val titleView: TextView
)

/** editor_bottom_navigation_crop */
class EditorCropBinding(@JvmField val root: View, @JvmField val closeView: ImageView, @JvmField val applyView: TextView)
