package androidx.camera.core.impl

/** CameraX's deferrable surface. */
typealias j1_2 = DeferrableSurface
