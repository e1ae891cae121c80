package text

/** Marks text set horizontally inside vertical text. */
class EmphasisSpan
