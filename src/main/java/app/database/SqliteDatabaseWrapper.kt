package app.database

import java.lang.reflect.Method

/**
 * The framework SQLiteDatabase's hidden methods, looked up once on first use by DependencyProvider:
 * getThreadSession (kind 0) and, on the session it returns, beginTransaction (kind 1). Each is null
 * when the platform lacks it.
 */
object SqliteDatabaseWrapper {
    val threadSessionMethod: Method? by lazy(LazyThreadSafetyMode.NONE) { DependencyProvider(0).invoke() as Method? }

    val beginTransactionMethod: Method? by lazy(LazyThreadSafetyMode.NONE) { DependencyProvider(1).invoke() as Method? }
}
