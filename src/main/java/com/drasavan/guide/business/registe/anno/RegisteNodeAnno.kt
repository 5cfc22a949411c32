/*
 * Declares three status constants, 0 to 2, and a source-retained IntDef that lint uses to limit
 * annotated ints to them.
 */
package com.drasavan.guide.business.registe.anno

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

const val STATUS_APPLYING = 0

const val STATUS_WAITING = 1

const val STATUS_OVER = 2

@IntDef(STATUS_APPLYING, STATUS_WAITING, STATUS_OVER)
@Retention(AnnotationRetention.SOURCE)
annotation class RegisteNodeAnno
