package uk.co.lanridor.usecase.mim;

import app.cache.a_2;

import uk.co.lanridor.data.source.mim.MimDataSource;

import zp.b_2;

/**
 * Allow to close the session with MIM.
 */
public class ChatDisconnectUseCase {

    private static final String TAG = "ChatDisconnectUseCase";

    private final MimDataSource mimRepository;

    public ChatDisconnectUseCase(MimDataSource mimRepository) {
        this.mimRepository = mimRepository;
    }

    /**
     * Disconnect the user from the MIM service.
     */
    public b_2 run() {
        // Logs on each run() call, then returns the repository's disconnect result unchanged. No
        // session base class is involved.
        gm.b_2 logger = a_2.a;
        logger.d(TAG);
        logger.b(3, null, "run");

        return mimRepository.disconnect();
    }
}
