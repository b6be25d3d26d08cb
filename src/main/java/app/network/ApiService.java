package app.network;

import continuation.ContinuationHandle;

import http.ImageRef;
import http.ResponseContent;

import httpapi.DynamicUrl;
import httpapi.FormField;
import httpapi.FormPart;
import httpapi.FormPartMap;
import httpapi.GetRequest;
import httpapi.MultipartForm;
import httpapi.PostRequest;
import httpapi.QueryParam;
import httpapi.StreamingBody;
import httpapi.UrlEncodedForm;

import responses.ApiResponse;

import dorneria.soft.evvafen.data.BackgroundResponse;
import dorneria.soft.evvafen.data.RestyleEffectsResponse;
import dorneria.soft.evvafen.network.model.AnimeResponse;
import dorneria.soft.evvafen.network.model.AnimeVideoResponse;
import dorneria.soft.evvafen.network.model.EditorSticker;
import dorneria.soft.evvafen.network.model.EnhanceImageResponse;
import dorneria.soft.evvafen.network.model.EraseObjectResponse;
import dorneria.soft.evvafen.network.model.IpInfoModel;
import dorneria.soft.evvafen.network.model.PassportMakerResponse;
import dorneria.soft.evvafen.network.model.RemoveBackgroundResponse;
import dorneria.soft.evvafen.network.model.RestorationResponse;
import dorneria.soft.evvafen.network.model.RestyleImageResponse;
import dorneria.soft.evvafen.network.model.ScanObjectResponse;
import dorneria.soft.evvafen.network.model.SkyMaskResponse;
import dorneria.soft.evvafen.network.model.TextDetectionResponse;

import unit.UnitValue;

public interface ApiService {
    @MultipartForm
    @PostRequest("api/rmbg/v1")
    Object removeBackground(@FormPart ImageRef image, ContinuationHandle<? super ApiResponse<RemoveBackgroundResponse>> eVar);

    @MultipartForm
    @PostRequest("api/restyle/v1")
    Object restyleImage(@FormPart ImageRef image, @FormPart ImageRef outputImage, @FormPart ImageRef style, ContinuationHandle<? super ApiResponse<RestyleImageResponse>> eVar);
    @MultipartForm
    @PostRequest("api/imagen/v1")
    Object generateAnime(@FormPart ImageRef image, @FormPart ImageRef outputImage, @FormPart ImageRef style, @FormPart ImageRef prompt, @FormPart ImageRef loras, ContinuationHandle<? super ApiResponse<AnimeResponse>> eVar);

    @UrlEncodedForm
    @PostRequest("api/video/v1/generate")
    Object generateAnimeVideo(@FormField("image_id") String imageID, @FormField("output_image_id") String outputID, @FormField("style") String style, ContinuationHandle<? super ApiResponse<AnimeVideoResponse>> eVar);

    @MultipartForm
    @PostRequest("api/object_removal/v6/wire_detection")
    Object detectWireTexts(@FormPart ImageRef image, @FormPart ImageRef wiresPreview, ContinuationHandle<? super ApiResponse<TextDetectionResponse>> eVar);

    @MultipartForm
    @PostRequest("api/object_removal/v5/text_detection")
    Object detectText(@FormPart ImageRef image, @FormPart ImageRef wiresPreview, ContinuationHandle<? super ApiResponse<TextDetectionResponse>> eVar);
    @MultipartForm
    @PostRequest("api/object_removal/v7/auto_suggest")
    Object suggestObjects(@QueryParam("lang") String lang, @FormPart ImageRef image, @FormPart ImageRef endpoint, ContinuationHandle<? super ApiResponse<ScanObjectResponse>> eVar);

    @MultipartForm
    @PostRequest("api/object_removal/v5/erase")
    Object eraseObject(@FormPart("invoke_sd") boolean invokeSd,
                       @FormPart ImageRef image,
                       @FormPart ImageRef wiresPreview,
                       @FormPart ImageRef maskPatches,
                       @FormPart ImageRef maskPatch,
                       @FormPart ImageRef maskImageSecond,
                       @FormPart ImageRef maskImage,
                       @FormPart ImageRef maskRGBA,
                       @FormPart ImageRef maskRGB,
                       ContinuationHandle<? super ApiResponse<EraseObjectResponse>> eVar);

    @MultipartForm
    @PostRequest("api/enhance/v2")
    Object enhanceImage(@FormPart ImageRef image, @FormPart ImageRef outputImage, @FormPartMap EnhanceOptions options, ContinuationHandle<? super ApiResponse<EnhanceImageResponse>> eVar);
    @MultipartForm
    @PostRequest("api/enhance/v2/pro")
    Object enhanceImagePro(@FormPart ImageRef image, @FormPart ImageRef outputImage, @FormPartMap EnhanceOptions options, ContinuationHandle<? super ApiResponse<EnhanceImageResponse>> eVar);

    @MultipartForm
    @PostRequest("api/restore/v1")
    Object restoreImage(@FormPart ImageRef image, ContinuationHandle<? super ApiResponse<RestorationResponse>> continuation);

    @UrlEncodedForm
    @PostRequest("https://backend.example/api/apps/transaction.php")
    Object sendTransaction(@FormField("deviceID") String deviceID,
                           @FormField("os") String os,
                           @FormField("sub_id") String sub_id,
                           @FormField("country") String country,
                           @FormField("current_time") long currentTime,
                           @FormField("phone_name") String phoneName,
                           @FormField("os_version") String osVersion,
                           @FormField("version") String version,
                           @FormField("extend") int extend,
                           @FormField("signature") String signature, ContinuationHandle<? super ApiResponse<UnitValue>> eVar);

    @GetRequest("https://cdn.example/skywizard/backgrounds.json")
    Object getSkyBackgrounds(ContinuationHandle<? super ApiResponse<BackgroundResponse>> eVar);
    @GetRequest("https://cdn.example/removebg/backgrounds.json")
    Object getRemoveBgBackgrounds(ContinuationHandle<? super ApiResponse<BackgroundResponse>> eVar);
    @GetRequest("https://cdn.example/stickers/stickers.json")
    Object getStickers(ContinuationHandle<? super ApiResponse<EditorSticker>> eVar);
    @GetRequest("https://cdn.example/restyle/styles.json")
    Object getRestyleStyles(ContinuationHandle<? super ApiResponse<RestyleEffectsResponse>> eVar);
    @GetRequest("https://cdn.example/imagen/styles.json")
    Object getImagenStyles(ContinuationHandle<? super ApiResponse<RestyleEffectsResponse>> eVar);
    @GetRequest("https://ipinfo.io/json")
    Object getIpInfo(ContinuationHandle<? super ApiResponse<IpInfoModel>> eVar);
    @UrlEncodedForm
    @PostRequest("https://backend.example/api/apps/register_token.php")
    Object registerToken(
            @FormField("deviceID") String deviceID,
            @FormField("token_id") String tokenID,
            @FormField("code") String code,
            @FormField("package") String pkg,
            @FormField("os_version") String osVersion,
            @FormField("version") String version,
            @FormField("phone_name") String phoneName,
            @FormField("country") String country,
            @FormField("referrer") String referer,
            @FormField("install_from_store") boolean installFromStore,
            ContinuationHandle<? super ApiResponse<UnitValue>> continuation);

    @MultipartForm
    @PostRequest("api/sky/v1")
    Object generateSkyMask(@FormPart ImageRef image, ContinuationHandle<? super ApiResponse<SkyMaskResponse>> continuation);

    @MultipartForm
    @PostRequest("api/passport/v1")
    Object generatePassport(@FormPart ImageRef image, ContinuationHandle<? super ApiResponse<PassportMakerResponse>> continuation);

    @GetRequest
    @StreamingBody
    Object downloadFile(@DynamicUrl String url, ContinuationHandle<? super ApiResponse<ResponseContent>> continuation);
}
