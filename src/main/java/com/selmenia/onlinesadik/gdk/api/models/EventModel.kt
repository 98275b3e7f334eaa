/*
 * Holds one calendar event mapped from JSON by Gson. The day and time strings are parsed through
 * toDate into Date values. A missing or unparsed value falls back to the current moment. getDate
 * and the start and end times combine into full instants. The start time also becomes a fraction
 * of the day and a scrubber position.
 */
package com.selmenia.onlinesadik.gdk.api.models

import com.google.gson.annotations.SerializedName
import com.selmenia.onlinesadik.gdk.ui.screens.calendar_events.toDate
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.GregorianCalendar

data class EventModel(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String?,
        @SerializedName("category") val category: Int?,
        @SerializedName("category_name") val categoryName: String?,
        @SerializedName("desc") val desc: String?,
        @SerializedName("day") val day: String?,
        @SerializedName("start_time") val start_time: String?,
        @SerializedName("end_time") val end_time: String?,
        @SerializedName("all_day") val all_day: Boolean?,
        @SerializedName("notify_time") val notify_time: Int?,
        @SerializedName("notify_send") val notify_send: Boolean?,
        @SerializedName("record") val record: Boolean?,

        @SerializedName("groups") val groups: ArrayList<Int>?,

        @SerializedName("id_list") val id_list: String?,
        @SerializedName("created_time") val created_time: String?,

        @SerializedName("attachments") val attachments: ArrayList<AttachmentModel>?,
        @SerializedName("recipient_list") val recipient_list: ArrayList<RecipientList>?,
        @SerializedName("color") val color: String?,
        @SerializedName("camera") val camera: Int?
) : Serializable {
        /**
         * Adds three values in epoch milliseconds: the parsed day, the parsed start time, and the
         * default zone's raw offset. The raw offset excludes any daylight-saving shift.
         */
        val fullStartDate: Date get() {
                val offset = GregorianCalendar().timeZone.rawOffset
                val startTime = this.getDate().time + this.startTime.time + offset
                return Date(startTime)
        }

        /**
         * Built the same way as fullStartDate, but from endTime.
         */
        val fullEndDate: Date get() {
                val offset = GregorianCalendar().timeZone.rawOffset
                val startTime = this.getDate().time + this.endTime.time + offset
                return Date(startTime)
        }

        fun getDate(): Date {
                return day?.toDate("yyyy-MM-dd") ?: Date()
        }

        val startTime: Date get() {
                return start_time?.toDate("HH:mm:ss") ?: Date()
        }

        val endTime: Date get() {
                return end_time?.toDate("HH:mm:ss") ?: Date()
        }

        /**
         * Uses the default locale's HH:mm, giving for example "09:00 - 10:30". A missing time
         * shows the current clock time.
         */
        val formattedStartStopTime: String get() {
                val sdf = SimpleDateFormat("HH:mm")
                val s = startTime
                val e = endTime
                return String.format("%s - %s", sdf.format(s), sdf.format(e))
        }

        /**
         * Reads the local hour, minute and second of startTime through deprecated Date getters. It
         * divides the seconds since midnight by 86400, so 06:00:00 gives 21600/86400 = 0.25. The
         * result lies in [0, 1), and it is 0 if an exception is caught before the sum.
         */
        fun datePercentageIn24Hours(): Float {
                var percent = 0f
                val total = 86400f
                val cal = startTime
                try {
                        val hour = cal.hours
                        val min = cal.minutes
                        val sec = cal.seconds
                        val secondsElapsed = hour * 3600 + min * 60 + sec
                        percent += secondsElapsed
                        percent /= total
                } catch (ex: Exception) {
                        ex.printStackTrace()
                }
                return percent
        }

        /** The start on the event archive scrubber's scale of 0 to 10 000 (CalendarVideoFragment). */
        fun archiveProgressPosition(): Int {
                // A fraction of 0.25 becomes 2500. Truncation means 23:59:59 maps to 9999, never
                // 10 000.
                return (datePercentageIn24Hours() * 10_000).toInt()
        }

}
