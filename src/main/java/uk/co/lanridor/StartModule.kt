package uk.co.lanridor

import app.restrictions.AppRestrictions
import binding.ProgressImageBinding
import com.ixtalia.user.data.remote.UserApi
import k20.q0_2
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module
import retrofit2.Retrofit
import session.SessionStore

/** Koin definitions that the start resolves and no other module declares. */
val startModule = module {
    // BackendRepository takes its image-load failure listener from Koin when it is built.
    single { ProgressImageBinding() }
    // The network module reads the managed configuration when it logs the REST API address.
    single { AppRestrictions(androidContext()) }
    // The backend service definitions resolve the session store before they build their Retrofit.
    single { SessionStore() }
    // BackendRepository builds its clients on the plain Retrofits; the network module holds them
    // wrapped (q0_2), the base one unqualified and the meeting service's as "WherebyRetrofit".
    single<Retrofit> { get<q0_2>().retrofit }
    single<Retrofit>(StringQualifier("WherebyRetrofit")) { get<q0_2>(StringQualifier("WherebyRetrofit")).retrofit }
    // The user data source reads UserApi from the root scope; it calls the backend on the common
    // (Moshi) Retrofit.
    single { LanriDor.instance.backendRepositoryComponent.commonRetrofit().create(UserApi::class.java) }
}
