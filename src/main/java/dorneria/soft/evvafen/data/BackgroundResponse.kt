/*
 * Holds the parsed background list. Every field is nullable, so an entry that lacks a key still
 * parses, with null in that field.
 */
package dorneria.soft.evvafen.data

import androidx.annotation.Keep

/** The background catalogue (sky and remove-background screens). */
@Keep
data class BackgroundResponse(val backgrounds: List<Background>?) {
    @Keep
    data class Background(val id: String?, val name: String?, val url: String?, val thumbnail: String?, val isPremium: Boolean?)
}
