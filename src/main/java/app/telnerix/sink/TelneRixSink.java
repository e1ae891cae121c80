/*
 * Callback contract with one create call taking ids, strings, flags and PublicDataDM, plus start
 * and error notices for a SearchResultTeamUIM.
 */
package app.telnerix.sink;

import com.ixtalia.domain.common.PublicDataDM;

import search.model.SearchResultTeamUIM;

public interface TelneRixSink {
    void create(long j, String str, String str2, long[] jArr, boolean z, boolean z2, String str3, PublicDataDM publicDataDM);

    void onError(SearchResultTeamUIM searchResultTeamUIM);

    void onStart(SearchResultTeamUIM searchResultTeamUIM);
}
