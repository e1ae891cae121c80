package com.ixtalia.search.data.remote

import app.model2.PagerDM
import uk.co.lanridor.data.pagers.remote.toDM
import zp.t_2

class PagerRepository(
  val service: SearchClient
) {
  /**
   * Each PagerAM from the assign call is converted by its toDM mapping.
   */
  fun assignPager(pagerId: String): t_2<PagerDM> {
    return t_2.from(service.api.assignPager(pagerId).map { it.toDM() })
  }
}
