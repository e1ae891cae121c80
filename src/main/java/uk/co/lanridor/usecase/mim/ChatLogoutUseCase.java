package uk.co.lanridor.usecase.mim;

import app.cache.a_2;

import uk.co.lanridor.data.source.mim.MimDataSource;

import zp.b_2;

/**
 * UseCase that allows to log out with MIM.
 */
public class ChatLogoutUseCase {

    private static final String TAG = "ChatLogoutUseCase";

    private final MimDataSource mimRepository;

    public ChatLogoutUseCase(MimDataSource mimRepository) {
        this.mimRepository = mimRepository;
    }

    /**
     * Logout the user from the MIM service.
     */
    public b_2 run() {
        // Logs on each run() call, then returns the repository's logout result unchanged. No
        // session base class is involved.
        gm.b_2 logger = a_2.a;
        logger.d(TAG);
        logger.b(3, null, "run");

        return mimRepository.logout();
    }
}
