package s30

import u8.q1_2

/** Receives access hints for one paging generation's snapshot. */
class r_2(
    @JvmField val snapshot: q1_2,
)
