/*
 * Assembles an OutgoingMessageProcessor by querying six providers once each per get(), in field
 * order, and passing the cast results positionally.
 */
package sdksync

import app.changeaware.ChangeAwareRepository
import app.connection2.DateProvider
import app.connection2.IdentityManager
import app.data.room.ConversationDao
import app.data.room.DatabaseHolder
import app.data.room.FileMessageDao
import app.messages.processor.OutgoingMessageProcessor
import providers.Provider2

/**
 * Builds a new OutgoingMessageProcessor on each get() (SdkComponent memoizes it as syncManager).
 */
class MessageProcessorFactory(
    private val conversationDao: Provider2,
    private val userProvider: Provider2,
    private val dateProvider: Provider2,
    private val changeAwareRepository: Provider2,
    private val fileMessageDao: Provider2,
    private val askAdviceDao: Provider2,
) : Provider2 {

    /**
     * askAdviceDao must yield a DatabaseHolder and userProvider an IdentityManager. A provider of
     * another type fails with ClassCastException on this call, not when the factory is built.
     */
    override fun get(): Any = OutgoingMessageProcessor(
        conversationDao.get() as ConversationDao,
        userProvider.get() as IdentityManager,
        dateProvider.get() as DateProvider,
        changeAwareRepository.get() as ChangeAwareRepository,
        fileMessageDao.get() as FileMessageDao,
        askAdviceDao.get() as DatabaseHolder,
    )
}
