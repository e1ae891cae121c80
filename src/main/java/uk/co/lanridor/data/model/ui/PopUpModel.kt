/*
 * Models the pop-ups shown to a user as a sealed set of cases, each with an icon resource and the
 * user's first name. Each case builds its message from string resources and marks part of it bold,
 * so a Context is needed whenever the text is made. The yes and no handlers are mutable fields
 * that callers set after construction.
 */
package uk.co.lanridor.data.model.ui

import android.content.Context
import android.text.Spannable
import android.text.SpannableString

import androidx.annotation.DrawableRes

import app.support2.AppUtils

import functions.Factory

import uk.co.lanridor.R

sealed class PopUpModel(
        @DrawableRes val popUpIconResId: Int,
        open val userFirstName: String,
) {

  /**
   * Stays null until a caller assigns it; because it lives in the sealed parent's body, it is not
   * part of either data class's equality or copy.
   */
  var onYesButtonClickListener: Factory? = null
  var onNoButtonClickListener: Factory? = null

  abstract fun getMessageSpannable(context: Context): Spannable

  data class UpdateProfile(
          private val userOrganisationName: String?,
          private val userRoleDescription: String,
          override val userFirstName: String,
  ) : PopUpModel(
          popUpIconResId = R.drawable.ic_avatar,
          userFirstName = userFirstName,
  ) {

    override fun getMessageSpannable(context: Context): Spannable {
      val vowels = "^[aeiouAEIOU].*$".toPattern()
      // Only the first character is checked, so "Analyst" gives "an Analyst" and "Manager" gives
      // "a Manager".
      val userRoleSuffix = when {
        vowels.matcher(userRoleDescription).matches() -> "an"
        else -> "a"
      }
      val userRole = "${userRoleSuffix} ${userRoleDescription}"
      // A null organisation becomes empty text, both in the message and in the bold lookup below.
      val finalText = context.getString(R.string.update_profile_message, userRole, userOrganisationName ?: "")
      val spannable = SpannableString(finalText)
      // Bolds the first match of the role description in the formatted message, so an earlier
      // identical phrase in the resource text would take the bold instead.
      AppUtils.applyBoldSpan(spannable, finalText.indexOf(userRoleDescription, ignoreCase = false), userRoleDescription.length)
      AppUtils.applyBoldSpan(spannable, finalText.indexOf(userOrganisationName ?: "", ignoreCase = false), (userOrganisationName ?: "").length)
      return spannable
    }
  }

  data class MarketingSurvey(
    override val userFirstName: String,
    val surveyUrl: String = MARKETING_SURVEY_URL,
  ) : PopUpModel(
    popUpIconResId = R.drawable.ic_survey,
    userFirstName = userFirstName,
  ) {

    private companion object {
      const val MARKETING_SURVEY_URL = "https://surveys.example/studies"
    }

    override fun getMessageSpannable(context: Context): Spannable {
      // The bold part is a separate string resource that is looked up inside the full message
      // text.
      val finalText = context.getString(R.string.marketing_survey_pop_up_message)
      val boldedText = context.getString(R.string.marketing_survey_pop_up_bolded_text)
      val spannable = SpannableString(finalText)
      AppUtils.applyBoldSpan(spannable, finalText.indexOf(boldedText, ignoreCase = false), boldedText.length)
      return spannable
    }
  }
}
