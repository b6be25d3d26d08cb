/*
 * Sends the source image id, the result image id and the style id to the API's generateAnimeVideo
 * and returns its response.
 */
package app.anime.task

import app.anime.task.AnimeResultViewModel as AnimeViewModel

suspend fun requestGeneration(viewModel: AnimeViewModel, imageId: String, resultImageId: String, styleId: String) =
    viewModel.apiService.generateAnimeVideo(imageId, resultImageId, styleId)
