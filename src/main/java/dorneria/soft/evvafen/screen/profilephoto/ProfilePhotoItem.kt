package dorneria.soft.evvafen.screen.profilephoto

/** One background colour (#RRGGBB) of the profile photo's colour row. */
data class ProfilePhotoItem(@JvmField val color: String)

/** The colour picked on the profile-photo screen. */
data class ProfilePhotoEvent(@JvmField val item: ProfilePhotoItem) : event.UiEvent
