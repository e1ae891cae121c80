package uk.co.lanridor.data.model.ui.common.chat.grouped

import com.ixtalia.domain.common.BaseModel

/** The "advice history" row that closes the inbox's advice section; it opens the archived advices. */
object AdviceHistoryModel : BaseModel()
