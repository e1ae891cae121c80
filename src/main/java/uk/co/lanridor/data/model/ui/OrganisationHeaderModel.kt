/*
 * A stateless singleton BaseModel; every use refers to the same instance.
 */
package uk.co.lanridor.data.model.ui

import com.ixtalia.domain.common.BaseModel

object OrganisationHeaderModel : BaseModel()
