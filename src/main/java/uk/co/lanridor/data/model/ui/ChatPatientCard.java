/*
 * Holds a patient card shared in chat and converts it to and from a Gson JsonObject under the
 * snake_case keys defined as constants. fromJsonObject tolerates missing keys, and toJsonObject
 * writes the same keys back, so the two methods round-trip a card. The @SerializedName annotations
 * give Gson's reflective path the same keys as the manual methods.
 */
package uk.co.lanridor.data.model.ui;

import util.StringUtils;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.ixtalia.api.common.model.enums.Gender;
import com.ixtalia.utils.common.Formatter;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import app.support2.AppUtils;

@NoArgsConstructor
@AllArgsConstructor
@Data
public class ChatPatientCard {
    public static final String CARD_ID = "card_id";
    public static final String CARD_TITLE = "card_title";
    public static final String PATIENT_DOB = "patient_dob";
    public static final String PATIENT_GENDER = "patient_gender";
    public static final String PATIENT_IDENTIFICATOR = "patient_identificator";

    @SerializedName(CARD_ID)
    Long cardId;

    @SerializedName(CARD_TITLE)
    String cardTitle;

    @SerializedName(PATIENT_DOB)
    Date patientDob;

    @SerializedName(PATIENT_GENDER)
    Gender patientGender;

    @SerializedName(PATIENT_IDENTIFICATOR)
    String patientIdentificator;

    public static ChatPatientCard fromJsonObject(JsonObject jsonObject) {
        ChatPatientCard chatPatientCard = new ChatPatientCard();

        // A missing or JSON-null card_id becomes 0, so a card written with a null id reads back as
        // 0 rather than null.
        Long cardId = AppUtils.hasNonNullMember(jsonObject, CARD_ID) ? jsonObject.get(CARD_ID).getAsLong() : 0L;
        String cardTitle = AppUtils.getStringOrEmpty(jsonObject, CARD_TITLE);
        String patientDobStr = AppUtils.getStringOrEmpty(jsonObject, PATIENT_DOB);
        Date patientDob = Formatter.INSTANCE.parseNormalizedPatientDob(patientDobStr);
        String patientGenderStr = (AppUtils.hasNonNullMember(jsonObject, PATIENT_GENDER)) ? jsonObject.get(PATIENT_GENDER).getAsString() : "";
        // An absent or empty gender stays null; any other text must equal a Gender constant's
        // name, since Enum.valueOf throws IllegalArgumentException otherwise.
        Gender patientGender = StringUtils.isNullOrEmpty(patientGenderStr) ? null : Gender.valueOf(patientGenderStr);
        String patientIdentificator = AppUtils.getStringOrEmpty(jsonObject, PATIENT_IDENTIFICATOR);

        chatPatientCard.setCardId(cardId);
        chatPatientCard.setCardTitle(cardTitle);
        chatPatientCard.setPatientDob(patientDob);
        chatPatientCard.setPatientGender(patientGender);
        chatPatientCard.setPatientIdentificator(patientIdentificator);

        return chatPatientCard;
    }

    public JsonObject toJsonObject() {
        JsonObject chatPatientCardJsonObject = new JsonObject();
        chatPatientCardJsonObject.addProperty(CARD_ID, this.cardId);
        chatPatientCardJsonObject.addProperty(CARD_TITLE, this.cardTitle);
        chatPatientCardJsonObject.addProperty(PATIENT_DOB, Formatter.INSTANCE.normalizePatientDob(this.patientDob));
        // Gender is written with toString and read back with valueOf; a null gender is emitted as
        // JSON null and is then skipped by fromJsonObject.
        chatPatientCardJsonObject.addProperty(PATIENT_GENDER, this.patientGender != null ? this.patientGender.toString() : null);
        chatPatientCardJsonObject.addProperty(PATIENT_IDENTIFICATOR, this.patientIdentificator);
        return chatPatientCardJsonObject;
    }
}
