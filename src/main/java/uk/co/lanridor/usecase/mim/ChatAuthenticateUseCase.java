package uk.co.lanridor.usecase.mim;

import app.log.b_2;

import app.cache.a_2;

import uk.co.lanridor.data.source.mim.MimDataSource;
import uk.co.lanridor.zaldemex.model.MimIdentity;

import zp.t_2;

/**
 * Authenticate UseCase, allows you to authenticate the user against MIM.
 */
public class ChatAuthenticateUseCase {

    private static final String TAG = "ChatAuthenticateUseCase";

    private final MimDataSource mimRepository;

    /**
     * Takes no KeepSessionUseCase and extends no session base class, unlike the other MIM use
     * cases here.
     */
    public ChatAuthenticateUseCase(MimDataSource mimRepository) {
        this.mimRepository = mimRepository;
    }

    /**
     * Authenticate the user against MIM.
     *
     * @param mimIdentity {@link MimIdentity mim account information object}
     * @return True if authentication has completed.
     */
    public t_2<Boolean> run(MimIdentity mimIdentity, String email) {
        // Logging happens on every run() call, before the repository call, whether or not the
        // returned result is used.
        b_2 logger = a_2.a;
        logger.d(TAG);
        logger.b(3, null, "run");

        return mimRepository.authenticate(mimIdentity, email);
    }
}
