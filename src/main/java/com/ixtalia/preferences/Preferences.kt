/*
 * Keeps the app's saved settings and cached user data in one SharedPreferences store, behind a
 * singleton that implements UserPreferences. init must run first and binds the store once. After
 * that, each getter or setter reads or writes a single key. Enums are stored by name, lists and
 * sets as Gson JSON, the PIN through PinHasher, and the creation token as TokenCipher output split
 * into a text key and an IV key. Patient and card lists are read in full, changed in memory and
 * written back whole. Their keys are removed when the lists empty, so the isXStorageEmpty checks
 * stay accurate.
 */
package com.ixtalia.preferences

import android.content.SharedPreferences
import app.options.ImageQuality
import app.options.OrderBy
import app.options.SortOption
import app.options.TutorialScreen
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixtalia.api.common.model.auth.UserCreationModel
import com.ixtalia.api.common.model.card.CardModel
import com.ixtalia.api.common.model.patient.PatientModel
import crypto.TokenCipher
import security.PinHasher

object Preferences : UserPreferences {

    /** The object itself, under the Java name Kotlin callers read it by (no backing field). */
    val INSTANCE: Preferences get() = this

    private const val TAG = "Preferences"

    /**
     * This is 182 days in milliseconds: 182 × 86,400,000 = 15,724,800,000 ms, slightly less than
     * the agreement offset below.
     */
    private const val ASK_UPDATE_PROFILE_LAST_TIME_OFFSET = 182 * 24 * 60 * 60 * 1_000L
    // Half of an average Gregorian year, in milliseconds
    private const val SYOP_AGREEMENT_OFFSET = 15_778_476_000L
    /**
     * Sentinel index meaning that no stored element matched during the scans in storePatient and
     * storePatientCard.
     */
    private const val NO_POSITION: Int = -1
    /**
     * Default returned by getPinAttemptsLeft when no count has been saved yet.
     */
    const val PIN_ATTEMPTS = 10
    private const val PREF_ASK_ADVICE_TIMESTAMP = "PREF_ASK_ADVICE_TIMESTAMP"
    private const val PREF_ASK_UPDATE_PROFILE_LAST_TIME = "PREF_ASK_UPDATE_PROFILE_LAST_TIME"
    private const val PREF_CARD_SORT = "PREF_CARD_SORT"
    private const val PREF_CONFIGURATION = "PREF_CONFIGURATION"
    private const val PREF_ENTRY_ALIASES_LIST = "PREF_ENTRY_ALIASES_LIST"
    private const val PREF_FINGERPRINT_AUTH_ENABLED = "PREF_FINGERPRINT_AUTH_ENABLED"
    private const val PREF_HOME_SORT = "PREF_HOME_SORT"
    private const val PREF_ONBOARDING = "ONBOARDING"
    private const val PREF_PATIENTS = "PREF_PATIENTS"
    private const val PREF_PATIENT_CARDS = "PREF_PATIENT_CARDS"
    private const val PREF_PIN = "PREF_PIN"
    private const val PREF_PIN_ATTEMPTS_LEFT = "PREF_PIN_ATTEMPTS_LEFT"
    private const val PREF_PUSH_NOTIFICATIONS_MESSAGES = "PREF_PUSH_NOTIFICATIONS_MESSAGES"
    private const val PREF_STAY_UPTO_DATE = "STAY_UPTO_DATE"
    private const val PREF_SYOP_LAST_AGREED = "SYOP_LAST_AGREED"
    private const val PREF_USER_BACKEND_ID = "PREF_USER_BACKEND_ID"
    private const val PREF_USER_CREATION_DATA = "PREF_USER_CREATION_DATA"
    private const val PREF_USER_CREATION_TOKEN = "PREF_USER_CREATION_TOKEN"
    private const val PREF_USER_CREATION_TOKEN_IV = "PREF_USER_CREATION_TOKEN_IV"
    private const val PREF_USER_DISPLAY_NAME = "PREF_USER_DISPLAY_NAME"
    private const val PREF_USER_EMAIL = "PREF_USER_EMAIL"
    private const val PREF_USER_HOSPITAL_ID = "PREF_USER_HOSPITAL_ID"
    private const val PREF_USER_NETWORK_ID = "PREF_USER_NETWORK_ID"
    private const val PREF_SEEN_TUTORIALS = "SEEN_TUTORIALS"
    private const val PREF_SHOW_TUTORIALS = "SHOW_TUTORIALS"
    private const val PREF_WOOTRIC_TRIGGER_MESSAGE_COUNT = "PREF_WOOTRIC_SENT_MESSAGE_TRIGGER_COUNT"

    private const val PREF_USER_PHONE_NUMBER = "PREF_USER_PHONE_NUMBER"
    private const val PREF_IMAGE_QUALITY = "PREF_IMAGE_QUALITY"

    private const val DEPRECATED_PREF_AUTHORIZATION_CODE = "PREF_AUTHORIZATION_CODE"
    private const val DEPRECATED_PREF_USER_INITIALS = "PREF_USER_INITIALS"
    private const val DEPRECATED_PREF_PENDING = "PREF_PENDING"
    private const val DEPRECATED_PREF_EXPIRES_AT = "PREF_EXPIRES_AT"
    private const val DEPRECATED_PREF_TASK_FILTERS = "PREF_TASK_FILTERS"
    private const val DEPRECATED_PREF_PATIENT_FILTERS = "PREF_PATIENT_FILTERS"

    /**
     * Returned by getAskAdviceTimestamp when the key is absent, for example after
     * resetAskAdviceTimestamp.
     */
    const val DEFAULT_ASK_ADVICE_TIMESTAMP = -1L
    /**
     * The invalid hospital, network and user ids all chain back to -1L, so each id getter returns
     * -1 when its key has never been written.
     */
    private val INVALID_HOSPITAL_ID: Long = DEFAULT_ASK_ADVICE_TIMESTAMP
    private val INVALID_NETWORK_ID: Long = INVALID_HOSPITAL_ID
    @JvmField
    val INVALID_USER_ID: Long = INVALID_NETWORK_ID
    /**
     * Marker that setPinInitial writes into the PIN key. Because setPin writes a hash to the same
     * key, getPin yields this marker, a hash, or null.
     */
    const val PIN_ASK = "ASK"

    /**
     * This one Gson instance serialises every JSON-backed value: key aliases, patients, cards,
     * seen tutorials and user creation data.
     */
    private val gson: Gson = Gson()

    /**
     * Set once by init. Because the property is lateinit, any access before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sharedPreferences: SharedPreferences

    /**
     * Returns the raw JSON string for a list key, or null when the key is absent; the
     * isXStorageEmpty checks depend on that null.
     */
    private fun getStoredSet(key: String): String? = sharedPreferences.getString(key, null)

    fun init(sharedPreferences: SharedPreferences) {
        // The first call wins: later calls return here and keep the original store, even when a
        // different instance is passed.
        if (Preferences::sharedPreferences.isInitialized) {
            return
        }

        Preferences.sharedPreferences = sharedPreferences
    }

    override fun clear() {
        L.i(tag = TAG, message = "Preferences cleared")
        // Removes every key at once, including the PIN, the token and the cached lists. The bound
        // store stays, so init is not needed again.
        sharedPreferences.edit().clear().apply()
    }

    override fun getAskAdviceTimestamp(): Long = sharedPreferences.getLong(
            PREF_ASK_ADVICE_TIMESTAMP,
            DEFAULT_ASK_ADVICE_TIMESTAMP
        )

    /**
     * The default name is used only when the key is absent. valueOf throws
     * IllegalArgumentException if the stored name matches no current SortOption constant.
     */
    fun getCardSort(): SortOption {
        val defaultEnum = SortOption.getDefault()
        val sortValue = sharedPreferences.getString(PREF_CARD_SORT, defaultEnum.name)
        return SortOption.valueOf(sortValue


        )
    }

    fun getFingerprintEnabled() = sharedPreferences.getBoolean(
        PREF_FINGERPRINT_AUTH_ENABLED,
        false
    )

    /**
     * Uses the same name lookup as getCardSort; valueOf throws if the stored name is not an
     * OrderBy constant.
     */
    override fun getHomeSort(): OrderBy {
        val defaultEnum = OrderBy.getDefault()
        val sortValue = sharedPreferences.getString(PREF_HOME_SORT, defaultEnum.name)
        return (
                OrderBy.valueOf(sortValue)
                )
    }

    @Suppress("SpellCheckingInspection")
    override fun getHospitalId() = sharedPreferences.getLong(
            PREF_USER_HOSPITAL_ID,
            INVALID_HOSPITAL_ID
        )

    /**
     * Uses the same name lookup: the default applies only when the key is missing, and an unknown
     * stored name makes valueOf throw.
     */
    override fun getImageQuality(): ImageQuality {
        val defaultEnum = ImageQuality.getDefault()
        val sortValue = sharedPreferences.getString(
            PREF_IMAGE_QUALITY,
            defaultEnum.name
        )
        return (
                ImageQuality.valueOf(sortValue)
                )
    }


    /**
     * Parses the stored JSON array with a raw List type, so Gson picks element types from the
     * JSON. The cast assumes setKeyAliasesList wrote the value. Returns null when nothing is
     * stored.
     */
    @Suppress("UNCHECKED_CAST")
    fun getKeyAliasesList(): List<String>? =
        sharedPreferences.getString(PREF_ENTRY_ALIASES_LIST, null)?.let {
            gson.fromJson(it, List::class.java) as List<String>?
        }

    override fun getNetworkId() = sharedPreferences.getLong(
            PREF_USER_NETWORK_ID,
            INVALID_NETWORK_ID
        )

    /**
     * Reads the PREF_SHOW_TUTORIALS key by enum name, with the same valueOf behaviour as the other
     * enum getters.
     */
    override fun getNextChatTutorial(): TutorialScreen {
        val defaultEnum = TutorialScreen.getDefault()
        val sortValue = sharedPreferences.getString(PREF_SHOW_TUTORIALS, defaultEnum.name
        )
        return (
                TutorialScreen.valueOf(sortValue)
                )
    }

    /**
     * The TypeToken makes Gson return an ArrayList, and the fallback is also an ArrayList. This is
     * what lets removePatientCard and storePatientCard cast the result to MutableList.
     */
    override fun getPatientCards(): List<CardModel> =
        getStoredSet(PREF_PATIENT_CARDS)?.let {
            gson.fromJson(it, object : TypeToken<ArrayList<CardModel>>() {}.type)
        } ?: ArrayList()

    /**
     * Like getPatientCards, this yields an ArrayList either way, so callers can cast it to
     * MutableList.
     */
    override fun getPatients(): List<PatientModel> =
        getStoredSet(PREF_PATIENTS)?.let {
            gson.fromJson(it, object : TypeToken<ArrayList<PatientModel>>() {}.type)
        } ?: ArrayList()

    override fun getPin(): String? = sharedPreferences.getString(PREF_PIN, null)

    /**
     * Reports PIN_ATTEMPTS (10) until setPinAttemptsLeft writes a value; nothing in this object
     * decrements it.
     */
    fun getPinAttemptsLeft() = sharedPreferences.getInt(PREF_PIN_ATTEMPTS_LEFT, PIN_ATTEMPTS)

    /**
     * Defaults to true, so message notifications count as enabled until they are turned off.
     */
    override fun getPushNotificationsMessages(): Boolean =
        sharedPreferences.getBoolean(PREF_PUSH_NOTIFICATIONS_MESSAGES, true)

    /**
     * Yields a HashSet both when parsed from JSON and when the key is absent; setTutorialSeen
     * relies on this when it casts to MutableSet.
     */
    fun getSeenTutorials(): Set<TutorialScreen> =
        sharedPreferences.getString(PREF_SEEN_TUTORIALS, null)?.let {
            gson.fromJson<HashSet<TutorialScreen>>(
                it,
                object : TypeToken<HashSet<TutorialScreen>>() {}.type
            )
        } ?: HashSet()

    /**
     * Returns INVALID_USER_ID (-1), not null, when no id has been stored.
     */
    override fun getUserBackendId(): Long? = sharedPreferences.getLong(
            PREF_USER_BACKEND_ID, INVALID_USER_ID
    )

    /**
     * Gson returns null for a null JSON string. So this yields null both when nothing was stored
     * and when setUserCreationData saved null.
     */
    fun getUserCreationData(): UserCreationModel? =
        gson.fromJson(sharedPreferences.getString(PREF_USER_CREATION_DATA, null), UserCreationModel::class.java)

    override fun getUserCreationToken(): String? {
        val ciphertext = sharedPreferences.getString(PREF_USER_CREATION_TOKEN, null)
        val iv = sharedPreferences.getString(PREF_USER_CREATION_TOKEN_IV, null)

        // Decryption needs both values that setUserCreationToken wrote. A missing IV returns null
        // without calling TokenCipher.
        return iv?.let {
            TokenCipher.decrypt(
                ciphertext,
                it,
                true,
                true
            )
        }
    }

    override fun getUserDisplayName(): String? =
        sharedPreferences.getString(PREF_USER_DISPLAY_NAME, null)


    override fun getUserEmail(): String? = sharedPreferences.getString(PREF_USER_EMAIL, null)

    override fun getUserPhoneNumber(): String? =
        sharedPreferences.getString(PREF_USER_PHONE_NUMBER, null)

    /**
     * The counter starts at 0 and changes only through its setter below.
     */
    override fun getWootricTriggerCount() =
            sharedPreferences.getInt(PREF_WOOTRIC_TRIGGER_MESSAGE_COUNT, 0)


    override fun isOnboarding(): Boolean = sharedPreferences.getBoolean(
            PREF_ONBOARDING, false)

    /**
     * True only when the key is absent. removePatientCard deletes the key instead of writing an
     * empty list, which keeps this accurate.
     */
    override fun isPatientCardStorageEmpty(): Boolean = getStoredSet(PREF_PATIENT_CARDS) == null

    override fun isPatientStorageEmpty(): Boolean = getStoredSet(PREF_PATIENTS) == null

    override fun isStayUptoDate(): Boolean = sharedPreferences.getBoolean(
            PREF_STAY_UPTO_DATE,
            false
    )

    /**
     * Reads and parses the whole stored set on every call.
     */
    fun isTutorialSeen(tutorial: TutorialScreen): Boolean = tutorial in getSeenTutorials()


    override fun removePatient(model: PatientModel): Boolean {
        // Works on the ArrayList from getPatients. Every entry with the same id as model is
        // removed, so duplicates go together.
        val patients = getPatients() as MutableList
        patients.removeIf { patient: PatientModel ->
            isSamePatient(
                patient,
                model
            )
        }
        // An emptied list removes the key rather than storing an empty array, so
        // isPatientStorageEmpty reports true again.
        if (patients.isEmpty()) {
            sharedPreferences.edit().remove(PREF_PATIENTS).commit()
        } else {
            sharedPreferences.edit()
                .putString(PREF_PATIENTS, gson.toJson(patients)).commit()
        }

        // Returns true whether or not a patient matched; the result of commit is not used.
        return true
    }

    @JvmStatic fun isSamePatient(patient: PatientModel, other: PatientModel): Boolean =
        patient.id == other.id

    override fun removePatientCard(model: CardModel): Boolean {
        // Same removal as removePatient, keyed by card id; an emptied list deletes
        // PREF_PATIENT_CARDS.
        val patientCards = getPatientCards() as MutableList
        patientCards.removeIf { card: CardModel ->
            isSameCard(
                card,
                model
            )
        }
        if (patientCards.isEmpty()) {
            sharedPreferences.edit().remove(PREF_PATIENT_CARDS).commit()
        } else {
            sharedPreferences.edit()
                .putString(PREF_PATIENT_CARDS, gson.toJson(patientCards)).commit()
        }

        return true
    }

    @JvmStatic fun isSameCard(card: CardModel, other: CardModel): Boolean = card.id == other.id

    /**
     * Removing the key makes getAskAdviceTimestamp fall back to DEFAULT_ASK_ADVICE_TIMESTAMP (-1).
     */
    fun resetAskAdviceTimestamp() {
        sharedPreferences.edit().remove(PREF_ASK_ADVICE_TIMESTAMP).apply()
    }

    override fun setAskAdviceTimestamp(timestamp: Long) {
        sharedPreferences.edit().putLong(PREF_ASK_ADVICE_TIMESTAMP, timestamp).apply()
    }

    /**
     * Stores the current wall-clock time, which shouldAskToUpdateProfile compares against a point
     * 182 days back.
     */
    override fun setAskedToUpdateProfile() {
        sharedPreferences.edit()
            .putLong(PREF_ASK_UPDATE_PROFILE_LAST_TIME, System.currentTimeMillis()).apply()
    }

    fun setCardSort(sortOption: SortOption) {
        sharedPreferences.edit().putString(PREF_CARD_SORT, sortOption.name).apply()
    }

    fun setFingerprintEnabled(value: Boolean) {
        sharedPreferences.edit().putBoolean(
            PREF_FINGERPRINT_AUTH_ENABLED,
            value
        ).apply()
    }

    override fun setHomeSort(orderBy: OrderBy) {
        sharedPreferences.edit().putString(PREF_HOME_SORT, orderBy.name).apply()
    }

    @Suppress("SpellCheckingInspection")
    override fun setHospitalId(hospitalId: Long) {
        L.i(TAG, "setHospitalId: " + hospitalId)
        sharedPreferences.edit().putLong(
            PREF_USER_HOSPITAL_ID,
            hospitalId
        ).apply()
    }

    override fun setImageQuality(imageQuality: ImageQuality) {
        sharedPreferences.edit().putString(
            PREF_IMAGE_QUALITY,
            imageQuality.name
        ).apply()
    }

    override fun setIsOnboarding(isOnboarding: Boolean) {
        sharedPreferences.edit().putBoolean(
            PREF_ONBOARDING,
            isOnboarding
        ).apply()
    }

    override fun setIsStayUptoDate(isStayUpToDate: Boolean) {
        sharedPreferences.edit().putBoolean(
            PREF_STAY_UPTO_DATE,
            isStayUpToDate
        ).apply()
    }


    /**
     * A null list reaches putString as null, which SharedPreferences treats as removing the key,
     * so getKeyAliasesList then returns null.
     */
    fun setKeyAliasesList(keyAliases: List<String>?) {
        val keyAliasesString = keyAliases?.let(gson::toJson)
        sharedPreferences.edit().putString(PREF_ENTRY_ALIASES_LIST, keyAliasesString)
            .apply()
    }

    override fun setNetworkId(networkId: Long) {
        L.i(TAG, "setNetworkId: " + networkId)
        sharedPreferences.edit().putLong(PREF_USER_NETWORK_ID, networkId).apply()
    }

    override fun setNextChatTutorial(tutorial: TutorialScreen) {
        sharedPreferences.edit().putString(PREF_SHOW_TUTORIALS, tutorial.name).apply()
    }

    /**
     * Only the hash is written to the PIN key; the plain pin is not stored.
     */
    fun setPin(pin: String) {
        val pinHash = PinHasher.hash(pin)
        sharedPreferences.edit().putString(PREF_PIN, pinHash).apply()
    }

    fun setPinAttemptsLeft(attempts: Int) {
        sharedPreferences.edit().putInt(PREF_PIN_ATTEMPTS_LEFT, attempts).apply()
    }

    /**
     * Overwrites any saved hash with PIN_ASK.
     */
    override fun setPinInitial() {
        sharedPreferences.edit().putString(PREF_PIN, PIN_ASK).apply()
    }

    override fun setPushNotificationsMessages(enabled: Boolean) {
        sharedPreferences.edit().putBoolean(PREF_PUSH_NOTIFICATIONS_MESSAGES, enabled).apply()
    }

    override fun setSyopAgreementAcceptTime(timeInMillis: Long) {
        sharedPreferences.edit().putLong(PREF_SYOP_LAST_AGREED, timeInMillis).apply()
    }

    fun setTutorialSeen(tutorial: TutorialScreen) {
        // Read-modify-write on the whole set. The set ignores duplicates, so marking a tutorial
        // twice leaves one entry.
        val seenTutorials = getSeenTutorials() as MutableSet
        seenTutorials.add(tutorial)
        sharedPreferences.edit()
            .putString(PREF_SEEN_TUTORIALS, gson.toJson(seenTutorials))
            .apply()
    }

    override fun setUserBackendId(userId: Long) {
        L.i(TAG, "setUserBackendId: $userId")
        sharedPreferences.edit()
            .putLong(PREF_USER_BACKEND_ID, userId).apply()
    }

    /**
     * Gson writes a null model as the JSON text null, which getUserCreationData reads back as
     * null.
     */
    override fun setUserCreationData(userCreationModel: UserCreationModel?) {
        sharedPreferences.edit().putString(
            PREF_USER_CREATION_DATA, gson.toJson(
                userCreationModel
            )
        ).apply()

    }

    override fun setUserCreationToken(token: String?) {
        val encryptedValue = TokenCipher.encrypt(token)
        // If encryption yields nothing, both keys are written as null, which SharedPreferences
        // treats as removal, so getUserCreationToken returns null. commit writes synchronously.
        if (encryptedValue == null) {
            sharedPreferences.edit()
                .putString(PREF_USER_CREATION_TOKEN, null)
                .putString(PREF_USER_CREATION_TOKEN_IV, null)
                .commit()
        } else {
            // Text and IV are put through one editor, so they are committed together and always
            // come from the same encryption.
            sharedPreferences.edit()
                .putString(PREF_USER_CREATION_TOKEN, encryptedValue.encryptedText)
                .putString(PREF_USER_CREATION_TOKEN_IV, encryptedValue.iv)
                .commit()
        }
    }

    override fun setUserDisplayName(displayName: String?) {
        sharedPreferences.edit().putString(PREF_USER_DISPLAY_NAME, displayName).apply()

    }

    override fun setUserEmail(email: String?) {
        sharedPreferences.edit().putString(PREF_USER_EMAIL, email).apply()
    }

    override fun setUserPhoneNumber(phoneNumber: String?) {
        sharedPreferences.edit().putString(PREF_USER_PHONE_NUMBER, phoneNumber).apply()
    }

    override fun setWootricTriggerCount(count: Int) {
        sharedPreferences.edit().putInt(PREF_WOOTRIC_TRIGGER_MESSAGE_COUNT, count).apply()
    }

    /**
     * A missing timestamp defaults to 0, so this is true until setAskedToUpdateProfile runs.
     * Example: if asked at time T, this stays false until the clock passes T + 15,724,800,000 ms,
     * because the comparison is strict.
     */
    override fun shouldAskToUpdateProfile(): Boolean =
        sharedPreferences.getLong(PREF_ASK_UPDATE_PROFILE_LAST_TIME, 0) <
                (System.currentTimeMillis() - ASK_UPDATE_PROFILE_LAST_TIME_OFFSET)

    /**
     * Follows the same rule with the agreement offset. With acceptance stored at T, this is true
     * once now exceeds T + 15,778,476,000 ms; it is true if acceptance was never stored.
     */
    override fun shouldShowSyopAgreement(): Boolean =
        sharedPreferences.getLong(PREF_SYOP_LAST_AGREED, 0) <
                (System.currentTimeMillis() - SYOP_AGREEMENT_OFFSET)

    override fun storePatient(model: PatientModel): Boolean {
        val patients = getPatients() as MutableList
        var position = NO_POSITION
        // Linear scan in which position ends on the last entry whose id matches, so with duplicate
        // ids only that entry is replaced.
        for (i in patients.indices) {
            if (isSamePatient(
                    (
                            patients[i] as PatientModel), model)
            ) {
                position = i
            }
        }
        // No match appends model. A match is removed and model is reinserted at the same index,
        // keeping order. Example: [A(1), B(2)] with B'(2) gives position 1 and [A(1), B'(2)].
        if (position == NO_POSITION) {
            patients.add(model)
        } else {
            patients.removeAt(position)
            patients.add(position, (
                    model
                    ))
        }
        // Always writes, and never an empty list, because the list holds at least model.
        sharedPreferences.edit()
            .putString(PREF_PATIENTS, (gson.toJson(patients))).commit()
        return true
    }

    /**
     * Same upsert as storePatient, keyed by card id and written to PREF_PATIENT_CARDS.
     */
    override fun storePatientCard(model: CardModel): Boolean {
        val patientCards = getPatientCards() as MutableList
        var position = NO_POSITION
        for (i in patientCards.indices) {
            if (isSameCard(
                    (
                            patientCards[i] as CardModel), model)
            ) {
                position = i
            }
        }
        if (position == NO_POSITION) {
            patientCards.add(model)
        } else {
            patientCards.removeAt(position)
            patientCards.add(position, (
                    model
                    ))
        }
        sharedPreferences.edit()
            .putString(PREF_PATIENT_CARDS, (gson.toJson(patientCards))).commit()

        return true
    }
}
