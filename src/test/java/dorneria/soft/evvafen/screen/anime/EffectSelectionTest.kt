/*
 * Every test starts a backend stub whose styles feed yields the Anime and Paint categories.
 * openPicker opens the picker and polls until those categories reach the view model's uiState.
 * Clicks go through the controllers' dispatch helpers or straight to the view model. The chosen
 * effect lands in ResultHolder, the Koin singleton the result screen reads. Two tests mark the
 * tutorial as seen first, so its overlay stays out of the flow they check.
 */
package dorneria.soft.evvafen.screen.anime

import android.view.View
import androidx.core.os.bundleOf
import backend.BackendStub
import base.Prefs
import dorneria.soft.evvafen.R
import dorneria.soft.evvafen.data.Effect
import dorneria.soft.evvafen.screen.anime.effects.CategoryEpoxyController
import dorneria.soft.evvafen.screen.anime.effects.EffectPagerAdapter
import dorneria.soft.evvafen.screen.anime.effects.EffectSelectionActivity
import dorneria.soft.evvafen.screen.anime.effects.EffectsEpoxyController
import dorneria.soft.evvafen.screen.anime.effects.EffectsFragment
import dorneria.soft.evvafen.screen.anime.effects.EffectsViewModel
import evvafen.jobs.ResultHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import dorneria.soft.evvafen.screen.premium.PremiumPlanActivity
import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import java.net.URI

/** The style picker: categories and effects from the styles feed, the choice, the premium gate, the tutorial. */
@RunWith(RobolectricTestRunner::class)
class EffectSelectionTest {
    private lateinit var stub: BackendStub

    @Before
    fun start() {
        stub = startBackend()
    }

    @After
    fun stop() = stopBackend(stub)

    private fun openPicker(): EffectSelectionActivity {
        val activity = Robolectric.buildActivity(EffectSelectionActivity::class.java).setup().get()
        waitFor { activity.viewModel.uiState.value.categories.isNotEmpty() }
        return activity
    }

    @Test
    fun choosingACategoryAndAFreeEffectSelectsItForTheResultScreen() {
        Prefs.putBoolean("SHOWN_ANIME_STYLE_SELECTION_TUTORIAL", true, Prefs.preferences())
        val activity = openPicker()
        val viewModel: EffectsViewModel = activity.viewModel
        val categories = viewModel.uiState.value.categories
        // The feed's order is kept, and the first category is selected before any click.
        assertEquals(listOf("Anime", "Paint"), categories.map { it.categoryName })
        assertEquals(categories[0], viewModel.uiState.value.selectedCategory)

        // the category strip's click reaches the view model
        val paint = categories[1]
        // The helper calls the strip's click handler directly; no view is needed, so null is
        // passed.
        CategoryEpoxyController.dispatchCategoryClick(activity.categoryControllerLazy.value as CategoryEpoxyController, paint, null)
        assertEquals(paint, viewModel.uiState.value.selectedCategory)
        // the pager follows the chosen category, and a swipe back chooses the first again
        val pager = activity.binding.viewPager
        waitFor { pager.currentItem == 1 }
        // Setting the page index, as a swipe would, must select the first category again.
        pager.currentItem = 0
        waitFor { viewModel.uiState.value.selectedCategory == categories[0] }
        // Paint is chosen again so the view model is back on Paint before its page is shown.
        CategoryEpoxyController.dispatchCategoryClick(activity.categoryControllerLazy.value as CategoryEpoxyController, paint, null)

        // the Paint page's grid shows the Paint effects, and a tap on a free one chooses it
        val page = EffectsFragment().apply { arguments = bundleOf(EffectPagerAdapter.ARG_CATEGORY_NAME to "Paint") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val grid = page.controller.value as EffectsEpoxyController
        // The grid must hold the same effects the Paint category carries in uiState.
        waitFor { grid.effects == paint.effects }
        val free = grid.effects.first { !it.isPremium }
        EffectsEpoxyController.dispatchEffectClick(grid, free, View(activity))

        assertEquals(free, viewModel.uiState.value.selectedEffect)
        // The choice is also written to ResultHolder, where the result screen reads it.
        assertEquals(free, GlobalContext.get().get<ResultHolder>().selection.effect)
        // no photo yet: the renderer opens the image picker once and clears the request
        waitFor { !viewModel.uiState.value.showImagePicker }
        assertEquals("dorneria.soft.evvafen.screen.picker.ImagePickerActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aPremiumEffectOpensThePlansForAFreeUserOnly() {
        Prefs.putBoolean("SHOWN_ANIME_STYLE_SELECTION_TUTORIAL", true, Prefs.preferences())
        val activity = openPicker()
        val viewModel = activity.viewModel
        // The first premium effect of the first category, cast to Effect for selectEffect.
        val premium = viewModel.uiState.value.categories[0].effects.map { it as Effect }.first { it.isPremium }
        val holder = GlobalContext.get().get<ResultHolder>()

        viewModel.selectEffect(premium)
        // For a free user, selectEffect writes nothing to ResultHolder.
        assertNull("nothing is chosen", holder.selection.effect)
        // showPremium is cleared once the renderer has started the plans screen.
        waitFor { !viewModel.uiState.value.showPremium }
        val plans = shadowOf(activity).nextStartedActivity
        assertEquals(PremiumPlanActivity::class.java.name, plans.component!!.className)
        // The plans screen is told the request came from the effect picker.
        assertEquals("select_anime_effect", plans.getStringExtra("source"))

        Prefs.setPremium(true)
        viewModel.selectEffect(premium)
        // With premium on, the same effect is chosen without going through the plans.
        assertEquals(premium, holder.selection.effect)
    }

    @Test
    fun theTutorialShowsOnlyUntilItIsDismissed() {
        val activity = openPicker()
        val viewModel = activity.viewModel
        // Without the tutorial flag set, a fresh picker shows the guideline.
        assertTrue(viewModel.uiState.value.showGuideline)
        // the renderer inflates the overlay over the first effect
        waitFor { activity.tutorialBinding?.root?.visibility == View.VISIBLE }

        // onTutorialShown ends the guideline and stores that fact, so the second picker opened
        // below shows none either.
        viewModel.onTutorialShown()
        assertFalse(viewModel.uiState.value.showGuideline)
        waitFor { activity.tutorialBinding!!.root.visibility == View.GONE }
        assertFalse(openPicker().viewModel.uiState.value.showGuideline)
    }

    @Test
    fun aFailedStylesLoadIsRetriedFromTheErrorPopup() {
        stub.stop() // the setting still points at it: nothing answers
        val activity = Robolectric.buildActivity(EffectSelectionActivity::class.java).setup().get()
        val viewModel = activity.viewModel
        // With nothing answering, the load fails and an error popup is shown, while no categories
        // arrive.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(viewModel.uiState.value.categories.isEmpty())

        // the stand-in comes back on the same address; the popup's retry reloads the styles
        stub = BackendStub(URI(stub.url()).port, activity.getString(R.string.api_key))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button is the retry; it reloads the styles from the rebuilt stub on the
        // same port.
        waitFor { viewModel.uiState.value.categories.isNotEmpty() }
    }
}
