package app.screen

import network.providers.SmsApiClient

/** Where the video call's invitation SMS goes: the gateway client. */
class SmsRepository(val api: SmsApiClient)
