package network.providers

import remote.api.SmsApi

/** The SMS gateway's client: service is its Retrofit API. */
class SmsApiClient(val service: SmsApi)
