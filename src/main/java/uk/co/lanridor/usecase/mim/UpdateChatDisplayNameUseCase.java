/*
 * Logs a run entry and then passes a new display name to the MIM data source.
 */
package uk.co.lanridor.usecase.mim;

import app.log.b_2;

import uk.co.lanridor.data.source.mim.MimDataSource;

public class UpdateChatDisplayNameUseCase {

    private static final String TAG = "UpdateChatDisplayNameUC";

    private final MimDataSource mimRepository;

    public UpdateChatDisplayNameUseCase(MimDataSource mimRepository) {
        this.mimRepository = mimRepository;
    }

    public void run(String displayName) {
        // The logger is looked up on each run call rather than stored in a field.
        b_2 logger = q20.a_2.a;
        logger.d(TAG);
        // Priority 3 is the debug level
        logger.b(3, null, "run");
        // displayName reaches the data source without any checks, so how null or empty names are
        // handled depends on the data source. The log line is written first, so it appears even
        // when this update fails.
        mimRepository.updateDisplayName(displayName);
    }
}
