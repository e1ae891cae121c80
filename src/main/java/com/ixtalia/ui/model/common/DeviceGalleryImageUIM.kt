/*
 * UI model that pairs an image's file name with its file path.
 */
package com.ixtalia.ui.model.common

data class DeviceGalleryImageUIM(
    val fileName: String,
    val filePath: String,
)
