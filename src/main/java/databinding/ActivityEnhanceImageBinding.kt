package databinding

import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyRecyclerView
import dorneria.soft.evvafen.customview.BeforeAfterImageSlider
import dorneria.soft.evvafen.customview.SaveButton

/** The views of activity_enhance_image that the enhance screen uses. */
class ActivityEnhanceImageBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val blockView: LinearLayout,
    @JvmField val btnRetry: TextView,
    @JvmField val divider: View,
    @JvmField val imgBack: ImageView,
    @JvmField val rvFace: EpoxyRecyclerView,
    @JvmField val sliderModelAnchor: View,
    @JvmField val stubTutorial: ViewStub,
    @JvmField val tvPreset2X: TextView,
    @JvmField val tvPreset4X: TextView,
    @JvmField val tvResult1: TextView,
    @JvmField val tvResult2: TextView,
    @JvmField val tvResult3: TextView,
    @JvmField val tvSave: SaveButton,
    @JvmField val tvUnlockPro: TextView,
    @JvmField val vHeader: ConstraintLayout,
    @JvmField val vSnapPad: BeforeAfterImageSlider,
    @JvmField val vUnlockPro: LinearLayout,
)
