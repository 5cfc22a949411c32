/*
 * Holds four message-category counts, each defaulting to 0, and turns each into short display
 * text; every show method reads only its own field and applies the same 99 cap.
 */
package com.garravex.im.data.bean

data class HImMessageStatisticsBean(
    val feedbackNum: Int = 0,
    val orderNum: Int = 0,
    val tripNum: Int = 0,
    val noticeNum: Int = 0
) {
    // Counts above 99 are shown as "99+", zero or less as nothing
    fun showNoticeNum() : String? {
        if (noticeNum > 0) {
            // The cap applies only above 99, so 99 stays "99" and 100 becomes "99+".
            return if (noticeNum > 99) {
                "99+"
            } else {
                noticeNum.toString()
            }
        }
        return null
    }

    fun showFeedbackNum() : String? {
        if (feedbackNum > 0) {
            // Same rule as the notice count: feedbackNum 250 gives "99+", 5 gives "5".
            return if (feedbackNum > 99) {
                "99+"
            } else {
                feedbackNum.toString()
            }
        }
        return null
    }

    fun showOrderNum() : String? {
        if (orderNum > 0) {
            return if (orderNum > 99) {
                "99+"
            } else {
                orderNum.toString()
            }
        }
        return null
    }

    fun showTripNum() : String? {
        if (tripNum > 0) {
            return if (tripNum > 99) {
                "99+"
            } else {
                tripNum.toString()
            }
        }
        return null
    }
}
