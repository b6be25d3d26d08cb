package errors

/** A message a screen shows in its error block (a string resource id; 0 for none). */
data class MessageState(@JvmField val messageRes: Int)
