/*
 * Declares the app's Retrofit endpoints as suspend functions that return the whole Response, so
 * callers check the HTTP status and read body() themselves. Multipart calls carry images as
 * MultipartBody.Part values built by callers such as imagePart, and Retrofit leaves a null part
 * out of the request. Relative paths resolve against the Retrofit base URL. Calls with absolute
 * URLs go to other hosts, and downloadFile takes its whole URL on each call.
 */
package app.network

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.http.Url
import retrofit2.http.Field
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.FormUrlEncoded

import retrofit2.Response

import dorneria.soft.evvafen.data.BackgroundResponse
import dorneria.soft.evvafen.data.RestyleEffectsResponse
import dorneria.soft.evvafen.network.model.AnimeResponse
import dorneria.soft.evvafen.network.model.AnimeVideoResponse
import dorneria.soft.evvafen.network.model.EditorSticker
import dorneria.soft.evvafen.network.model.EnhanceImageResponse
import dorneria.soft.evvafen.network.model.EraseObjectResponse
import dorneria.soft.evvafen.network.model.IpInfoModel
import dorneria.soft.evvafen.network.model.PassportMakerResponse
import dorneria.soft.evvafen.network.model.RemoveBackgroundResponse
import dorneria.soft.evvafen.network.model.RestorationResponse
import dorneria.soft.evvafen.network.model.RestyleImageResponse
import dorneria.soft.evvafen.network.model.ScanObjectResponse
import dorneria.soft.evvafen.network.model.SkyMaskResponse
import dorneria.soft.evvafen.network.model.TextDetectionResponse

import okhttp3.RequestBody

/** The enhance options sent as named form parts (Retrofit's @PartMap takes a Map). */
typealias EnhanceOptions = Map<String, @JvmSuppressWildcards RequestBody>

interface ApiService {
    @Multipart
    @POST("api/rmbg/v1")
    suspend fun removeBackground(@Part image: MultipartBody.Part?): Response<RemoveBackgroundResponse>

    @Multipart
    @POST("api/restyle/v1")
    suspend fun restyleImage(@Part image: MultipartBody.Part?, @Part outputImage: MultipartBody.Part?, @Part style: MultipartBody.Part?): Response<RestyleImageResponse>
    @Multipart
    @POST("api/imagen/v1")
    suspend fun generateAnime(@Part image: MultipartBody.Part?, @Part outputImage: MultipartBody.Part?, @Part style: MultipartBody.Part?, @Part prompt: MultipartBody.Part?, @Part loras: MultipartBody.Part?): Response<AnimeResponse>

    // @FormUrlEncoded sends the three fields as a URL-encoded body. Unlike the nullable multipart
    // parts, none of them can be left out.
    @FormUrlEncoded
    @POST("api/video/v1/generate")
    suspend fun generateAnimeVideo(@Field("image_id") imageID: String, @Field("output_image_id") outputID: String, @Field("style") style: String): Response<AnimeVideoResponse>

    // wire_detection answers with the same TextDetectionResponse shape as text detection.
    @Multipart
    @POST("api/object_removal/v6/wire_detection")
    suspend fun detectWireTexts(@Part sessionId: MultipartBody.Part?, @Part previewImage: MultipartBody.Part?): Response<TextDetectionResponse>

    @Multipart
    @POST("api/object_removal/v5/text_detection")
    suspend fun detectText(@Part sessionId: MultipartBody.Part?, @Part previewImage: MultipartBody.Part?): Response<TextDetectionResponse>
    // The lang query goes on the URL, while the session id and preview go in the multipart body.
    @Multipart
    @POST("api/object_removal/v7/auto_suggest")
    suspend fun suggestObjects(@Query("lang") lang: String, @Part sessionId: MultipartBody.Part?, @Part previewImage: MultipartBody.Part?): Response<ScanObjectResponse>

    // invoke_sd is sent as a named part of its own, converted by the installed converter. The
    // other eight parts take their names from the Part objects the caller builds, not from the
    // argument's position. eraseObjectsJob sets only image and maskImage and passes null for the
    // rest.
    @Multipart
    @POST("api/object_removal/v5/erase")
    suspend fun eraseObject(@Part("invoke_sd") invokeSd: Boolean,
                       @Part image: MultipartBody.Part?,
                       @Part wiresPreview: MultipartBody.Part?,
                       @Part maskPatches: MultipartBody.Part?,
                       @Part maskPatch: MultipartBody.Part?,
                       @Part maskImageSecond: MultipartBody.Part?,
                       @Part maskImage: MultipartBody.Part?,
                       @Part maskRGBA: MultipartBody.Part?,
                       @Part maskRGB: MultipartBody.Part?): Response<EraseObjectResponse>

    // options is spread into one form part per map entry. @JvmSuppressWildcards in EnhanceOptions
    // keeps the Java signature as Map<String, RequestBody> without a wildcard.
    @Multipart
    @POST("api/enhance/v2")
    suspend fun enhanceImage(@Part image: MultipartBody.Part?, @Part outputImage: MultipartBody.Part?, @PartMap options: EnhanceOptions): Response<EnhanceImageResponse>
    // The pro variant takes the same parts and options and differs only in its path.
    @Multipart
    @POST("api/enhance/v2/pro")
    suspend fun enhanceImagePro(@Part image: MultipartBody.Part?, @Part outputImage: MultipartBody.Part?, @PartMap options: EnhanceOptions): Response<EnhanceImageResponse>

    @Multipart
    @POST("api/restore/v1")
    suspend fun restoreImage(@Part image: MultipartBody.Part?): Response<RestorationResponse>

    // An absolute URL overrides the base URL. currentTime and extend are turned into text by form
    // encoding.
    @FormUrlEncoded
    @POST("https://backend.example/api/apps/transaction.php")
    suspend fun sendTransaction(@Field("deviceID") deviceID: String,
                           @Field("os") os: String,
                           @Field("sub_id") sub_id: String,
                           @Field("country") country: String,
                           @Field("current_time") currentTime: Long,
                           @Field("phone_name") phoneName: String,
                           @Field("os_version") osVersion: String,
                           @Field("version") version: String,
                           @Field("extend") extend: Int,
                           @Field("signature") signature: String): Response<Unit>

    // These GET calls with absolute URLs fetch JSON from fixed hosts, whatever the base URL is.
    @GET("https://cdn.example/skywizard/backgrounds.json")
    suspend fun getSkyBackgrounds(): Response<BackgroundResponse>
    @GET("https://cdn.example/removebg/backgrounds.json")
    suspend fun getRemoveBgBackgrounds(): Response<BackgroundResponse>
    @GET("https://cdn.example/stickers/stickers.json")
    suspend fun getStickers(): Response<EditorSticker>
    @GET("https://cdn.example/restyle/styles.json")
    suspend fun getRestyleStyles(): Response<RestyleEffectsResponse>
    @GET("https://cdn.example/imagen/styles.json")
    suspend fun getImagenStyles(): Response<RestyleEffectsResponse>
    // A public IP lookup service; the reply is parsed into IpInfoModel.
    @GET("https://ipinfo.io/json")
    suspend fun getIpInfo(): Response<IpInfoModel>
    // install_from_store is a Boolean form field and is sent as true or false text.
    @FormUrlEncoded
    @POST("https://backend.example/api/apps/register_token.php")
    suspend fun registerToken(
            @Field("deviceID") deviceID: String,
            @Field("token_id") tokenID: String,
            @Field("code") code: String,
            @Field("package") pkg: String,
            @Field("os_version") osVersion: String,
            @Field("version") version: String,
            @Field("phone_name") phoneName: String,
            @Field("country") country: String,
            @Field("referrer") referer: String,
            @Field("install_from_store") installFromStore: Boolean): Response<Unit>

    @Multipart
    @POST("api/sky/v1")
    suspend fun generateSkyMask(@Part image: MultipartBody.Part?): Response<SkyMaskResponse>

    @Multipart
    @POST("api/passport/v1")
    suspend fun generatePassport(@Part image: MultipartBody.Part?): Response<PassportMakerResponse>

    // @Streaming hands over the body without reading it into memory first, so large files can be
    // written as they arrive. The caller must consume and close the ResponseBody.
    @GET
    @Streaming
    suspend fun downloadFile(@Url url: String): Response<ResponseBody>
}
