package app.zip

import android.os.Trace
import androidx.paging.LoadType
import androidx.paging.PageEvent
import app.authorizationcode.AuthorizationCodeViewModel
import captured.CapturedTypeConstructor
import com.ixtalia.search.view.SearchActivity
import deleteaccount.DeleteAccountViewModel
import deserialization.ClassDeserializer
import deserialized.DeserializedMembers
import deserialized.DeserializedTypeParameter
import enumentries.EnumEntryDescriptors
import erasure.UpperBoundEraser
import errors.ErrorTypeKind
import errors.ErrorTypes
import functions.SimpleFunctionDescriptor
import imageedit.ImageEditorService
import java.io.File
import java.io.IOException
import java.net.URI
import javapackage.JavaPackageScope
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import layout.OnPositionedDispatcher
import login.LoginIntroService
import names.nameOf
import okio.Path.Companion.toOkioPath
import okio.ZipFileSystem
import okio.buffer
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import packagefragment.DeserializedPackageFragment
import pagingcore.LegacySource
import pagingcore.PagingDataCache
import pagingcore.TrailingHolder
import pagingui.UpdateNotifier
import app.base.host.ReceiverHostBase
import reflectimpl.MutableProperty0Impl
import reflectimpl.MutableProperty1Impl
import reflectimpl.MutableProperty2Impl
import reflectimpl.Property0Setter
import reflectimpl.Property1Setter
import reflectimpl.Property2Setter
import reflectimpl.ReflectCallable
import reflectimpl.ReflectType
import reflectimpl.TypeParameterImpl
import reflectimpl.computeAnnotations
import resources.keepPath
import screens.ScreenFragment
import scopes.nonEmptyScopes
import selectrole.SelectRoleViewModel
import settings.CommonSettings
import types.StarProjection
import types.Supertypes
import types.TypeConstructorBase
import types.starProjectionType
import uk.co.lanridor.screen.account.DeleteAccountActivity
import uk.co.lanridor.screen.authorizationcode.AuthorizationCodeActivity
import uk.co.lanridor.screen.imageeditor.ImageEditorActivity
import uk.co.lanridor.screen.imageviewer.ImageViewerActivity
import uk.co.lanridor.screen.login.LoginInputFragment
import uk.co.lanridor.screen.login.LoginIntroFragment
import uk.co.lanridor.screen.selectrole.SelectRoleActivity
import zipformat.EocdRecord

/**
 * A zero-argument function whose body is selected by [id] and which works on [argument].
 */
internal class SwitchLambda(
    val id: Int, val argument: Any?
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Each branch casts argument to the type that id expects. A mismatched pair throws
     * ClassCastException. Ids outside 0..28 fall to the last branch.
     */
    override fun invoke(): Any? {
        return when (id) {
            0 -> {
                val resourceFileSystem = argument as ClassLoaderEntry
                val classLoader = resourceFileSystem.classLoader
                val systemFileSystem = resourceFileSystem.systemFileSystem
                // Only directory roots with a file URL are kept. Other URL schemes are dropped.
                val fileRoots = classLoader.getResources("").toList().mapNotNull { url ->
                    if (url.protocol != "file") {
                        null
                    } else {
                        systemFileSystem to File(url.toURI()).toOkioPath()
                    }
                }
                // Every jar on the class path is found through its manifest entry.
                val jarRoots = classLoader.getResources("META-INF/MANIFEST.MF").toList().mapNotNull { url ->
                    val urlString = url.toString()
                    // Only a jar URL that wraps a local file can be opened from the system file
                    // system.
                    if (!urlString.startsWith("jar:file:")) return@mapNotNull null
                    val suffixStart = urlString.lastIndexOf("!")
                    if (suffixStart == -1) return@mapNotNull null
                    // substring(4, ...) drops the leading "jar:" and the entry suffix after the
                    // last "!", leaving a plain file URI.
                    val zipPath = File(URI.create(urlString.substring(4, suffixStart))).toOkioPath()
                    val zipFileSystem = systemFileSystem.openReadOnly(zipPath).use { fileHandle ->
                        // Scan back from the end of the file for the end of central directory record.
                        var scanOffset = fileHandle.size() - 22
                        // The end of central directory record is at least 22 bytes: signature,
                        // four 16-bit counts, two 32-bit fields and the comment length.
                        if (scanOffset < 0L) {
                            throw IOException("not a zip: size=" + fileHandle.size())
                        }
                        // The comment length is 16 bits, so the record starts at most 65535 bytes
                        // before the last possible position. The scan looks no further back than
                        // that.
                        val stopOffset = maxOf(scanOffset - 65536L, 0L)
                        var record: EocdRecord
                        val commentByteCount: Int
                        while (true) {
                            // A new source is opened at each candidate offset and closed in
                            // finally, even when a read throws.
                            val source = fileHandle.source(scanOffset).buffer()
                            try {
                                if (source.readIntLe() == 101010256) {
                                    // Fields are unsigned, so 16-bit values are masked to avoid
                                    // negative numbers.
                                    val diskNumber = source.readShortLe().toInt() and 0xffff
                                    val diskWithCentralDir = source.readShortLe().toInt() and 0xffff
                                    val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                    val totalEntryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                    // Archives spread over several disks are rejected.
                                    if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDir != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    // This skips the central directory size, which the entries do
                                    // not need.
                                    source.skip(4L)
                                    // The 32-bit offset is read as unsigned, so the mask keeps
                                    // offsets above 2 GiB positive.
                                    val centralDirectoryOffset = source.readIntLe().toLong() and 0xffffffffL
                                    commentByteCount = source.readShortLe().toInt() and 0xffff
                                    record = EocdRecord(commentByteCount, entryCount, centralDirectoryOffset)
                                    source.readUtf8(commentByteCount.toLong())
                                    break
                                }
                            } finally {
                                source.close()
                            }
                            // The scan moves back one byte at a time, because the comment can hold
                            // any bytes.
                            scanOffset--
                            if (scanOffset < stopOffset) {
                                throw IOException("not a zip: end of central directory signature not found")
                            }
                        }

                        // A zip64 locator in front of the record points to the zip64 end of central directory.
                        val zip64LocatorOffset = scanOffset - 20
                        if (zip64LocatorOffset > 0L) {
                            fileHandle.source(zip64LocatorOffset).buffer().use { zip64Locator ->
                                if (zip64Locator.readIntLe() == 117853008) {
                                    val diskWithCentralDir = zip64Locator.readIntLe()
                                    val zip64EocdRecordOffset = zip64Locator.readLongLe()
                                    // The zip64 record is used only for a single-disk archive.
                                    if (zip64Locator.readIntLe() != 1 || diskWithCentralDir != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    fileHandle.source(zip64EocdRecordOffset).buffer().use { zip64Eocd ->
                                        val signature = zip64Eocd.readIntLe()
                                        if (signature != 101075792) {
                                            throw IOException(
                                                "bad zip: expected " + hex(101075792) + " but was " + hex(signature)
                                            )
                                        }
                                        // This skips the record size and the two version fields.
                                        zip64Eocd.skip(12L)
                                        val diskNumber = zip64Eocd.readIntLe()
                                        val diskWithCentralDirStart = zip64Eocd.readIntLe()
                                        val entryCount = zip64Eocd.readLongLe()
                                        if (entryCount != zip64Eocd.readLongLe() || diskNumber != 0 || diskWithCentralDirStart != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        // This skips the 64-bit central directory size.
                                        zip64Eocd.skip(8L)
                                        // This replaces the classic record with the 64-bit count
                                        // and offset, keeping the comment length read earlier.
                                        record = EocdRecord(commentByteCount, entryCount, zip64Eocd.readLongLe())
                                    }
                                }
                            }
                        }

                        val centralDirectoryOffset = record.centralDirectoryOffset
                        val entries = ArrayList<ZipEntry>()
                        fileHandle.source(centralDirectoryOffset).buffer().use { centralDirectory ->
                            for (i in 0L until record.entryCount) {
                                val entry = readEntry(centralDirectory)
                                // A local header must come before the central directory. Otherwise
                                // the entry is treated as corrupt.
                                if (entry.offset >= centralDirectoryOffset) {
                                    throw IOException("bad zip: local file header offset >= central directory offset")
                                }
                                // Entries that keepPath rejects are read but left out of the
                                // index.
                                if (keepPath(entry.canonicalPath)) {
                                    entries.add(entry)
                                }
                            }
                        }
                        ZipFileSystem(zipPath, systemFileSystem, buildIndex(entries))
                    }
                    zipFileSystem to ClassLoaderEntry.ROOT
                }
                // Directory roots come before jar roots in the result.
                fileRoots + jarRoots
            }
            1 -> (argument as SearchActivity).getKoinScope().get<CommonSettings>()
            2 -> {
                val scope = argument as JavaPackageScope
                val packageFragment = scope.packageFragment
                nonEmptyScopes(
                    packageFragment.binaryClasses.values.mapNotNull { partClass ->
                        scope.context.components.descriptorResolver.createPackagePartScope(packageFragment, partClass)
                    }
                ).toTypedArray()
            }
            // Only top-level classes are listed, and entries in ClassDeserializer.BLACK_LIST are
            // skipped.
            3 -> (argument as DeserializedPackageFragment).classDataFinder.classIdToProto.keys
                .filter { classId ->
                    classId.relativeClassName.parent().isRoot() && classId !in ClassDeserializer.BLACK_LIST
                }
                .map { it.shortClassName() }
            4 -> {
                // Functions and properties from supertypes are collected with the class's own
                // function and property names.
                val result = HashSet<Any>()
                val classDescriptor = (argument as EnumEntryDescriptors).owner
                val typeConstructor = classDescriptor.typeConstructor
                val context = classDescriptor.context
                val classProto = classDescriptor.classProto
                for (supertype in typeConstructor.supertypes()) {
                    for (descriptor in supertype.memberScope().contributedDescriptors()) {
                        if (descriptor is SimpleFunctionDescriptor || descriptor is PropertyDescriptor) {
                            result.add(descriptor.name)
                        }
                    }
                }
                // Both mapTo calls fill and return the same set, so the sum holds the same names
                // as result.
                classProto.functionList.mapTo(result) { nameOf(context.nameResolver, it.name) } +
                    classProto.propertyList.mapTo(result) { nameOf(context.nameResolver, it.name) }
            }
            5 -> {
                val members = argument as DeserializedMembers
                val nonDeclaredNames = members.nonDeclaredClassifierNames()
                // When the non-declared names are unknown, the whole result is null rather than a
                // partial set.
                if (nonDeclaredNames != null) {
                    members.classNames() + members.implementation.typeAliasBytes.keys + nonDeclaredNames
                } else {
                    null
                }
            }
            6 -> {
                val typeParameter = argument as DeserializedTypeParameter
                val context = typeParameter.context
                context.components.annotationLoader
                    .loadTypeParameterAnnotations(typeParameter.proto, context.nameResolver)
                    .toList()
            }
            7 -> {
                val activity = argument as DeleteAccountActivity
                resolveViewModel(
                    DeleteAccountViewModel::class,
                    activity.viewModelStore,
                    extras = activity.defaultViewModelCreationExtras,
                    qualifier = null,
                    scope = activity.getKoinScope(),
                    parameters = null
                )
            }
            8 -> Supertypes((argument as TypeConstructorBase).computeSupertypes())
            9 -> starProjectionType((argument as StarProjection).typeParameter)
            10 -> ErrorTypes.create(ErrorTypeKind.CANNOT_COMPUTE_ERASED_BOUND, (argument as UpperBoundEraser).toString())
            11 -> {
                val dispatcher = argument as OnPositionedDispatcher
                // Deferred runnables are cleared before the node proceeds.
                dispatcher.positionedDeferredRunnables = null
                Trace.beginSection("OnPositionedDispatch")
                // The finally block keeps Trace sections balanced if proceedNode throws.
                try {
                    dispatcher.proceedNode()
                } finally {
                    Trace.endSection()
                }
                Unit
            }
            12 -> (argument as ReceiverHostBase).hasReceiver()
            13 -> {
                val source = argument as LegacySource
                val selection = source.receiverHost
                // The item is handled before the selection is cleared.
                selection.handleItem(source::invalidate)
                selection.clearSelection()
                Unit
            }
            14 -> {
                (argument as TrailingHolder).hasTrailing(true)
                Unit
            }
            15 -> {
                // Only the first stored event is checked. It is returned only when it is a refresh
                // insert.
                val event = (argument as PagingDataCache).accumulated.cachedFlow.storage.events().firstOrNull()
                if (event is PageEvent.Insert<*> && event.loadType == LoadType.REFRESH) event else null
            }
            16 -> {
                (argument as UpdateNotifier).updates.post(Unit)
                Unit
            }
            17 -> {
                val activity = argument as SelectRoleActivity
                resolveViewModel(
                    SelectRoleViewModel::class,
                    activity.viewModelStore,
                    extras = activity.defaultViewModelCreationExtras,
                    qualifier = null,
                    scope = activity.getKoinScope(),
                    parameters = null
                )
            }
            // This is null when no supertype computation is set.
            18 -> (argument as CapturedTypeConstructor).supertypesComputation?.invoke() as List<*>?
            19 -> (argument as ImageEditorActivity).getKoinScope().get<ImageEditorService>()
            20 -> (argument as ImageViewerActivity).getKoinScope().get<CommonSettings>()
            // The fragment itself is returned unchanged.
            21 -> argument as LoginInputFragment
            22 -> (argument as LoginIntroFragment).getKoinScope().get<LoginIntroService>()
            23 -> computeAnnotations((argument as ReflectCallable).descriptor())
            24 -> Property0Setter(argument as MutableProperty0Impl)
            25 -> Property1Setter(argument as MutableProperty1Impl)
            26 -> Property2Setter(argument as MutableProperty2Impl)
            27 -> (argument as TypeParameterImpl).descriptor.upperBounds.map { upperBound ->
                ReflectType(
                    upperBound, null
                )
            }
            28 -> {
                val activity = argument as AuthorizationCodeActivity
                resolveViewModel(
                    AuthorizationCodeViewModel::class,
                    activity.viewModelStore,
                    extras = activity.defaultViewModelCreationExtras,
                    qualifier = null,
                    scope = activity.getKoinScope(),
                    parameters = null
                )
            }
            else -> (argument as ScreenFragment).requireActivity()
        }
    }
}
