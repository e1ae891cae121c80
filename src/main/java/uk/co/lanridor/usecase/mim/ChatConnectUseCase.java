package uk.co.lanridor.usecase.mim;

import app.cache.a_2;

import uk.co.lanridor.data.source.mim.MimDataSource;

import zp.b_2;

/**
 * Allows you to open a connection to the MIM service.
 */
public class ChatConnectUseCase {

    private static final String TAG = "ChatConnectUseCase";

    private final MimDataSource mimRepository;

    public ChatConnectUseCase(MimDataSource mimRepository) {
        this.mimRepository = mimRepository;
    }

    /**
     * Connection to MIM.
     */
    public b_2 run() {
        // Logs on each run() call, then returns the repository's connect result unchanged. No
        // session base class is involved.
        gm.b_2 logger = a_2.a;
        logger.d(TAG);
        logger.b(3, null, "run");

        return mimRepository.connect();
    }
}
