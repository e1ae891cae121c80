package notifying

/**
 * A module the SDK component is built with; it holds no state (SdkComponent takes it; the notifications come from its Session).
 */
class NotificationProvider
