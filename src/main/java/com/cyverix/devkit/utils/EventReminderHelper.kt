package com.cyverix.devkit.utils

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.pm.PackageManager
import android.provider.CalendarContract
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSONObject
import java.util.TimeZone

/**
 * Calendar reminders asked for by pages (bridge event cclx_calendar_event). Params:
 * type "add" (default) or "delete"; title; description; location; startTime and endTime in epoch
 * milliseconds (endTime defaults to startTime); remindMinutes before the start (default 0).
 * A delete removes the events with that title and start time.
 * The answer: code "1" with the event id (add) or the count removed (delete), else code "-1"
 * with the reason in result.
 */
object EventReminderHelper {
    private val PERMISSIONS = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

    @JvmStatic
    fun handleCalendar(activity: Activity?, params: JSONObject): JSONObject {
        if (activity == null) return fail("no page")
        if (PERMISSIONS.any { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }) {
            // Asked for now; the page may try again once the user allows it.
            ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CODE)
            return fail("no calendar permission")
        }
        val title = params.getString("title")
        val startTime = params.getLong("startTime")
        if (title.isNullOrEmpty() || startTime == null) return fail("title and startTime are needed")
        return try {
            if (params.getString("type") == "delete") {
                val count = activity.contentResolver.delete(
                    CalendarContract.Events.CONTENT_URI,
                    "${CalendarContract.Events.TITLE} = ? AND ${CalendarContract.Events.DTSTART} = ?",
                    arrayOf(title, startTime.toString())
                )
                success(count.toLong())
            } else {
                val calendarId = calendarId(activity) ?: return fail("no calendar on this device")
                val event = ContentValues().apply {
                    put(CalendarContract.Events.CALENDAR_ID, calendarId)
                    put(CalendarContract.Events.TITLE, title)
                    put(CalendarContract.Events.DESCRIPTION, params.getString("description"))
                    put(CalendarContract.Events.EVENT_LOCATION, params.getString("location"))
                    put(CalendarContract.Events.DTSTART, startTime)
                    put(CalendarContract.Events.DTEND, params.getLong("endTime") ?: startTime)
                    put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
                    put(CalendarContract.Events.HAS_ALARM, 1)
                }
                val eventUri = activity.contentResolver.insert(CalendarContract.Events.CONTENT_URI, event)
                    ?: return fail("the calendar took no event")
                val eventId = eventUri.lastPathSegment!!.toLong()
                val reminder = ContentValues().apply {
                    put(CalendarContract.Reminders.EVENT_ID, eventId)
                    put(CalendarContract.Reminders.MINUTES, params.getInteger("remindMinutes") ?: 0)
                    put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
                }
                activity.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder)
                success(eventId)
            }
        } catch (e: Exception) {
            HLog.e("calendar event failed", e)
            fail(e.message ?: e.toString())
        }
    }

    /**
     * The first visible calendar the user may write to.
     */
    private fun calendarId(activity: Activity): Long? {
        activity.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            arrayOf(CalendarContract.Calendars._ID),
            "${CalendarContract.Calendars.VISIBLE} = 1 AND ${CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL} >= ?",
            arrayOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR.toString()),
            null
        )?.use {
            if (it.moveToFirst()) return it.getLong(0)
        }
        return null
    }

    private fun success(result: Long) = JSONObject().apply {
        put("code", "1")
        put("result", result)
    }

    private fun fail(reason: String) = JSONObject().apply {
        put("code", "-1")
        put("result", reason)
    }

    private const val REQUEST_CODE = 0x0CA1
}
