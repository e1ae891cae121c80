/*
 * Base for single use cases that take ListLoadingParams and produce a Result, keeping a search
 * query alongside. Result.from turns a server GetListResponse into a Result: it copies the total
 * and open counts and maps each element with a caller-supplied ElementMapper.
 */
package uk.co.lanridor.usecase.common;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

import uk.co.lanridor.data.model.usecase.common.ListLoadingParams;
import uk.co.lanridor.data.source.backend.GetListResponse;
import uk.co.lanridor.usecase.BaseSessionSingleUseCase;

public abstract class ListLoadingUseCase<T>
    extends BaseSessionSingleUseCase<ListLoadingParams, ListLoadingUseCase.Result<T>> {

  private static final String ALLOWED_SPACE_CHARACTER = " ";

  /**
   * Held already percent-encoded; null means no query.
   */
  private String searchQuery;

  public ListLoadingUseCase(KeepSessionUseCase keepSessionUseCase) {
    super(keepSessionUseCase);
  }

  public final String getSearchQuery() {
    return searchQuery;
  }

  /**
   * Stores the query percent-encoded, leaving spaces as they are.
   */
  public final void setSearchQuery(String searchQuery) {
    if (searchQuery != null) {
      // Uri.encode leaves letters, digits and the allowed characters as they are, so "a b&c" is
      // stored as "a b%26c".
      this.searchQuery = Uri.encode(searchQuery, ALLOWED_SPACE_CHARACTER);
    } else {
      this.searchQuery = null;
    }
  }

  @Data
  @NoArgsConstructor
  public static class Result<T> {

    List<T> results;
    int totalCount;
    /**
     * Boxed so it can be null, unlike totalCount; from copies whatever the server response holds.
     */
    Integer totalOpen;

    public Result(List<T> results, int totalCount, Integer totalOpen) {
      this.results = results;
      this.totalCount = totalCount;
      this.totalOpen = totalOpen;
    }

    public interface ElementMapper<SourceType, ResultType> {
      ResultType map(SourceType element);
    }

    public static <SourceType, ResultType> Result<ResultType> from(
        GetListResponse<SourceType> serverResult,
        ElementMapper<SourceType, ResultType> elementMapper) {
      Result<ResultType> result = new Result<>();
      result.setTotalCount(serverResult.getTotal_count());
      result.setTotalOpen(serverResult.getTotal_open());

      // Sized to the server list up front, and mapped items keep the server order. A null results
      // list from the server throws here.
      List<ResultType> results = new ArrayList<>(serverResult.getResults().size());
      for (SourceType item : serverResult.getResults()) {
        results.add(elementMapper.map(item));
      }
      result.setResults(results);

      return result;
    }
  }
}
