package uk.co.lanridor.usecase.mim;

import app.log.b_2;

import app.cache.a_2;

import uk.co.lanridor.data.source.mim.MimDataSource;
import uk.co.lanridor.zaldemex.MimChangeEvent;
import uk.co.lanridor.usecase.BaseSessionObservableUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

import zp.l_2;

/**
 * Get the {@link MimChangeEvent publisher} of the MimChangeEvent.
 */
public class GetChatEventPublisherUseCase extends BaseSessionObservableUseCase<Void, MimChangeEvent> {

    private static final String TAG = "GetChatEventPublisherUC";
    private final MimDataSource mimRepository;

    /**
     * The session keeper goes to the base class; only the data source is kept here for build.
     */
    public GetChatEventPublisherUseCase(KeepSessionUseCase keepSessionUseCase, MimDataSource mimRepository) {
        super(keepSessionUseCase);
        this.mimRepository = mimRepository;
    }

    /**
     * Get the publisher of the MimChangeEvent.
     *
     * @return {@link MimChangeEvent publisher of the MimChangeEvent}
     */
    @Override
    public l_2<MimChangeEvent> build(Void nothing) {
        // build returns the repository's event stream as is, with no filtering or mapping, so
        // every MimChangeEvent reaches the subscriber.
        b_2 logger = a_2.a;
        logger.d(TAG);
        logger.b(3, null, "run");

        return mimRepository.getEventPublisher();
    }
}
