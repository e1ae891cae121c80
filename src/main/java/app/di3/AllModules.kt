/*
 * Assembles the app's list of Koin modules. The run block creates empty Module instances and fills
 * each one, either by invoking a numbered KoinModuleLambda or MultiLambda on it or by passing a
 * single singleton BeanDefinition through applyOtherDefinition. It then returns those modules in
 * one list with modules defined elsewhere. As a top-level val, the list is built once, on first
 * read.
 */
package app.di3

import app.core.CoreComponent
import app.di2.KoinModuleLambda
import app.feature.FeatureModules
import app.imageeditor.imageEditorModule
import app.imageviewer.ImageViewerModule
import app.network.HttpClientHolder
import app.util2.applyOtherDefinition
import di.KoinQualifiers
import app.login.input.LoginInputModule
import app.scheduling.SchedulerProvider
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import scope.scopeProviderModule

val allModules: List<Module> = run {
    // Each numbered lambda runs on a fresh, empty Module, so the number passed in alone decides
    // what the module ends up defining, whatever the variable is called.
    val lazyFastOkHttpDefinition = Module()
    KoinModuleLambda(23).invoke(lazyFastOkHttpDefinition)
    val lazyFastRetrofitDefinition = Module()
    KoinModuleLambda(24).invoke(lazyFastRetrofitDefinition)

    val schedulerModule = Module()
    // The definition has the scope qualifier from KoinQualifiers, no name qualifier (null) and
    // Kind.Singleton, so Koin creates one SchedulerProvider and reuses it; the same module is
    // passed to applyOtherDefinition and paired with its result.
    val schedulerFactory = applyOtherDefinition(
        BeanDefinition(KoinQualifiers.scopeQualifier(), SchedulerProvider::class, null, SingleDefinitionFactory(18), Kind.Singleton),
        schedulerModule
    )
    KoinDefinition(schedulerModule, schedulerFactory)

    val coreModule = Module()
    val coreFactory = applyOtherDefinition(
        BeanDefinition(KoinQualifiers.scopeQualifier(), CoreComponent::class, null, SharedDefinitionFactory(13), Kind.Singleton),
        coreModule
    )
    KoinDefinition(coreModule, coreFactory)

    val imageViewDefinition = Module()
    KoinModuleLambda(25).invoke(imageViewDefinition)
    val imageGalleryDefinition = Module()
    KoinModuleLambda(26).invoke(imageGalleryDefinition)
    val preferencesDefinition = Module()
    KoinModuleLambda(22).invoke(preferencesDefinition)
    val imageLoaderDefinition = Module()
    KoinModuleLambda(27).invoke(imageLoaderDefinition)
    val formattingDefinition = Module()
    KoinModuleLambda(28).invoke(formattingDefinition)
    val configModule = Module()
    MultiLambda(0).invoke(configModule)
    val servicesModule = Module()
    MultiLambda(1).invoke(servicesModule)
    val picassoModule = Module()
    MultiLambda(2).invoke(picassoModule)

    // Koin loads these modules in list order; if two of them define the same type and qualifier
    // and overriding is allowed, the later one wins, so moving an entry can change which
    // definition callers get.
    listOf(
        ViewUtils.module,
        lazyFastOkHttpDefinition,
        lazyFastRetrofitDefinition,
        LoginInputModule,
        imageViewDefinition,
        coreModule,
        schedulerModule,
        FeatureModules.module,
        ImageViewerModule,
        imageEditorModule,
        imageGalleryDefinition,
        tasksModule,
        preferencesDefinition,
        imageLoaderDefinition,
        formattingDefinition,
        HttpClientHolder.client,
        configModule,
        servicesModule,
        picassoModule,
        scopeProviderModule
    )
}
