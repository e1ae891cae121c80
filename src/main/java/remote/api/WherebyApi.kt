package remote.api

/** Another name of MeetingApi, the video meeting service's API. */
typealias WherebyApi = MeetingApi
