package uk.co.lanridor.usecase.mim;

import app.log.b_2;

import uk.co.lanridor.data.source.mim.MimDataSource;
import uk.co.lanridor.zaldemex.model.MimMessage;

/**
 * Marks a message on the MIM conversation as read.
 */
public class MarkAsReadUseCase {

    private static final String TAG = "MarkAsReadUseCase";

    private final MimDataSource mimRepository;

    public MarkAsReadUseCase(MimDataSource mimRepository) {
        this.mimRepository = mimRepository;
    }

    /***
     * Marks message on the converstation as read
     * @param message mim message
     */
    public void execute(MimMessage message) {
        b_2 logger = q20.a_2.a;
        logger.d(TAG);
        logger.b(3, null, "run");
        // This delegates straight to the data source with no session guard. Nothing is returned,
        // so callers learn no outcome from this method.
        mimRepository.markAsRead(message);
    }
}
