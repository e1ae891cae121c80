/*
 * Empty abstract base type; @Keep tells the code shrinker to keep it and not rename it.
 */
package com.ixtalia.domain.common

import androidx.annotation.Keep

@Keep
abstract class BaseModel
