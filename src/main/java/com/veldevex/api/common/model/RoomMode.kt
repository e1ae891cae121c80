/*
 * Room modes, each tied to a lowercase string in modeName.
 */
package com.veldevex.api.common.model

enum class RoomMode(val modeName: String) {
    NORMAL("normal"),
    GROUP("group")
}
