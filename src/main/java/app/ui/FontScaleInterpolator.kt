package app.ui

/** The SDK component's module for the font scale; it holds no state. */
class FontScaleInterpolator
