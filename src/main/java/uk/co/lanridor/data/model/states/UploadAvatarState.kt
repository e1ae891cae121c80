/*
 * Avatar upload progress; as data objects, Loading and Success print their names in toString.
 */
package uk.co.lanridor.data.model.states

sealed interface UploadAvatarState {
    data object Loading : UploadAvatarState
    data object Success : UploadAvatarState
    data class Error(val message: String) : UploadAvatarState
}
