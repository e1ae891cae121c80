package concurrent

import common.CommonModule
import java.util.concurrent.ExecutorService

/** Runs a repository's calls on the given executor. */
class ExecutorBackedRepository(val repository: Any?, val executor: ExecutorService, val common: CommonModule)
