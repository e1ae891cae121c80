package resource

/** Where a Resource stands: status.ResourceLoading, status.ResourceSuccess or status.ResourceError. */
abstract class ResourceState
