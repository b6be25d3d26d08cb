/*
 * Groups use-case items under an id and title, with a badge that defaults to an empty string.
 */
package dorneria.soft.evvafen.screen.home.service.model

import androidx.annotation.Keep

@Keep
public data class HomeServiceItem(
    public val id: String,
    public val title: String,
    public val items: List<HomeServiceUseCaseItem>,
    public val badge: String = "",
)
