/*
 * Defines the contract for models identified by a mutable, nullable numeric id.
 */
package com.ixtalia.api.common.model

interface BaseAM {
    var id: Long?
}
