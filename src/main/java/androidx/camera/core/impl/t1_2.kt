// Renamed name of CameraX's image reader proxy, the source a captured image is taken from.
package androidx.camera.core.impl

interface t1_2
