package card.select

import android.app.Activity
import android.content.Context
import android.content.Intent

import contract.Unit

import com.ixtalia.api.common.model.card.CardModel

import extras.IntentExtras

import uk.co.lanridor.R
import uk.co.lanridor.screen.selectcard.redesigned.RedesignedSelectCardActivity

import result.ResultContract

class SelectCardContract : ResultContract<SelectCardContract.Params.ImagePicker, CardModel?>() {

    /** What the card is picked for: a patient card to attach an image to. */
    sealed class Params {
        object ImagePicker : Params()
    }

    lateinit var context: Context

    override fun createIntent(context: Context, input: Params.ImagePicker): Intent {
        // parseResult reads the context stored here when createIntent has run on this instance;
        // otherwise it reads the card from the intent directly.
        this.context = context
        val title = context.getString(R.string.photo_taken_select_patient_title)
        val intent = Intent(context, RedesignedSelectCardActivity::class.java)
        intent.putExtra("EXTRA_TITLE", title)
        return intent
    }

    override fun parseResult(intent: Intent?, resultCode: Int): CardModel? {
        // A cancelled result or one without data gives null instead of a card.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return null
        }

        return if (this::context.isInitialized) {
            IntentExtras.getSerializable(this.context, "EXTRA_CARD", intent.extras) as CardModel
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("EXTRA_CARD") as CardModel
        }
    }


}
