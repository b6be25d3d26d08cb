/*
 * Runs the image picker screen under Robolectric against TestMediaStore, which each test fills
 * with three images in two albums before building the activity. Helpers grant the media
 * permission, build the activity, read the Epoxy controller's models back as image uris and click
 * rows by adapter position. They idle the main looper so that posted work runs. Images load off
 * the main thread, so assertions wait through waitFor, which alternates idling with short sleeps.
 * The tests cover album switching, paging, both ways a pick leaves the screen, the
 * missing-permission state and the ad banner.
 */
package dorneria.soft.evvafen.screen.picker

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import backend.BackendStub
import base.Prefs
import com.airbnb.epoxy.EpoxyRecyclerView
import com.android.billingclient.api.PlayStoreStandIn
import com.karumi.dexter.deniedReport
import dialogs.PermissionDialog
import dorneria.soft.evvafen.R
import dorneria.soft.evvafen.screen.anime.startBackend
import dorneria.soft.evvafen.screen.anime.stopBackend
import evvafen.jobs.ServiceHolder
import items.AlbumPhotosItemModel
import items.AllAlbumsItemModel
import navigation.ScreenLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class ImagePickerActivityTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private lateinit var camera1: Uri
    private lateinit var camera2: Uri
    private lateinit var screenshot: Uri
    private var stub: BackendStub? = null

    @Before
    fun placeImages() {
        // Reset at the start of every test, so a purchase granted in an earlier test, as in the
        // banner test, does not carry over.
        PlayStoreStandIn.reset()
        // Registers TestMediaStore under the MediaStore authority, so the screen's queries and the
        // inserts below both reach its table.
        Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)
        // Dates 100, 200 and 300 make camera2 the newest image and camera1 the oldest, so newest
        // first the expected order is camera2, screenshot, camera1. Bucket ids 10 and 20 keep the
        // two albums apart.
        camera1 = TestMediaStore.addImage(app.contentResolver, "10", "Camera", 100)
        screenshot = TestMediaStore.addImage(app.contentResolver, "20", "Screenshots", 200)
        camera2 = TestMediaStore.addImage(app.contentResolver, "10", "Camera", 300)
    }

    @After
    fun stop() {
        // Only the banner test starts a backend, so stub is null elsewhere and nothing is stopped.
        stub?.let { stopBackend(it) }
    }

    private fun open(service: String, granted: Boolean = true): ActivityController<ImagePickerActivity> {
        // Granted before the activity is built, so the permission is already in place when setup()
        // runs the activity through create, start and resume.
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        return Robolectric.buildActivity(ImagePickerActivity::class.java, ScreenLauncher.imagePickerIntent(app, service)).setup()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        // Polls up to 250 times with 20 ms sleeps, about five seconds in all. It idles the main
        // looper before each check, so results posted by background loading are applied first.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * binding and imagePickerController are unwrapped with !!, so these helpers throw until the
     * activity has built them.
     */
    private fun ImagePickerActivity.list(): EpoxyRecyclerView = binding!!.rvImages

    /**
     * A copy of the adapter's models, so it holds header and album rows as well as images.
     */
    private fun ImagePickerActivity.models() = imagePickerController!!.adapter.copyOfModels

    /**
     * Drops the header and album models, leaving only the image uris in display order.
     */
    private fun ImagePickerActivity.photos() = models().filterIsInstance<AlbumPhotosItemModel>().map { it.uri }

    private fun ImagePickerActivity.click(position: Int) {
        // A RecyclerView has a view holder only for a laid-out position. The row is therefore
        // scrolled into view and the looper idled before the lookup, or the !! would throw.
        list().scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        list().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showsAlbumsAndSwitchesTheImagesToTheChosenAlbum() {
        val activity = open("remove_object").get()
        waitFor("all images") { activity.photos() == listOf(camera2, screenshot, camera1) }
        assertEquals(View.GONE, activity.binding!!.emptyView.visibility)
        // Position 0 is the header that names the current album.
        val header = activity.list().findViewHolderForAdapterPosition(0)!!.itemView as TextView
        assertEquals(app.getString(R.string.picker_all_images), header.text.toString())

        activity.click(0)
        // Clicking the header replaces the images with album models, each carrying its image
        // count.
        val albums = activity.models().filterIsInstance<AllAlbumsItemModel>().map { it.album.name to it.album.count }
        assertEquals(listOf(app.getString(R.string.picker_all_images) to 3, "Camera" to 2, "Screenshots" to 1), albums)

        // The albums follow the header in the order above, so 1 is All images, 2 is Camera and 3
        // is Screenshots.
        activity.click(3)
        waitFor("the Screenshots album") { activity.photos() == listOf(screenshot) }
        assertEquals("Screenshots", (activity.list().findViewHolderForAdapterPosition(0)!!.itemView as TextView).text.toString())
    }

    @Test
    fun imagesLoadPageByPageAsTheListReachesItsEnd() {
        val pageSize = ImagePickerViewModel.PAGE_SIZE
        // Adds PAGE_SIZE - 2 newer images, dated 1000 and up, for PAGE_SIZE + 1 images in all. The
        // first page takes those plus camera2 and screenshot, which leaves only camera1, the
        // oldest, for the second page.
        repeat(pageSize - 2) { TestMediaStore.addImage(app.contentResolver, "30", "Downloads", 1_000L + it) }
        val activity = open("editor").get()
        waitFor("the first page") { activity.photos().size == pageSize }

        // Scrolling to the end of the loaded rows is expected to load the next page, which the
        // wait below checks.
        activity.list().scrollToPosition(pageSize)
        waitFor("the second page") { activity.photos().size == pageSize + 1 }
        assertEquals(camera1, activity.photos().last())
    }

    @Test
    fun pickingAnImageOpensTheServiceScreenWithIt() {
        val activity = open("enhance_image").get()
        waitFor("images") { activity.photos().size == 3 }
        // Position 2 is screenshot: the header comes first, then camera2, then screenshot.
        activity.click(2)
        waitFor("the service screen") { activity.isFinishing }

        // TestMediaStore serves each image's bytes as its own uri string. Reading the working file
        // back as that string therefore shows that the picked image was copied into it.
        assertEquals(screenshot.toString(), GlobalContext.get().get<ServiceHolder>().workingFile!!.readText())
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ComponentName(app, "dorneria.soft.evvafen.screen.enhance.EnhanceImageActivity"), next.component)
        assertEquals(screenshot, next.data)
        assertEquals("enhance_image", next.getStringExtra("SERVICE"))
    }

    @Test
    fun pickingForACallerReturnsTheImage() {
        val controller = Robolectric.buildActivity(ImagePickerActivity::class.java, ScreenLauncher.imagePickerIntent(app, "anime"))
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // Set before setup(), so the activity has a calling activity from creation. With a caller,
        // a pick returns a result instead of opening a service screen.
        shadowOf(controller.get()).setCallingActivity(ComponentName(app, "dorneria.soft.evvafen.screen.anime.effects.EffectSelectionActivity"))
        val activity = controller.setup().get()
        waitFor("images") { activity.photos().size == 3 }
        // Position 1 is camera2, the newest image.
        activity.click(1)
        waitFor("the result") { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(camera2, shadowOf(activity).resultIntent.data)
        // No started activity confirms that the result path took the place of the service screen.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun withoutPermissionTheEmptyStateAsksForAccess() {
        val activity = open("editor", granted = false).get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, activity.binding!!.emptyView.visibility)
        assertEquals(app.getString(R.string.picker_no_permission), activity.binding!!.tvEmpty.text.toString())
        assertEquals(View.VISIBLE, activity.binding!!.btnAllowAccess.visibility)
        assertTrue(activity.photos().isEmpty())
    }

    @Test
    fun aPermanentDenialAnswersFalseAndItsDialogOpensTheAppSettings() {
        val activity = open("editor", granted = false).get()
        var answer: Any? = null
        // Feeds the listener a denied report marked permanent and records what its callback
        // receives.
        PermissionResultListener({ granted: Any? -> answer = granted }, ImagePermissionHelper(activity))
            .onPermissionsChecked(deniedReport(Manifest.permission.READ_MEDIA_IMAGES, true))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, answer)

        activity.supportFragmentManager.fragments.filterIsInstance<PermissionDialog>().single().onAction!!.invoke()
        // Drains every started activity until null, since other starts may come before the
        // settings screen. single then requires exactly one settings intent.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        val settings = started.single { it.action == "android.settings.APPLICATION_DETAILS_SETTINGS" }
        assertEquals(Uri.parse("package:" + app.packageName), settings.data)
    }

    @Test
    fun theBannerShowsForFreeUsersAndHidesOncePremium() {
        stub = startBackend() // the purchase is posted to the apps API
        val controller = open("editor")
        val adView = controller.get().binding!!.adView
        // A free user sees the banner once it has loaded.
        waitFor("the banner") { adView.visibility == View.VISIBLE }

        // After the purchase reaches Prefs, the activity is paused and resumed before the check,
        // the lifecycle pass after which the banner is expected to be hidden.
        PlayStoreStandIn.grantPurchase("premium_weekly", app.packageName)
        waitFor("premium") { Prefs.isPremium() }
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, adView.visibility)
    }
}
