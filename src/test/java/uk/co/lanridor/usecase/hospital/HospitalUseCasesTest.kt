/*
 * Checks the hospital search and ward list against a stub backend created for each test instance.
 * The first test takes an e-mail through the authorization-code flow to get a user creation token
 * and stores it in Preferences. It then searches hospitals before login with that token and lists
 * the found hospital's wards through a signed-up user's session. The second test clears the token
 * and expects the search to be refused before any request is made.
 */
package uk.co.lanridor.usecase.hospital

import com.ixtalia.StubBackendSession
import com.ixtalia.preferences.Preferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.StubBackend
import uk.co.lanridor.data.source.backend.hospitals.Hospitals

/** The hospital and ward lists a new user picks from (Hospitals), through the app's use cases, on the stub backend. */
@RunWith(RobolectricTestRunner::class)
class HospitalUseCasesTest {

    private val backend = StubBackend.start(0)
    private val stub = StubBackendSession(backend)

    @After
    fun stop() = backend.stop()

    @Test
    fun aNewUserFindsTheirHospitalAndItsWards() {
        // Requesting a code and validating it yields the user creation token the pre-login search
        // needs.
        stub.post(null, "api/v4/auth", """{"email":"ada@example.org"}""")
        val creation = stub.post(null, "api/v4/auth/validate", """{"authorization_code":"${backend.authorizationCode("ada@example.org")}"}""")
        Preferences.setUserCreationToken(creation.getString("user_creation_token"))
        // A separate signed-up user supplies the app session the Hospitals API is built on.
        val token = stub.signUp("bob@example.org", "Bob")
        val session = stub.appSession(token)
        val hospitals = stub.api(session, Hospitals::class.java)

        val found = LoadHospitalsBeforeLoginUseCase(hospitals, Preferences).run(0, 20, "Riverside").blockingGet()
        // The search text "Riverside" matches exactly one hospital.
        assertEquals(listOf("Riverside Royal Infirmary"), found.map { it.name })

        val wards = LoadHospitalWardsUseCase(stub.keepSession(session), hospitals, found.single().id).run(0).blockingGet()
        assertEquals(listOf("Acute Medical Unit", "Ward A", "Ward B"), wards.map { it.name })
        // Every ward returned belongs to the hospital just found.
        assertEquals(setOf(found.single().id), wards.map { it.hospitalId }.toSet())
    }

    @Test(expected = IllegalStateException::class)
    fun withoutAUserCreationTokenTheSearchIsNotSent() {
        Preferences.setUserCreationToken(null)
        // run throws the IllegalStateException itself, with no blocking call on its result, so the
        // check happens before any request is sent.
        LoadHospitalsBeforeLoginUseCase(stub.api(stub.appSession(""), Hospitals::class.java), Preferences).run(0, 20, null)
    }
}
