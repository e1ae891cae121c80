// Renamed name of a CameraX capture value a codec callback may be asked to process.
package androidx.camera.core.impl

interface t2_2
