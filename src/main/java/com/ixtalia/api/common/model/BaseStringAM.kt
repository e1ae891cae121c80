/*
 * Defines the contract for models identified by a mutable, nullable string uuid.
 */
package com.ixtalia.api.common.model

interface BaseStringAM {
    var uuid: String?
}
