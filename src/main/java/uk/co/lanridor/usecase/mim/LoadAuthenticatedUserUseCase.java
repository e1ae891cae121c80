/*
 * Each run call returns the MIM identity straight from MimDataSource, with no caching and no
 * session guard, so the caller gets exactly what the data source returns.
 */
package uk.co.lanridor.usecase.mim;

import app.log.b_2;

import uk.co.lanridor.data.source.mim.MimDataSource;
import uk.co.lanridor.zaldemex.model.MimIdentity;

public class LoadAuthenticatedUserUseCase {

    private static final String TAG = "LoadAuthenticatedUserUC";

    private final MimDataSource mimRepository;

    public LoadAuthenticatedUserUseCase(MimDataSource mimRepository) {
        this.mimRepository = mimRepository;
    }

    public MimIdentity run() {
        b_2 logger = q20.a_2.a;
        logger.d(TAG);
        logger.b(3, null, "run");
        return mimRepository.getAuthenticatedUser();
    }

}
