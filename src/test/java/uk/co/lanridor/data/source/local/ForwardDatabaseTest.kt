/*
 * Runs ImageDAO against an in-memory ForwardDatabase: insert, title update, load, gallery flow and
 * removal, all keyed by remoteId, plus how insertIgnore and insertAll treat a second row with the
 * same remoteId.
 */
package uk.co.lanridor.data.source.local

import androidx.room.Room
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uk.co.lanridor.data.model.backend.images.local.Image

/** ForwardDatabase's ImageDAO round trips, in memory. */
@RunWith(RobolectricTestRunner::class)
class ForwardDatabaseTest {

    private lateinit var db: ForwardDatabase

    @Before
    fun open() {
        // A new empty database per test; main-thread queries are allowed because runBlocking calls
        // the DAO on the test thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ForwardDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun close() = db.close()

    @Test
    fun imageIsStoredUpdatedObservedAndRemoved() = runBlocking {
        val dao = db.imageDAO()
        dao.insert(Image(remoteId = 7L, title = "x-ray", photoPath = "/p", thumbnailPath = "/t"))

        dao.updateTitle(7L, "chest x-ray")
        val stored = dao.loadImage(7L)!!
        assertEquals("chest x-ray", stored.title)
        // No call here sets isSynced, yet the loaded image reports it as true.
        assertTrue(stored.isSynced)
        assertEquals(listOf(stored), dao.loadGalleryImagesFlow().first())

        dao.removePhoto(7L)
        assertEquals(emptyList<Image>(), dao.loadAllImages())
    }

    @Test
    fun aSecondImageWithTheSameRemoteIdIsSkippedByIgnoreAndReplacedByInsertAll() = runBlocking {
        val dao = db.imageDAO()
        dao.insert(Image(remoteId = 9L, title = "first"))

        // -1 is the row id Room returns when an ignored insert conflicts, so a second remoteId 9
        // is rejected and the first title stays.
        assertEquals(-1L, dao.insertIgnore(Image(remoteId = 9L, title = "second")))
        assertEquals("first", dao.loadImage(9L)!!.title)

        // insertAll replaces the existing remoteId 9 row rather than adding another, so a single
        // title, third, remains.
        dao.insertAll(listOf(Image(remoteId = 9L, title = "third")))
        assertEquals(listOf("third"), dao.loadAllImages()!!.map { it.title })
    }
}
