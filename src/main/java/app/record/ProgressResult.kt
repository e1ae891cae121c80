package app.record

import com.google.firebase.remoteconfig.internal.ConfigContainer
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

/** A fetched Remote Config template from its parts: Firebase's ConfigContainer, plus the rollout metadata it came with. */
class ProgressResult(
    configs: JSONObject,
    fetchTime: Date,
    abtExperiments: JSONArray,
    personalizationMetadata: JSONObject,
    templateVersion: Long,
    val rolloutMetadata: JSONArray,
) {
    val container: ConfigContainer = ConfigContainer.newBuilder()
        .replaceConfigsWith(configs)
        .withFetchTime(fetchTime)
        .withAbtExperiments(abtExperiments)
        .withPersonalizationMetadata(personalizationMetadata)
        .withTemplateVersionNumber(templateVersion)
        .build()
}
