package app.handlers

/** The chat fragments' media helper (codec.MediaCodecHelper) under the name the advice chat builds it by. */
typealias SwitchHandler = codec.MediaCodecHelper
