package network

import retrofit2.Retrofit

/** A component's Retrofit client, which its API services are created from. */
class RetrofitHolder(val client: Retrofit)
