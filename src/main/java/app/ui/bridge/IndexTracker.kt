package app.ui.bridge

import androidx.compose.runtime.MutableState

/** What ViewStateCollector kind 0 updates: an index that it recomputes into [currentIndex]. */
abstract class IndexTracker {
    @JvmField
    val currentIndex: MutableState<Int> = androidx.compose.runtime.mutableStateOf(0)

    abstract fun computeIndex(): Int
}
