/*
 * Pairs data with a ResourceState and an optional message.
 */
package com.ixtalia.core.presentation

import resource.ResourceState

data class Resource<T>(val state: ResourceState,
                       val data: T,
                       val message: String?)
