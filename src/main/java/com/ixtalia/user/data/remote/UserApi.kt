/*
 * Declares the HTTP endpoints for the current user: reading and patching the user, uploading or
 * removing the avatar, and creating a user. The annotations bind each method to its verb and path.
 * Reads, updates, uploads and creation return a Single of the parsed body, while avatar deletion
 * returns a Completable.
 */
package com.ixtalia.user.data.remote

import com.ixtalia.api.common.model.AvatarAM
import com.ixtalia.api.common.model.TokenResponseAM
import com.ixtalia.api.common.model.UpdateUserAM
import com.ixtalia.api.common.model.UserAM
import com.ixtalia.user.data.model.CreateUserAM
import p20.Body
import p20.DELETE
import p20.GET
import p20.Header
import p20.Multipart
import p20.PATCH
import p20.POST
import p20.Part
import yu.z_2
import zp.Completable
import zp.Single

/**
 * Defines the remote calls for creating, retrieving and updating a user.
 */
internal interface UserApi {

    @GET("/api/v5/users/current")
    fun getCurrentUser(): Single<UserAM>

    @PATCH("/api/v5/users")
    fun updateUser(@Body updateUserAM: UpdateUserAM): Single<UserAM>

    /**
     * Sent as a multipart request whose only part is the given avatar.
     */
    @Multipart
    @POST("/api/v5/avatars")
    fun uploadAvatar(
        @Part avatar: z_2
    ): Single<AvatarAM>

    @DELETE("/api/v5/avatars")
    fun deleteAvatar(): Completable

    @POST("/api/v5/users")
    fun createUser(
        @Header("x-user-creation-token") userCreationToken: String,
        @Body createUserAM: CreateUserAM
    ): Single<TokenResponseAM>
}
