package com.ixtalia.search.data.remote

import app.model2.PagerDM
import zp.t_2

class PagerRepository(
  private val service: SearchClient
) {
  /**
   * Each PagerAM from the assign call is converted through the PagerDM constructor.
   */
  fun assignPager(pagerId: String): t_2<PagerDM> {
    return service.api.assignPager(pagerId).map(::PagerDM)
  }
}
