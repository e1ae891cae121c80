package menus

import java.util.concurrent.Executor

/** A menu whose work runs on [executor]; m_2 kind 5 posts its broadcast task there. */
class BottomSheetMenu(@JvmField val executor: Executor)
