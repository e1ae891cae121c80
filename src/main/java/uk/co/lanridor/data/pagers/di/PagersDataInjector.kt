/*
 * Builds the pagers data component from a PagersDataModule around the given q0_2 and the app's
 * mimRepositoryComponent. It then copies the component's repository, scheduler provider and
 * navigator into a PagersDependencies. That bundle is wrapped and published through the static
 * ImageFileHelper.userCreationRepository field.
 */
package uk.co.lanridor.data.pagers.di

import android.content.Context
import files.ImageFileHelper
import k20.q0_2
import pagersfeature.PagersDependencies
import uk.co.lanridor.LanriDor
import components.ModuleComponent as UserCreationRepository

object PagersDataInjector {

    private lateinit var component: PagersDataComponent

    /**
     * Must run before anything reads component, since lateinit throws otherwise. context must be
     * the LanriDor instance or the cast fails.
     */
    fun initialise(
        context: Context,
        retrofit: q0_2
    ) {
        this.component = DaggerPagersDataComponent.builder()
            .pagersDataModule(
                PagersDataModule(retrofit)
            )
            .mimRepositoryComponent(
                (context as LanriDor).mimRepositoryComponent
            )
            .build()
        // Argument order must follow the PagersDependencies constructor: repository, scheduler
        // provider, navigator, then the number.
        val pagersDependencies = PagersDependencies(
            component.getPagersRepository(),
            component.getSchedulerProvider(),
            component.getNavigator(),
            22
        )
        ImageFileHelper.userCreationRepository = UserCreationRepository(5, pagersDependencies)
    }
}
