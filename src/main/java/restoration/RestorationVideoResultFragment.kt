package restoration

import androidx.fragment.app.Fragment
import dorneria.soft.evvafen.R

/** The restoration screen's video page (tag "RestorationVideoResultFragment"); no restoration call makes a video. */
class RestorationVideoResultFragment : Fragment(R.layout.fragment_restoration_video)
