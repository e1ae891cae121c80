/*
 * Declares a per-user settings store: profile fields (phone, display name, email, backend,
 * hospital and network ids), the PIN, notification, onboarding and stay-up-to-date flags, prompt
 * bookkeeping, sort and image-quality choices, and local queues of patients and patient cards.
 * Patients and cards each have store, remove, list and emptiness methods.
 */
package com.ixtalia.preferences;

import app.options.ImageQuality;
import app.options.OrderBy;
import app.options.TutorialScreen;
import com.ixtalia.api.common.model.auth.UserCreationModel;
import com.ixtalia.api.common.model.card.CardModel;
import com.ixtalia.api.common.model.patient.PatientModel;

import java.util.List;

public interface UserPreferences {
    void clear();

    String getUserPhoneNumber();

    void setUserPhoneNumber(String phone);

    String getUserDisplayName();

    void setUserDisplayName(String userDisplayName);

    String getUserEmail();

    void setUserEmail(String userEmail);

    String getPin();

    /**
     * Takes no argument, so any PIN value it sets comes from the implementation, not the caller.
     */
    void setPinInitial();

    boolean getPushNotificationsMessages();

    void setPushNotificationsMessages(boolean isActive);

    void setNextChatTutorial(TutorialScreen screen);

    TutorialScreen getNextChatTutorial();

    /**
     * Returns a boxed Boolean, as do the other store, remove and emptiness methods; unboxing a
     * null result at a call site throws NullPointerException.
     */
    Boolean storePatient(PatientModel patientModel);

    Boolean removePatient(PatientModel patientModel);

    /**
     * The patients kept locally (stored with storePatient), not yet sent.
     */
    List<PatientModel> getPatients();

    Boolean isPatientStorageEmpty();

    Boolean storePatientCard(CardModel cardModel);

    Boolean removePatientCard(CardModel cardModel);

    /**
     * The patient cards kept locally (stored with storePatientCard), not yet sent.
     */
    List<CardModel> getPatientCards();

    Boolean isPatientCardStorageEmpty();

    boolean isOnboarding();

    void setIsOnboarding(boolean isOnboarding);

    /**
     * Returns a boxed Long although setUserBackendId takes a primitive long, so a caller that
     * unboxes the result needs it to be non-null.
     */
    Long getUserBackendId();

    void setUserBackendId(long userBackendId);

    long getHospitalId();

    void setHospitalId(long hospitalId);

    long getNetworkId();

    void setNetworkId(long networkId);

    boolean isStayUptoDate();

    void setIsStayUptoDate(boolean isStayUptoDate);

    void setUserCreationData(UserCreationModel userData);

    void setUserCreationToken(String token);

    String getUserCreationToken();

    /**
     * Takes a boxed Long, so null can be passed; shouldShowSyopAgreement is the matching query.
     */
    void setSyopAgreementAcceptTime(Long agreeTime);

    Boolean shouldShowSyopAgreement();

    int getWootricTriggerCount();

    void setWootricTriggerCount(int count);

    void setAskedToUpdateProfile();

    Boolean shouldAskToUpdateProfile();

    void setHomeSort(OrderBy orderBy);

    OrderBy getHomeSort();

    ImageQuality getImageQuality();

    void setImageQuality(ImageQuality imageQuality);

    void setAskAdviceTimestamp(long timestamp);

    Long getAskAdviceTimestamp();
}
