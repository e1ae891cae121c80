package uk.co.lanridor.screen.camera.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubBackend
import uk.co.lanridor.SignedInApp

/** Take a photo: the camera screen asks for the camera; refused, it closes with the code its callers read (101). */
@RunWith(RobolectricTestRunner::class)
class TakePhotoTest {

    companion object {
        private lateinit var backend: StubBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = StubBackend.start(0)
            System.setProperty("lanridor.api.url", backend.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    @Test
    fun refusedCameraClosesTheScreenWithCode101() {
        SignedInApp.signUp(backend, "camera-ann-${System.nanoTime()}@example.com", "Ann")
        val activity = Robolectric.buildActivity(TakePhotoActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(101, shadowOf(activity).resultCode)
    }
}
