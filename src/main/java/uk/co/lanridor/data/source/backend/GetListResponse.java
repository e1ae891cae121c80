package uk.co.lanridor.data.source.backend;

import java.util.List;

import lombok.Data;

/**
 * Class holding a list of items from Get Lists API
 */
@Data
public class GetListResponse<T> {

    private List<T> results;
    private int total_count;

    /**
     * Boxed, unlike total_count, so it can be null; unbox with care.
     */
    private Integer total_open;
}
