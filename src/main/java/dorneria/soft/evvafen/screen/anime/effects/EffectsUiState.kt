package dorneria.soft.evvafen.screen.anime.effects

import dorneria.soft.evvafen.data.Effect

/** The effects of the shown category; InteractionStateFlow picks one of them by its id. */
data class EffectsUiState(val effects: List<Effect>)
