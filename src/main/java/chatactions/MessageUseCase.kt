package chatactions

import api.ApiService
import app.screen.SmsRepository
import app.sync.SmsSender
import network.providers.SmsApiClient
import remote.api.SmsApi
import scheduling.SchedulerProvider
import services.ServiceContainer

/**
 * The video call's invitation sender over the API service the container holds: its SMS API goes
 * to the gateway, and the results come back on the given schedulers.
 */
fun MessageUseCase(container: ServiceContainer, schedulers: SchedulerProvider): SmsSender =
    SmsSender(SmsRepository(SmsApiClient((container.service as ApiService).create(SmsApi::class.java))), schedulers)
