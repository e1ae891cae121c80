package lanridor.images.work

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit
import uk.co.lanridor.data.source.backend.images.Images
import uk.co.lanridor.data.source.local.ForwardDatabase
import uk.co.lanridor.data.source.local.dao.ImageDAO
import java.util.concurrent.Executor

/** Image sync: the requests ImageWorkFactory builds run through WorkManager to success, the workers taking their parts from the registry. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // its own Koin and WorkManager, not the app's
class ImageWorkTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var db: ForwardDatabase
    private lateinit var workManager: WorkManager

    @Before
    fun setUp() {
        db = Room.inMemoryDatabaseBuilder(context, ForwardDatabase::class.java).allowMainThreadQueries().build()
        val images = Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(Images::class.java)
        stopKoin() // the one LanriDor started
        startKoin { modules(module { single<ImageDAO> { db.imageDAO() }; single<Images> { images } }) }
        // A validated network, so the CONNECTED constraint is met.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val now = Executor { it.run() }
        // WorkManager as its own test driver builds it: in-memory store, work run on the calling thread,
        // this process named the default one (the host leaves applicationInfo.processName unset).
        // (createTestWorkManager is hidden from Kotlin callers, so it is reached by name.)
        val impl = Class.forName("androidx.work.impl.WorkManagerImplExtKt")
            .getMethod("createTestWorkManager", Context::class.java, Configuration::class.java, TaskExecutor::class.java)
            .invoke(null, context, Configuration.Builder().setDefaultProcessName(android.app.Application.getProcessName()).setExecutor(now).setTaskExecutor(now).build(), WorkManagerTaskExecutor(now)) as WorkManagerImpl
        WorkManagerImpl.setDelegate(impl)
        workManager = WorkManager.getInstance(context)
    }

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
        stopKoin()
        db.close()
    }

    @Test
    fun imageWorkChainRunsToSuccess() {
        val save = ImageWorkFactory.createSaveImageWork()
        val transform = ImageWorkFactory.createImageTransformationWork(1600)
        val update = ImageWorkFactory.createUpdateImageWork()
        val geturl = ImageWorkFactory.createGetImageUrlWork("42")
        assertEquals(NetworkType.CONNECTED, transform.workSpec.constraints.requiredNetworkType)
        assertEquals(NetworkType.NOT_REQUIRED, save.workSpec.constraints.requiredNetworkType)
        assertEquals(1600, transform.workSpec.input.getInt("max_image_quality", 0))
        assertEquals("42", geturl.workSpec.input.getString("photo_id"))

        workManager.beginWith(save).then(transform).then(update).enqueue().result.get()
        workManager.enqueue(geturl).result.get()
        // The workers are coroutines: wait until every request has finished.
        val ids = listOf(save, transform, update, geturl).map { it.id }
        val deadline = System.currentTimeMillis() + 10_000
        while (ids.any { !workManager.getWorkInfoById(it).get()!!.state.isFinished } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        for ((request, tag) in listOf(save to "image_save_work", transform to "image_transformation_work",
            update to "image_update_work", geturl to "image_get_url_work")) {
            val info = workManager.getWorkInfoById(request.id).get()!!
            assertTrue(tag in info.tags)
            assertEquals(tag, WorkInfo.State.SUCCEEDED, info.state)
        }
    }

    @Test(expected = IllegalStateException::class)
    fun oversizedInputIsRefused() {
        ImageWorkFactory.createGetImageUrlWork("x".repeat(20_000))
    }
}
