package uk.co.lanridor

import common.CommonModule

/** The team use cases, built on the team repository and the team service provider. */
class UseCaseModule(val repository: Any?, val serviceProvider: Any?, val common: CommonModule)
