/*
 * Converts between JSON and UserAM: reading parses one JSON object, and writing hands the value to
 * an adapter obtained through the service locator.
 */
package com.ixtalia.user.data.remote

import com.ixtalia.api.common.model.UserAM
import app.dispatch.parseObject
import app.dispatch.readJsonObject
import gp.FromJson
import gp.JsonAdapter
import gp.JsonReader
import gp.JsonWriter
import gp.ToJson
import app.service.ServiceLocator

/**
 * Manual adapter to parse the response to UserAM.
 */
internal class UserJsonAdapter : JsonAdapter<UserAM>() {

    @FromJson
    override fun fromJson(jsonReader: JsonReader): UserAM? =
        jsonReader.readJsonObject()
            .parseObject<UserAM>()

    @ToJson
    override fun toJson(writer: JsonWriter, value: UserAM?) {
        // The UserAM adapter is looked up from the service locator on every write.
        ServiceLocator.getService().adapter(UserAM::class.java)
            .toJson(writer, value)
    }
}
