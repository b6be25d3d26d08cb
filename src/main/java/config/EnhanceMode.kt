package config

/** What the enhance progress message tells: enhancing the photo, or finishing a face. */
enum class EnhanceMode { ENHANCE, FINISH }
