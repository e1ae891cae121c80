// Renamed name of CameraX's use-case key, the key a camera session keeps an attached use case under.
package androidx.camera.core.impl

interface r_2
