/*
 * Declares one stateless BaseModel singleton, so every reference shares one instance.
 */
package uk.co.lanridor.data.model.ui.common.list.footer

import com.ixtalia.domain.common.BaseModel

object SearchInDirectoryModel : BaseModel()
