/*
 * Checks odb497 date helpers. odb501 must yield a Monday at midnight, and odb508 must leave the
 * calendar with Monday as its first day of week. Both Calendar's WEEK_OF_YEAR after odb508 and
 * odb513 must report week 52 for a year's days before its first Monday and week 1 from that
 * Monday.
 */
package test.edu.thu.util;

import edu.valtarix.global.Debug;
import edu.valtarix.util.odb497;

import java.util.Calendar;

import test.UnitTest;

public class WeekOfYearTest
    extends UnitTest {
  public WeekOfYearTest() {

  }

  public WeekOfYearTest(String name) {
    super(name);
  }

  public void testClearTime() {
    Calendar c = Calendar.getInstance();
    // The returned calendar must fall on a Monday with hour, minute and second at zero.
    // HOUR_OF_DAY is the 24-hour field, so noon reads 12.
    c = odb497.odb501(c);
    Debug.check(c.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY,
                "odb16 odb502 date is not odb503!!");
    int hour = c.get(Calendar.HOUR_OF_DAY);
    Debug.check(hour == 0);
    int minute = c.get(Calendar.MINUTE);
    Debug.check(minute == 0);
    int second = c.get(Calendar.SECOND);
    Debug.check(second == 0);
  }

  public void testFirstDayOfWeek() {
    Calendar c = Calendar.getInstance();
    odb497.odb508(c);
    int firstWeek;
    // Month 0 is January; the 1st here is a Thursday, so days 1 to 4 come before the first Monday
    // on day 5, which is why 1 and 4 expect week 52 and 5 expects week 1.
    c.set(2004, 0, 1);
    firstWeek = c.getFirstDayOfWeek();
    Debug.check(firstWeek == Calendar.MONDAY);

    int weeks = c.get(Calendar.WEEK_OF_YEAR);
    Debug.check(weeks == 52);

    c.set(2004, 0, 4);
    weeks = c.get(Calendar.WEEK_OF_YEAR);
    Debug.check(weeks == 52);

    c.set(2004, 0, 5);
    weeks = c.get(Calendar.WEEK_OF_YEAR);
    Debug.check(weeks == 1);

  }

  public void testWeekOfYear() {
    Calendar c = Calendar.getInstance();
    c.set(2004, 0, 1);
    // odb513 takes the calendar directly, with no odb508 call, and must give the same counts as
    // testFirstDayOfWeek.
    int weeks = odb497.odb513(c);
    Debug.check(weeks == 52);

    c.set(2004, 0, 4);
    weeks = odb497.odb513(c);
    Debug.check(weeks == 52);

    c.set(2004, 0, 5);
    weeks = odb497.odb513(c);
    Debug.check(weeks == 1);

  }

  public void testAll() {
    testClearTime();
    testWeekOfYear();
    testFirstDayOfWeek();
  }

  public static void main(String[] args) {
    UnitTest.exec(new WeekOfYearTest("testAll"));
  }
}
