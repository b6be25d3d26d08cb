/*
 * Describes one use-case entry: its title and whether to show it, image and GIF URLs, a deep link,
 * a grid column value and an optional ratio.
 */
package dorneria.soft.evvafen.screen.home.service.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
public data class HomeServiceUseCaseItem(
	public val id: String,
	public val title: String,
	public val showTitle: Boolean,
	public val imageUrl: String,
	public val gifUrl: String,
	public val showProIcon: Boolean = false,
	public val deepLink: String = "",
	public val gridCol: String,
	public val ratio: String? = null,
) : Parcelable
