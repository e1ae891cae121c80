/*
 * Search result for a team whose equals and hashCode are written out because userIds is a
 * LongArray, which a generated data class would compare by reference. Both walk the same fields in
 * the same order, so equal objects always hash alike.
 */
package search.model

import com.ixtalia.domain.common.PublicDataDM
import java.util.Arrays

data class SearchResultTeamUIM(
    val id: Long,
    val name: String,
    val mimId: String,
    val membersCount: Int,
    val userIds: LongArray,
    val isDiscoverable: Boolean,
    val isAskAdvice: Boolean,
    val isForums: Boolean,
    val organisation: String,
    val publicData: PublicDataDM
): SearchResultUIM() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes makes an instance of any subclass unequal to this class, even
        // with the same fields.
        if (javaClass != other?.javaClass) return false

        other as SearchResultTeamUIM

        if (id != other.id) return false
        if (name != other.name) return false
        if (mimId != other.mimId) return false
        if (membersCount != other.membersCount) return false
        // Compares array contents, so two separate arrays holding [1, 2] match, while [1, 2] and
        // [2, 1] do not.
        if (!Arrays.equals(userIds, other.userIds)) return false
        if (isDiscoverable != other.isDiscoverable) return false
        if (isAskAdvice != other.isAskAdvice) return false
        if (isForums != other.isForums) return false
        if (organisation != other.organisation) return false
        if (publicData != other.publicData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + mimId.hashCode()
        result = 31 * result + membersCount
        // Arrays.hashCode hashes the contents, keeping the hash consistent with the content-based
        // equals.
        result = 31 * result + Arrays.hashCode(userIds)
        result = 31 * result + isDiscoverable.hashCode()
        result = 31 * result + isAskAdvice.hashCode()
        result = 31 * result + isForums.hashCode()
        result = 31 * result + organisation.hashCode()
        result = 31 * result + publicData.hashCode()
        return result
    }
}
