/*
 * Enumerates access levels; READ and UNKNOWN are the only values.
 */
package com.ixtalia.api.common.model

enum class AccessAM {
    READ,
    UNKNOWN,
}
