package app.melvidor

import com.ixtalia.pagers.view.ArchivedPagersConversations
import com.ixtalia.pagers.view.CreatePager
import com.ixtalia.pagers.view.PagerMessage
import com.ixtalia.search.view.SearchActivity
import com.ixtalia.share.view.DocsFileViewerActivity
import com.ixtalia.share.view.PDFsFileViewerActivity
import com.ixtalia.share.view.ShareActivity
import app.model2.ConversationInfo
import fileviewer.DocsFileViewModel
import fileviewer.PdfFileViewModel
import fileviewer.ShareViewModel
import app.compose.content.SearchFragment
import app.compose.content.SearchFragment2
import functions.Factory
import functions.Function1
import http2.ErrorCode
import http2.Http2Connection
import http2.Http2Reader
import httputil.closeQuietly
import lambdas.ScopeLambda
import app.pagers.viewmodel.ArchivedPagersViewModel
import app.pagers.viewmodel.CreatePagerViewModel
import app.pagers.viewmodel.SendPagerConversationViewModel
import providers.ViewModelProviderImpl
import scopes.LazyScopeAdapter
import app.pager2.PagerViewModel
import app.pager2.SearchResultsViewModel
import app.pager2.SecondarySearchResultsViewModel
import storage.LockBasedStorageManager
import types.TypeAttributes
import types.TypeFactory
import types.TypeSubstitutor
import uk.co.lanridor.data.model.ui.RoleModel
import uk.co.lanridor.data.model.ui.SpecialityModel
import utils.SmartList
import app.viewmodel.ViewModelFactory
import java.io.IOException
import java.util.Collections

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
     * Each case casts its captures to the types it expects, so a capture of the wrong type throws
     * ClassCastException. Any index not listed, including a negative one, falls to the last
     * branch.
     */
    override fun invoke(): Any? = when (caseIndex) {
    0 -> {
        val attributes = TypeAttributes.Empty
        val typeConstructor = (firstCapture as ChatsFragment).getTypeConstructor()
        val scopeFactory = ScopeLambda(1, this)
        // The type has no arguments and empty attributes. Its member scope is not built here;
        // scopeFactory builds it through the adapter.
        TypeFactory.createSimpleType(
            Collections.emptyList(),
            LazyScopeAdapter(LockBasedStorageManager.NO_LOCKS, scopeFactory),
            attributes,
            typeConstructor,
            false,
        )
    }
    1 -> SmartList<Any?>().apply {
            run {
                // Keeps the order of getOverriddenDescriptors, and no overrides gives an empty
                // list. The list is typed Any?, so a null from substitute is added as it is.
                for (it in (firstCapture as FunctionDescriptorImpl).getOverriddenDescriptors()) {
                    add(it.substitute(secondCapture as TypeSubstitutor))
                }
            }
        }
    2 -> run {
        val stickyNode = firstCapture as Http2Connection
        val stickyTail = secondCapture as Http2Reader
        var quickCancelReason = ErrorCode.INTERNAL_ERROR
        var streamErrorCode = ErrorCode.INTERNAL_ERROR
        var errorException: IOException? = null
        try {
            // A false result from the first read becomes an IOException. The catch then closes the
            // connection and reader with PROTOCOL_ERROR.
            if (!stickyTail.nextFrame(true, this)) {
                throw IOException("Required SETTINGS preface not received")
            }
            // Reads frames until the reader reports no more. Each frame goes back to this object.
            while (stickyTail.nextFrame(false, this)) {}
            // Only a clean end of input reaches here: the connection closes with NO_ERROR and open
            // streams with CANCEL.
            quickCancelReason = ErrorCode.NO_ERROR
            streamErrorCode = ErrorCode.CANCEL
        } catch (e: IOException) {
            errorException = e
            quickCancelReason = ErrorCode.PROTOCOL_ERROR
            streamErrorCode = ErrorCode.PROTOCOL_ERROR
        } finally {
            // Runs on success and on failure. An exception that is not an IOException skips the
            // catch, so close gets INTERNAL_ERROR for both codes and a null exception.
            stickyNode.close(quickCancelReason, streamErrorCode, errorException)
            stickyTail.closeQuietly()
        }
        Unit
    }
    // In this case and the other ViewModel cases, secondCapture is the owner supplying the store
    // and creation extras, and firstCapture is the factory.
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
        // qualifiedName is null for local and anonymous classes, and the key below cannot be built
        // without it.
        require(qualifiedName != null) {
            "Local and anonymous classes can not be ViewModels"
        }
        // Uses the androidx default key format, so the lookup shares a store entry with a plain
        // get of the same class. For example, ShareViewModel is keyed
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:fileviewer.ShareViewModel".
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
    // Passes only the conversation id. The callback's result is dropped and Unit is returned.
    8 -> {
        (secondCapture as Function1<Any?, Any?>).invoke((firstCapture as ConversationInfo).id)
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
    // Unlike the id cases, this passes the whole RoleModel to the callback.
    10 -> {
        (secondCapture as Function1<Any?, Any?>).invoke(firstCapture as RoleModel)
        Unit
    }
    11 -> {
        val owner = secondCapture as DocsFileViewerActivity
        val factory = firstCapture as ViewModelFactory
        val provider = ViewModelProviderImpl(
            owner.viewModelStore,
            factory,
            owner.defaultViewModelCreationExtras,
        )
        val modelClass = DocsFileViewModel::class
        val qualifiedName = modelClass.qualifiedName
        require(qualifiedName != null) {
            "Local and anonymous classes can not be ViewModels"
        }
        provider.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName)
    }
    12 -> {
        val owner = secondCapture as PDFsFileViewerActivity
        val factory = firstCapture as ViewModelFactory
        val provider = ViewModelProviderImpl(
            owner.viewModelStore,
            factory,
            owner.defaultViewModelCreationExtras,
        )
        val modelClass = PdfFileViewModel::class
        val qualifiedName = modelClass.qualifiedName
        require(qualifiedName != null) {
            "Local and anonymous classes can not be ViewModels"
        }
        provider.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName)
    }
    13 -> {
        val owner = secondCapture as ShareActivity
        val factory = firstCapture as ViewModelFactory
        val provider = ViewModelProviderImpl(
            owner.viewModelStore,
            factory,
            owner.defaultViewModelCreationExtras,
        )
        val modelClass = ShareViewModel::class
        val qualifiedName = modelClass.qualifiedName
        require(qualifiedName != null) {
            "Local and anonymous classes can not be ViewModels"
        }
        provider.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName)
    }
    else -> {
        (secondCapture as Function1<Any?, Any?>).invoke(
            (firstCapture as SpecialityModel).id
        )
        Unit
    }
}
}
