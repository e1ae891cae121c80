/*
 * Declares one stateless BaseModel singleton, so every reference shares one instance.
 */
package uk.co.lanridor.data.model.ui.common.list.header

import com.ixtalia.domain.common.BaseModel

object TeamHeaderModel : BaseModel()
