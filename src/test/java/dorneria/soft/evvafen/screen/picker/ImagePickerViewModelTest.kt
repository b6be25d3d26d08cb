package dorneria.soft.evvafen.screen.picker

import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.paging.PagingData
import androidx.test.core.app.ApplicationProvider
import evvafen.jobs.ServiceHolder
import gallery.Album
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The picker's view model over MediaStore, until the screen itself comes into the build. */
@RunWith(RobolectricTestRunner::class)
class ImagePickerViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Suppress("UNCHECKED_CAST")
    private fun ImagePickerViewModel.images(album: Album): List<Uri> = runBlocking {
        val data = albumImages(album).first() as PagingData<Uri>
        generateSequence(0) { it + data.pageSize }.map { runBlocking { data.loadPage(it) } }
            .takeWhile { it.isNotEmpty() }.flatten().toList()
    }

    @Test
    fun albumsComeFromMediaStoreAndAPickBecomesTheWorkingImage() {
        Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)
        val camera = TestMediaStore.addImage(app.contentResolver, "10", "Camera", 100)
        val screenshot = TestMediaStore.addImage(app.contentResolver, "20", "Screenshots", 200)
        val viewModel = GlobalContext.get().get<ImagePickerViewModel>()

        viewModel.loadAlbums("All photos")
        repeat(250) { if ((viewModel.uiState.value as ImagePickerUiModel).allAlbums.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        val state = viewModel.uiState.value as ImagePickerUiModel
        assertEquals(listOf("All photos" to 2, "Screenshots" to 1, "Camera" to 1), state.allAlbums.map { (it as Album).name to it.count })
        assertEquals(listOf(screenshot, camera), viewModel.images(state.selectedAlbum!!))

        val cameraAlbum = state.allAlbums[2] as Album
        viewModel.selectAlbum(cameraAlbum)
        assertEquals(cameraAlbum, (viewModel.uiState.value as ImagePickerUiModel).selectedAlbum)
        assertEquals(listOf(camera), viewModel.images(cameraAlbum))

        viewModel.usePickedImage(camera)
        assertEquals(camera.toString(), GlobalContext.get().get<ServiceHolder>().workingFile!!.readText())
    }
}
