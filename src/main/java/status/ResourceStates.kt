/*
 * Three singleton ResourceState objects, for loading, success and error.
 */
package status

import resource.ResourceState

object ResourceLoading : ResourceState()

object ResourceSuccess : ResourceState()

object ResourceError : ResourceState()
