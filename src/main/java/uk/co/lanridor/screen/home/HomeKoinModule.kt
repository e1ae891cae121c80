package uk.co.lanridor.screen.home

import com.ixtalia.files.domain.usecase.SingleUseUrlUseCase
import org.koin.dsl.module

/** Koin definitions that the home screens resolve and no other module declares. */
val homeKoinModule = module {
    // The home screen redeems shared team-invite links with it (no file handler, no chat identity).
    single { SingleUseUrlUseCase(null, null) }
}
