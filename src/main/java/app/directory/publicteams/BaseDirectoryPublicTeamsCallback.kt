package app.directory.publicteams

/** The host activity of a public-teams list fragment (the fragment requires its host to be one). */
interface BaseDirectoryPublicTeamsCallback
