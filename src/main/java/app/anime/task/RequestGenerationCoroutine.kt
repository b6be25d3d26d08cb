package app.anime.task

/**
 * Kept separate so generateVideo can call it inside its wrapper lambda.
 */
suspend fun requestGeneration(viewModel: AnimeResultViewModel, imageId: String, resultImageId: String, styleId: String) =
    viewModel.apiService.generateAnimeVideo(imageId, resultImageId, styleId)
