package app.network

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/** Text form parts of the multipart requests. */
object PartFactory {
    @JvmStatic
    fun create(name: String, value: String): MultipartBody.Part = MultipartBody.Part.createFormData(name, value)
}

/** A file form part (an image upload). */
fun createFilePart(file: File, name: String): MultipartBody.Part =
    MultipartBody.Part.createFormData(name, file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
