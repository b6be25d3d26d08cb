/*
 * Passes the five multipart parts, each of which may be null, in order to the API's generateAnime
 * call and returns its result.
 */
package app.anime.task

import okhttp3.MultipartBody.Part as h0_2
import app.anime.task.AnimeResultViewModel as AnimeViewModel

suspend fun transformRequest(
    viewModel: AnimeViewModel,
    idPart: h0_2?,
    filePart: h0_2?,
    stylePart: h0_2?,
    runPart: h0_2?,
    resultsPart: h0_2?
) = viewModel.apiService.generateAnime(idPart, filePart, stylePart, runPart, resultsPart)
