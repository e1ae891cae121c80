package app.chat.media

/** Another name of the interests mapper (mapper.InterestMapper) the onboarding view model takes. */
typealias ChatImageCache = mapper.InterestMapper
