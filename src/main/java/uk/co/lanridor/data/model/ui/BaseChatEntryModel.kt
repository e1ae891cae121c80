/*
 * Abstract parent for chat entries; adds no members to BaseModel.
 */
package uk.co.lanridor.data.model.ui

import com.ixtalia.domain.common.BaseModel

abstract class BaseChatEntryModel : BaseModel()
