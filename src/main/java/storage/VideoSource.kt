package storage

/** Where a video to compress comes from (the compression task's source). */
class VideoSource
