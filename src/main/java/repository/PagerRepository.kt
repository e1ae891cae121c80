package repository

/** The pagers repository (PagersRepositoryImpl) under the name the archive dialog casts to. */
typealias PagerRepository = pagers.PagerApi
