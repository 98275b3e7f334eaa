package com.selmenia.onlinesadik.gdk.ui.screens.calendar_events

import android.graphics.Color
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Returns null instead of throwing when the pattern is invalid or the string does not parse, so
 * callers must handle null.
 */
fun String.toDate(dateFormat: String): Date? {
    var parsedDate: Date? = null

    try {
        val formatter = SimpleDateFormat(dateFormat)
        parsedDate = formatter.parse(this)
    } catch (exception: Exception) {
    }

    return parsedDate
}

/**
 * Maps a color name to a pale shade. Unknown names get the same value as "blue".
 */
fun String.toColor(): Int {
    return when(this) {
        "red" -> {
            Color.parseColor("#ffcdd2")
        }

        "pink" -> {
            Color.parseColor("#f8bbd0")
        }

        "purple" -> {
            Color.parseColor("#e1bee7")
        }

        "blue" -> {
            Color.parseColor("#bbdefb")
        }

        "indigo" -> {
            Color.parseColor("#c5cae9")
        }

        "light-blue" -> {
            Color.parseColor("#b3e5fc")
        }

        "cyan" -> {
            Color.parseColor("#b2ebf2")
        }

        "teal" -> {
            Color.parseColor("#b2dfdb")
        }

        "green" -> {
            Color.parseColor("#c8e6c9")
        }

        "light-green" -> {
            Color.parseColor("#dcedc8")
        }

        "yellow" -> {
            Color.parseColor("#fff9c4")
        }

        "amber" -> {
            Color.parseColor("#ffecb3")
        }

        "orange" -> {
            Color.parseColor("#ffe0b2")
        }

        "blue-grey" -> {
            Color.parseColor("#cfd8dc")
        }

        else -> {
            Color.parseColor("#bbdefb")
        }
    }
}
