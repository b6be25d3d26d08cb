/*
 * Adapts the colour row's click callback: each colour string goes straight to the activity's
 * selectColor.
 */
package dorneria.soft.evvafen.screen.profilephoto

/** The colour row's callback: kind 0 hands a clicked colour to the profile-photo screen. */
class ProfilePhotoLambda(private val activity: ProfilePhotoActivity, private val kind: Int) : (String) -> Unit {
    override fun invoke(color: String) {
        activity.selectColor(color)
    }
}
