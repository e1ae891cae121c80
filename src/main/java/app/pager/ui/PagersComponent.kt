package app.pager.ui

import androidx.camera.core.impl.m_2
import app.util3.CommonUtils
import holders.FeatureComponentHolders

/** The pagers feature component LanriDor builds at start-up: d the on-call list's providers, y the unassign one's. */
val CommonUtils.component: m_2
    get() = FeatureComponentHolders.pagersFeature as m_2
