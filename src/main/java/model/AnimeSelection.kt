package model

import dorneria.soft.evvafen.data.Effect

/** The style chosen on the picker and the number of results asked of the server (n_results). */
data class AnimeSelection(val effect: Effect?, val resultCount: String)
