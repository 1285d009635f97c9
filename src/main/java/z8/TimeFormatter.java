package z8;

import android.content.Context;

import java.util.Locale;

import net.ralrevo.android.board.R;

import org.joda.time.DateTime;
import org.joda.time.Minutes;

/**
 * Times of list rows: within the given range as minutes ago, today as the time of day, yesterday
 * as such, older ones as the date.
 */
public final class TimeFormatter {
    /** How far back a time is told as minutes ago. */
    public enum TimeRange {
        LAST_HOUR
    }

    private final Context context;

    public TimeFormatter(Context context) {
        this.context = context.getApplicationContext();
    }

    public FormattedTime format(DateTime time, TimeRange range) {
        DateTime now = DateTime.now();
        // Whole minutes, truncated: 59 min 59 s counts as 59. A time in the future gives a
        // negative value.
        int minutes = Minutes.minutesBetween(time, now).getMinutes();
        String text;
        // Only LAST_HOUR with 0 to 59 minutes gives the minutes form; 60 or more, or a negative
        // value, falls through to the day checks.
        if (range == TimeRange.LAST_HOUR && minutes >= 0 && minutes < 60) {
            text = context.getResources().getQuantityString(R.plurals.time_minutes_ago, minutes, minutes);
        } else if (time.toLocalDate().equals(now.toLocalDate())) {
            text = time.toString("HH:mm", Locale.GERMANY);
        } else if (time.toLocalDate().equals(now.minusDays(1).toLocalDate())) {
            text = context.getString(R.string.time_yesterday, time.toString("HH:mm", Locale.GERMANY));
        } else {
            text = time.toString("dd.MM.yyyy", Locale.GERMANY);
        }
        return new FormattedTime(text);
    }
}
