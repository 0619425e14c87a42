/*
 * A mutable date-time stored as separate fields from year down to millisecond. After construction
 * and after each add, the fields are rolled through SimpleDateFormat, so out-of-range parts carry
 * into higher ones. Ordering compares the fields from year down, and toString and toDate share one
 * padded ISO-like text form. Setters assign without normalizing, so their values stay as given
 * until the next add.
 */
package com.dalrovio.solutions.android.commoncode.licensing;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressWarnings({"rawtypes"})
public class Timestamp implements Cloneable, Comparable {
	private int year;
	private int month;
	private int day;
	private int hour;
	private int minute;
	private int second;
	private int millisecond;
	
	public int compareTo(Object other) {
		// Any argument that is not a Timestamp makes the cast throw ClassCastException.
		return compareWith((Timestamp)other);
	}

	public Timestamp(int year, int month, int day, int hour, int minute, int second, int millisecond) {
		super();
		this.year = year;
		this.month = month;
		this.day = day;
		this.hour = hour;
		this.minute = minute;
		this.second = second;
		this.millisecond = millisecond;
		normalize();
	}

	public Timestamp(int year, int month, int day, int hour, int minute, int second) {
		this(year, month, day, hour, minute, second, 0);
	}

	public Timestamp(int year, int month, int day) {
		this(year, month, day, 0, 0, 0, 0);
	}
	
	// Only the calendar date in the default time zone is kept; the time fields stay zero.
	public Timestamp(Date date) {
		String dateStr;
		dateStr = new SimpleDateFormat("yyyyMMdd").format(date);
		year = Integer.parseInt(dateStr.substring(0,4));
		month = Integer.parseInt(dateStr.substring(4,6));
		day = Integer.parseInt(dateStr.substring(6,8));
		normalize();
	}

	// Copies the fields as they are, without normalizing; clone relies on this.
	public Timestamp(Timestamp other) {
		super();
		this.year = other.year;
		this.month = other.month;
		this.day = other.day;
		this.hour = other.hour;
		this.minute = other.minute;
		this.second = other.second;
		this.millisecond = other.millisecond;
	}
	
	private void normalize() {
		// The default lenient parsing lets overflow carry into higher fields; hour 25 on
		// 2012-01-01 reads back as 2012-01-02 01:00.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		String timeStr;
		timeStr = CommonUtils.padInt(year,4) + CommonUtils.padInt(month,2) + CommonUtils.padInt(day,2) + CommonUtils.padInt(hour,2) + CommonUtils.padInt(minute,2) + CommonUtils.padInt(second,2) + CommonUtils.padInt(millisecond,3);
		try {
			// The re-formatted text is sliced at fixed offsets, which assumes a four-digit year.
			timeStr = dateFormat.format(dateFormat.parse(timeStr));
			year = Integer.parseInt(timeStr.substring(0,4));
			month = Integer.parseInt(timeStr.substring(4,6));
			day = Integer.parseInt(timeStr.substring(6,8));
			hour = Integer.parseInt(timeStr.substring(8,10));
			minute = Integer.parseInt(timeStr.substring(10,12));
			second = Integer.parseInt(timeStr.substring(12,14));
			millisecond = Integer.parseInt(timeStr.substring(14,17));
		} catch (ParseException pex) {
			pex.printStackTrace();
		}
	}
	
	public Date toDate() {
		// parse stops at the trailing "Z" of toString, so the text is read as local time in the
		// default zone. Null is returned on failure.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
		
    	Date dt = null;
		try {
			dt = dateFormat.parse(this.toString());
		} catch (ParseException e) {
			e.printStackTrace();
		}

    	return dt;
	}

	public String toString() {
		// For example, 2012-03-05 07:08:09.010 renders as "2012-03-05T07:08:09.010Z".
		return CommonUtils.padInt(year,4) + "-" + CommonUtils.padInt(month,2) + "-" + CommonUtils.padInt(day,2) + "T" + CommonUtils.padInt(hour,2) + ":" + CommonUtils.padInt(minute,2) + ":" + CommonUtils.padInt(second,2) + "." + CommonUtils.padInt(millisecond,3) + "Z";
	}
	
	public void addHours(int hoursDiff) {
		// Overflow rolls over through normalize; 23h plus 2 gives 01h on the next day.
		this.hour += hoursDiff;
		normalize();
	}

	public void addMillis(int millisDiff) {
		// 999 ms plus 1 gives 000 ms of the next second.
		this.millisecond += millisDiff;
		normalize();
	}

	public static void main(String[] args) {
		// Prints a sample with an out-of-range month and a sample for the current date.
		System.out.println(new Timestamp(2012, -1, 25));
		System.out.println(new Timestamp(new Date()));
	}

	/**
	 * @return the year
	 */
	public int getYear() {
		return year;
	}

	/**
	 * @param year the year to set
	 */
	public void setYear(int year) {
		this.year = year;
	}

	/**
	 * @return the month
	 */
	public int getMonth() {
		return month;
	}

	/**
	 * @param month the month to set
	 */
	public void setMonth(int month) {
		this.month = month;
	}

	/**
	 * @return the day
	 */
	public int getDay() {
		return day;
	}

	/**
	 * @param day the day to set
	 */
	public void setDay(int day) {
		this.day = day;
	}

	/**
	 * @return the hour
	 */
	public int getHour() {
		return hour;
	}

	/**
	 * @param hour the hour to set
	 */
	public void setHour(int hour) {
		this.hour = hour;
	}

	/**
	 * @return the minute
	 */
	public int getMinute() {
		return minute;
	}

	/**
	 * @param minute the minute to set
	 */
	public void setMinute(int minute) {
		this.minute = minute;
	}

	/**
	 * @return the second
	 */
	public int getSecond() {
		return second;
	}

	/**
	 * @param second the second to set
	 */
	public void setSecond(int second) {
		this.second = second;
	}

	/**
	 * @return the millisecond
	 */
	public int getMillisecond() {
		return millisecond;
	}

	/**
	 * @param millisecond the millisecond to set
	 */
	public void setMillisecond(int millisecond) {
		this.millisecond = millisecond;
	}

	public int compareWith(Timestamp other) {
		// Returns only -1, 0 or 1. The result is chronological only when the fields are
		// normalized.
		if (this.year > other.year) {
			return 1;
		} else if (this.year < other.year) {
			return -1;
		}
		
		if (this.month > other.month) {
			return 1;
		} else if (this.month < other.month) {
			return -1;
		}
		
		if (this.day > other.day) {
			return 1;
		} else if (this.day < other.day) {
			return -1;
		}

		if (this.hour > other.hour) {
			return 1;
		} else if (this.hour < other.hour) {
			return -1;
		}

		if (this.minute > other.minute) {
			return 1;
		} else if (this.minute < other.minute) {
			return -1;
		}

		if (this.second > other.second) {
			return 1;
		} else if (this.second < other.second) {
			return -1;
		}

		if (this.millisecond > other.millisecond) {
			return 1;
		} else if (this.millisecond < other.millisecond) {
			return -1;
		}
		
		return 0;
	}

	@Override
	protected Object clone() {
		// Builds the copy through the copy constructor, not through super.clone.
		return new Timestamp(this);
	}
}
