/*
 * Runs one of several captured actions, chosen by an integer case, when it is invoked as a
 * parameterless factory. Most cases build a view-model provider from an owner's store and default
 * creation extras plus a captured factory, then fetch a view model under a key made from its class
 * name. The other cases pass a value from the first capture to a callback held in the second
 * capture and return Unit. The captures are untyped, so each case casts them. A mismatch between
 * the case index and the capture types fails with ClassCastException when invoke runs, not when
 * the object is constructed.
 */
package app.melvidor

import com.ixtalia.pagers.view.ArchivedPagersConversations
import com.ixtalia.pagers.view.CreatePager
import com.ixtalia.pagers.view.PagerMessage
import com.ixtalia.search.view.SearchActivity
import app.model2.ConversationInfo
import app.compose.content.SearchFragment
import app.compose.content.SearchFragment2
import functions.Factory
import functions.Function1
import app.pagers.viewmodel.ArchivedPagersViewModel
import app.pagers.viewmodel.CreatePagerViewModel
import app.pagers.viewmodel.SendPagerConversationViewModel
import providers.ViewModelProviderImpl
import app.pager2.PagerViewModel
import app.pager2.SearchResultsViewModel
import app.pager2.SecondarySearchResultsViewModel
import uk.co.lanridor.data.model.ui.RoleModel
import uk.co.lanridor.data.model.ui.SpecialityModel
import app.viewmodel.ViewModelFactory

/** Switching synthetic Factory. */
class SwitchingLambda(
    val caseIndex: Int,
    val firstCapture: Any?,
    val secondCapture: Any?,
) : Factory {
    // Takes the captures in the opposite order; the flag only selects this overload.
    @Suppress("UNUSED_PARAMETER")
    constructor(caseIndex: Int, secondCapture: Any?, firstCapture: Any?, swapped: Boolean) :
        this(caseIndex, firstCapture, secondCapture)

    /**
     * Indexes 3 to 10 each have their own branch. Any other value, such as 0 or 11, reaches the
     * else branch and is handled as the speciality callback case.
     */
    override fun invoke(): Any? = when (caseIndex) {
    // In every view-model case, the second capture is the owner and the first capture is the
    // factory.
    3 -> {
        val owner = secondCapture as ArchivedPagersConversations
        val factory = firstCapture as ViewModelFactory
        val provider = ViewModelProviderImpl(
            owner.viewModelStore,
            factory,
            owner.defaultViewModelCreationExtras,
        )
        val modelClass = ArchivedPagersViewModel::class
        val qualifiedName = modelClass.qualifiedName
        // KClass.qualifiedName is null only for local or anonymous classes. The class named here
        // has a name, so this check matters only if the case is changed to such a class.
        require(qualifiedName != null) {
            "Local and anonymous classes can not be ViewModels"
        }
        // The key is the fixed prefix followed by the class's qualified name, for example the
        // prefix plus the full name of ArchivedPagersViewModel. Within one owner's store, each
        // view-model class therefore gets exactly one key.
        provider.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName)
    }
    4 -> {
        val owner = secondCapture as CreatePager
        val factory = firstCapture as ViewModelFactory
        val provider = ViewModelProviderImpl(
            owner.viewModelStore,
            factory,
            owner.defaultViewModelCreationExtras,
        )
        val modelClass = CreatePagerViewModel::class
        val qualifiedName = modelClass.qualifiedName
        require(qualifiedName != null) {
            "Local and anonymous classes can not be ViewModels"
        }
        provider.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName)
    }
    5 -> {
        val owner = secondCapture as PagerMessage
        val factory = firstCapture as ViewModelFactory
        val provider = ViewModelProviderImpl(
            owner.viewModelStore,
            factory,
            owner.defaultViewModelCreationExtras,
        )
        val modelClass = SendPagerConversationViewModel::class
        val qualifiedName = modelClass.qualifiedName
        require(qualifiedName != null) {
            "Local and anonymous classes can not be ViewModels"
        }
        provider.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName)
    }
    6 -> {
        val owner = secondCapture as SearchFragment
        val factory = firstCapture as ViewModelFactory
        val provider = ViewModelProviderImpl(
            owner.viewModelStore,
            factory,
            owner.defaultViewModelCreationExtras,
        )
        val modelClass = SearchResultsViewModel::class
        val qualifiedName = modelClass.qualifiedName
        require(qualifiedName != null) {
            "Local and anonymous classes can not be ViewModels"
        }
        provider.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName)
    }
    7 -> {
        val owner = secondCapture as SearchFragment2
        val factory = firstCapture as ViewModelFactory
        val provider = ViewModelProviderImpl(
            owner.viewModelStore,
            factory,
            owner.defaultViewModelCreationExtras,
        )
        val modelClass = SecondarySearchResultsViewModel::class
        val qualifiedName = modelClass.qualifiedName
        require(qualifiedName != null) {
            "Local and anonymous classes can not be ViewModels"
        }
        provider.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName)
    }
    // Passes only the conversation's id to the callback, discards whatever the callback returns,
    // and yields Unit.
    8 -> {
        (secondCapture as Function1<Any?, Any?>).invoke((firstCapture as ConversationInfo).conversationId)
        Unit
    }
    9 -> {
        val owner = secondCapture as SearchActivity
        val factory = firstCapture as ViewModelFactory
        val provider = ViewModelProviderImpl(
            owner.viewModelStore,
            factory,
            owner.defaultViewModelCreationExtras,
        )
        val modelClass = PagerViewModel::class
        val qualifiedName = modelClass.qualifiedName
        require(qualifiedName != null) {
            "Local and anonymous classes can not be ViewModels"
        }
        provider.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName)
    }
    // Unlike the other callback cases, this one passes the whole RoleModel rather than an id.
    10 -> {
        (secondCapture as Function1<Any?, Any?>).invoke(firstCapture as RoleModel)
        Unit
    }
    else -> {
        (secondCapture as Function1<Any?, Any?>).invoke(
            (firstCapture as SpecialityModel).id
        )
        // The callback here receives the speciality's id, and its result is dropped as in cases 8
        // and 10.
        Unit
    }
}
}
