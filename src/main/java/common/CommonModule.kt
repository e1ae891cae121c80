package common

/** The module of shared use-case dependencies that each feature component is built with. */
class CommonModule
