/*
 * Runs the background editor. It builds the EditorBinding from the layout, connects the background
 * list, tabs and slider to EditBackgroundViewModel, and renders the model's state through
 * UiStateHandler. The model is scoped to the activity and outlives the fragment's view, while
 * binding exists only between onCreateView and onDestroyView. The cut-out comes from the
 * activity's RemoveBackgroundViewModel. Saving exports the composed picture from
 * EditBackgroundView and hands it to the model.
 */
package dorneria.soft.evvafen.screen.removebg.editbackground

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editor.handlers.SliderChangeListener
import app.editor.handlers.SliderTouchListener
import app.subscription.UiStateHandler
import com.facebook.appevents.g_2
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import dorneria.soft.evvafen.R
import dorneria.soft.evvafen.customview.SaveButton
import dorneria.soft.evvafen.screen.removebg.customview.EditBackgroundView
import dorneria.soft.evvafen.screen.removebg.editor.addOnChangeListener
import dorneria.soft.evvafen.screen.removebg.editor.addOnSliderTouchListener
import editor.RemoveBackgroundViewModel
import nm.EditorBinding

/** The background editor: the cut-out over a colour or a picture from the backgrounds feed, saved together. */
class EditBackgroundFragment : Fragment() {

    /**
     * Null outside the view's lifetime, so later callers such as updateControls and save check it
     * instead of assuming a view.
     */
    @JvmField
    var binding: EditorBinding? = null

    /**
     * Created with the fragment, so the adapter and its selection outlive a rebuild of the view.
     */
    @JvmField
    val backgroundController = BackgroundSelectionController(this)

    /**
     * Keyed on the activity, so the activity and other fragments asking for this class share the
     * same instance.
     */
    private val model: EditBackgroundViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity())[EditBackgroundViewModel::class.java]
    }

    /** The background editor's model, shared with the activity. */
    fun getViewModel(): EditBackgroundViewModel = model

    fun getController(): BackgroundSelectionController = backgroundController

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_edit_background, container, false) as ConstraintLayout
        // The order of these views decides what each binding field holds: the RecyclerView is read
        // back as primaryButton and the EditBackgroundView as editorView.
        binding = EditorBinding(
            root,
            root.findViewById<ImageButton>(R.id.back)!!,
            root.findViewById<EditBackgroundView>(R.id.vSnapPad)!!,
            root.findViewById<TabLayout>(R.id.tab_layout)!!,
            root.findViewById<RecyclerView>(R.id.background_list)!!,
            root.findViewById<Slider>(R.id.slider)!!,
            root.findViewById<TextView>(R.id.slider_label)!!,
            root.findViewById<SaveButton>(R.id.save)!!,
            root.findViewById<TextView>(R.id.message)!!,
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!
        // The back button leaves the editor by popping the fragment back stack.
        binding.undoButton.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.saveButton.setOnClick { save() }
        (binding.primaryButton as RecyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = backgroundController
        }
        (binding.slider as Slider).addOnSliderTouchListener(SliderTouchListener(this, 3))
        (binding.slider as Slider).addOnChangeListener(SliderChangeListener(this, 4))
        // Loads only when the brush editor has produced a cut-out; otherwise the editor starts
        // without one.
        ViewModelProvider(requireActivity())[RemoveBackgroundViewModel::class.java].cutout?.let { model.load(it) }
        // drawn by UiStateHandler: kind 5 the state, kind 6 a failed feed or download (retry loads the feed)
        val render = UiStateHandler(this, 5)
        val renderError = UiStateHandler(this, 6)
        g_2.G(this) { model.uiState.collect { render.invoke(it, null) } }
        g_2.G(this) { model.requestState.collect { renderError.invoke(it, null) } }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Renders the current state again. */
    fun refreshUi() {
        // A fresh handler of kind 5 draws the latest state at once, without waiting for the next
        // emission.
        UiStateHandler(this, 5).invoke(model.uiState.value, null)
    }

    /** The slider shows once a background is chosen: opacity (0..1) for a colour, blur (0..25) for a picture. */
    fun updateControls() {
        val binding = binding ?: return
        val selection = model.uiState.value.selectedBackground
        val slider = binding.slider as Slider
        // A colour gets opacity 0..1; anything else, including no selection, gets the blur range
        // 0..MAX_BLUR.
        slider.valueTo = if (selection?.first is ColorBackgroundType) 1f else MAX_BLUR
        // INVISIBLE, not GONE, keeps its space, so the layout does not shift when a background is
        // picked.
        binding.slider.visibility = if (selection == null) View.INVISIBLE else View.VISIBLE
        binding.sliderLabel.visibility = binding.slider.visibility
    }

    /** Saves the picture as shown, or opens the plans screen when the day's saves are used up. */
    fun save() {
        // Nothing is saved while no cut-out is set, since export then returns null.
        val picture = (binding?.editorView as? EditBackgroundView)?.export() ?: return
        // When the model refuses the save, the plans screen opens, started by class name with a
        // source tag and the popup turned off.
        if (!model.save(picture)) {
            startActivity(
                Intent().setClassName(requireContext(), "dorneria.soft.evvafen.screen.premium.PremiumPlanActivity")
                    .putExtra("source", "remove_background_save")
                    .putExtra("enable_popup", false)
            )
        }
    }

    companion object {
        /** The slider listeners' kind for this fragment's touch listener. */
        const val DEFAULT_ID = 3
        /**
         * The top of the blur slider, in the units of blur's radius: 25 shrinks a picture by a
         * factor of 26 before scaling it back up.
         */
        const val MAX_BLUR = 25f
    }
}
