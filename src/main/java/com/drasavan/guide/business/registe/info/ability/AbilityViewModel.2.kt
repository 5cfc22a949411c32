package com.drasavan.guide.business.registe.info.ability

/**
 * Kept as a string, so any comparison against it must match the code's text form exactly.
 */
const val ORIGIN_LANGUAGE_CODE = "2052" //语言列表中，中文的唯一表示
