package com.selmenia.onlinesadik.data.model;

import com.google.gson.annotations.SerializedName;
import com.selmenia.onlinesadik.util.DateUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Two cameras are equal when their ids match, whatever their other fields hold.
 */
public class Camera extends BaseModel {
  @SerializedName("id")
  public long id;

  @SerializedName("name")
  public String name;

  @SerializedName("cover")
  public String cover;

  @SerializedName("blocked")
  public boolean blocked;

  @SerializedName("link")
  public String link;

  @SerializedName("message")
  public String message;

  @SerializedName("online")
  public boolean isOnline;

  @SerializedName("status")
  public Camera.Status status;

  @SerializedName("archive")
  public Camera.Archive archive;


  @SerializedName("only_events")
  public Boolean only_events;

  /**
   * Only covers starting with "/" get the host prefix. Absolute URLs and null are returned
   * unchanged.
   */
  public String getFullUrl() {
    String url = cover;

    if (url != null && url.startsWith("/")) {
      url = System.getProperty("onlinesadik.media.url", "https://app-host.example/") + url;
    }

    return url;
  }

  @Override
  public String toString() {
    return "Camera{" +
      "id=" + id +
      ", name='" + name + '\'' +
      ", cover='" + cover + '\'' +
      ", blocked=" + blocked +
      ", link='" + link + '\'' +
      ", message='" + message + '\'' +
      ", isOnline=" + isOnline +
      ", status=" + status +
      ", archive=" + archive +
      ", only_events=" + only_events +
      '}';
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Camera camera = (Camera) o;
    return id == camera.id;
  }

  @Override
  public int hashCode() {
    return (int) (id ^ (id >>> 32));
  }

  /**
   * Each value is the numeric code that CameraStatusDeserializer matches in JSON, so renumbering
   * changes the mapping.
   */
  public enum Status {
    UNAVAILABLE(1),
    LIVE(2),
    RECORD(3),
    BLOCKED(4);

    public final int value;

    Status(int value) {
      this.value = value;
    }
  }

  public class Archive implements Serializable {

    @SerializedName("days")
    public List<String> days;

    @SerializedName("files")
    public List<ArchiveFile> files;

    @Override
    public String toString() {
      return "Archive{" +
        "days=" + days +
        ", files=" + files +
        '}';
    }

    /**
     * @return the archive days that could be parsed as "dd.MM.yyyy"
     */
    public ArrayList<Date> getDates() {
      // Null days gives an empty list. Unparsable entries are dropped, so the result can be
      // shorter than days.
      ArrayList<Date> dates = new ArrayList<>();
      if (days == null) {
        return dates;
      }

      for (String dateString : days) {
        try {
          // Parses in the device's default time zone.
          Date date = new SimpleDateFormat("dd.MM.yyyy").parse(dateString);
          dates.add(date);
        } catch (Exception ignored) {
        }
      }

      return dates;
    }

    /**
     * Returns the latest parsed archive day, or the current moment when no day parses.
     */
    public Date getMaxDate() {
      Date result = null;

      for (Date d : getDates()) {
        if (result == null || d.getTime() > result.getTime()) {
          result = d;
        }
      }
      return result == null ? new Date() : result;
    }
  }

  public static class ArchiveFile implements Serializable {
    @SerializedName("record_url")
    public String recordURL;

    @SerializedName("cover_url")
    public String coverURL;

    @SerializedName("size")
    public long size;

    @SerializedName("start_time")
    public String startTime;

    @SerializedName("end_time")
    public String endTime;

    @SerializedName("duration")
    public long duration;

    public Date customLocalStartTime;

    public Date customLocalEndTime;

    /**
     * Same rule as the camera cover: only paths starting with "/" get the host prefix.
     */
    public String getFullUrl() {
      String url = coverURL;

      if (url != null && url.startsWith("/")) {
        url = System.getProperty("onlinesadik.media.url", "https://app-host.example/") + url;
      }

      return url;
    }

    /**
     * Method that returns the custom local start time if set, otherwise the parsed startTime
     *
     * @return start date, or the current date if parsing fails
     */
    public Date getStartDate() {
      // A customLocalStartTime set in code takes precedence over the server's startTime.
      if (customLocalStartTime != null)
        return customLocalStartTime;
      try {
        return new SimpleDateFormat("dd.MM.yyyy - HH:mm:ss").parse(startTime);
      } catch (Exception e) {
        return new Date();
      }
    }

    /**
     * Method that returns the custom local end time if set, otherwise the parsed endTime
     *
     * @return end date, or the current date if parsing fails
     */
    public Date getEndDate() {
      if (customLocalEndTime != null)
        return customLocalEndTime;
      try {
        return new SimpleDateFormat("dd.MM.yyyy - HH:mm:ss").parse(endTime);
      } catch (Exception e) {
        return new Date();
      }
    }

    /**
     * Method that returns startTime in time string format
     *
     * @return time in "HH:mm:ss"
     */
    public String getStartTimeString() {
      try {
        return new SimpleDateFormat("HH:mm:ss").format(getStartDate());
      } catch (Exception e) {
        return null;
      }
    }

    /**
     * Method that returns endTime in time string format
     *
     * @return time in "HH:mm:ss"
     */
    public String getEndTimeString() {
      try {
        return new SimpleDateFormat("HH:mm:ss").format(getEndDate());
      } catch (Exception e) {
        return null;
      }
    }

    /**
     * Method that returns start time in second format
     *
     * @return seconds since the start of the day of the parsed startTime
     */
    public float getStartSeconds() {
      // Uses only the time of day and ignores customLocalStartTime. For example, "01.02.2020 -
      // 01:02:03" gives 3600 + 120 + 3 = 3723.
      try {
        Date startDate = new SimpleDateFormat("dd.MM.yyyy - HH:mm:ss").parse(startTime);
        return 0
          + startDate.getHours() * 60 * 60 + startDate.getMinutes() * 60 + startDate.getSeconds();
      } catch (Exception e) {
        return 0;
      }
    }

    /**
     * Method that returns end time in second format
     *
     * @return seconds since the start of the day of the parsed endTime
     */
    public float getEndSeconds() {
      try {
        // Same as getStartSeconds but for endTime; a parse failure gives 0, the same as midnight.
        Date endDate = new SimpleDateFormat("dd.MM.yyyy - HH:mm:ss").parse(endTime);
        return 0
          + endDate.getHours() * 60 * 60 + endDate.getMinutes() * 60 + endDate.getSeconds();
      } catch (Exception e) {
        return 0;
      }
    }

    /**
     * Method that returns the time of day of a date in seconds
     *
     * @param startDate date to convert
     * @return seconds since the start of the day
     */
    public static float getSeconds(Date startDate) {
      try {
        return 0
          + startDate.getHours() * 60 * 60 + startDate.getMinutes() * 60 + startDate.getSeconds();
      } catch (Exception e) {
        return 0;
      }
    }

    /**
     * Method that returns the time of a date as String
     *
     * @param startDate date to format
     * @return time in String ("HH:mm:ss")
     */
    public static String getStartTimeString(Date startDate) {
      try {
        return new SimpleDateFormat("HH:mm:ss").format(startDate);
      } catch (Exception e) {
        return null;
      }
    }

    /**
     * Method that converts a fraction of 24 hours into a time of day
     *
     * @param percentage fraction of 24 hours
     * @return Date holding the matching time of day
     */
    public static Date percentageToDate(float percentage) {
      // The time of day comes from the percentage, for example 0.5 gives 43200 s, which is
      // 12:00:00; the date fields are fixed. A value of 1.0 gives hour 24, which Date rolls over
      // to midnight of the next day.
      float seconds = 86400 * percentage;
      return new Date(1997, 1, 1, (int) (seconds / 3600), (int) (seconds % 3600 / 60), (int) (seconds % 60));
    }

    /**
     * Method that returns start time as a fraction of 24 hours
     *
     * @return percentage part of 24 hours
     */
    public float startPercentage() {
      // A parse failure returns 0, which is indistinguishable from a midnight start.
      try {
        return DateUtils.datePercentageIn24Hours(new SimpleDateFormat("dd.MM.yyyy - HH:mm:ss").parse(startTime));
      } catch (Exception e) {
        e.printStackTrace();
      }
      return 0;
    }

    /**
     * Method that returns end time as a fraction of 24 hours
     *
     * @return percentage part of 24 hours
     */
    public float endPercentage() {
      try {
        return DateUtils.datePercentageIn24Hours(new SimpleDateFormat("dd.MM.yyyy - HH:mm:ss").parse(endTime));
      } catch (Exception e) {
        e.printStackTrace();
      }
      return 0;
    }

    /**
     * Method that returns start and end time of video in String format
     *
     * @return String distance
     */
    public String formattedTimeDistance() {
      return String.format("%s - %s", getStartTimeString(), getEndTimeString());
    }

    @Override
    public String toString() {
      return "ArchiveFile{" +
        startPercentage() +
        ", " +
        startTime +
        ", " +
        getStartSeconds() +
        "}\n";
    }

    /**
     * Method that returns start time distance, if custom calendar selected, from selected time
     *
     * @return distance in milliseconds
     */
    public long calendarStartSeeking() {
      // Gives milliseconds from the file's server start to the chosen time of day. For example,
      // custom 10:00:30 against a start of 10:00:00 gives 30000. Without a custom time it is
      // always 0.
      if (customLocalStartTime != null)
        return (long) ((getSeconds(customLocalStartTime) - getStartSeconds()) * 1000);
      return 0;
    }

    public long getSeekPosition(float progressValue) {
      // progressValue is a fraction of the day, and the result is in seconds, unlike
      // calendarStartSeeking. For example, 0.5 with a start of 10:00:00 gives 43200 - 36000 =
      // 7200.
      return (long) (progressValue * 86400 - getStartSeconds());
    }

    public float secondToPercentage(float sec) {
      // Inverse of the 86400 scaling; for example, 21600 s gives 0.25.
      return sec / 86400;
    }
  }

}
