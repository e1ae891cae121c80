package pager.send

import components.ModuleComponent
import module.PagerModule
import pagers.PagerApi
import pagersfeature.PagersDependencies
import registry.PagersComponentHolder
import scheduling.SchedulerProvider
import uk.co.lanridor.LanriDor

/** The pagers domain component the application built at start (PagersDataInjector). */
val LanriDor.pagerDomainComponent: PagersComponentHolder
    get() = PagersComponentHolder

/** The pagers feature's schedulers. */
val ModuleComponent.contextHolder: SchedulerProvider
    get() = (module as PagersDependencies).schedulerProvider

/** The pagers repository, resolved from the pagers feature's repository provider. */
fun PagerModule.pagerApi(component: ModuleComponent): PagerApi =
    (component.module as PagersDependencies).pagersRepository.get() as PagerApi
