package graphic

/** History payload of the graphic layer: the ids of the layers shown, in order. */
data class GraphicItem(val viewIds: List<Int>)
