/*
 * Turns the MIM conversation list into inbox models, choosing a group or a direct model for each
 * conversation. build takes no input, fetches the list from MimDataSource and returns the
 * converted list as one value. The two static helpers are the flatten and convert steps of that
 * pipeline.
 */
package uk.co.lanridor.usecase.mim;

import app.log.b_2;

import java.util.List;

import nq.u_2;

import uk.co.lanridor.data.model.ui.chat.inbox.BaseConversationModel;
import uk.co.lanridor.data.model.ui.chat.inbox.DirectConversationModel;
import uk.co.lanridor.data.model.ui.chat.inbox.PartialGroupConversationModel;
import uk.co.lanridor.data.source.mim.MimDataSource;
import uk.co.lanridor.zaldemex.model.MimConversation;
import uk.co.lanridor.usecase.BaseSessionSingleUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

import zp.t_2;

public class LoadConversationsUseCase extends BaseSessionSingleUseCase<Void, List<BaseConversationModel>> {

    private static final String TAG = "LoadConversationsUC";

    private final MimDataSource mimRepository;

    public LoadConversationsUseCase(
            KeepSessionUseCase keepSessionUseCase,
            MimDataSource mimRepository
    ) {
        super(keepSessionUseCase);
        this.mimRepository = mimRepository;
    }

    @Override
    public t_2<List<BaseConversationModel>> build(Void intent) {
        b_2 logger = q20.a_2.a;
        logger.d(TAG);
        logger.b(4, null, "run");
        t_2<List<MimConversation>> conversations = mimRepository.getConversations();
        // Flattens the list, maps each conversation and collects the results back into a list
        mq.a_2 flattened = new mq.a_2(4, conversations, LoadConversationsUseCase::asIterable);
        return new u_2<>(flattened, LoadConversationsUseCase::toConversationModel, 1).j();
    }

    /**
     * Returns the same list object without copying, so the items walked are exactly those the data
     * source produced.
     */
    public static Iterable asIterable(List list) {
        return list;
    }

    /**
     * For example, a conversation whose isGroup is true becomes a PartialGroupConversationModel
     * and any other becomes a DirectConversationModel; no other model type is produced.
     */
    public static BaseConversationModel toConversationModel(MimConversation c) {
        return c.isGroup() ? new PartialGroupConversationModel(c) : new DirectConversationModel(c);
    }

    /** The flattening step, as the untyped function it is handed as. */
    @SuppressWarnings("unchecked")
    public static Iterable asIterable(Object list) {
        // The cast selects the List overload; without it this call would resolve to itself and
        // recurse. A value that is not a List fails here with ClassCastException.
        return asIterable((List) list);
    }
}
