package mediacodec

/** Drives a started codec. */
interface CodecController
