/*
 * Drives perpetualCalendar directly, capturing everything it prints in a StringWriter, to check
 * weekday arithmetic, leap-year rules and the HTML rows drawn for a month.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Test;

public class perpetualCalendarTest {

    private final StringWriter text = new StringWriter();
    /**
     * Autoflush is on and all output accumulates in text, so later assertions see every earlier
     * drawMonth call.
     */
    private final perpetualCalendar calendar = new perpetualCalendar(new PrintWriter(text, true));

    @Test
    public void firstWeekdayCountsLeapDayAfterFebruary() {
        // Month 2 here is March. 3 in 2023 becomes 5 in 2024 because 29 February 2024 falls in
        // between.
        assertEquals(5, calendar.CalcFirstOfMonth(2024, 2));
        assertEquals(3, calendar.CalcFirstOfMonth(2023, 2));
        // For 1581 the method returns -1 rather than a weekday.
        assertEquals(-1, calendar.CalcFirstOfMonth(1581, 0));
    }

    @Test
    public void centuryYearsAreLeapOnlyEveryFourHundred() {
        assertFalse(calendar.IsLeapYear(1900));
        assertTrue(calendar.IsLeapYear(2000));
    }

    @Test
    public void leapFebruaryDrawsItsTwentyNinth() {
        // Month 1 is February. In 2032 the 29th sits alone in the last row, followed by six empty
        // cells.
        calendar.drawMonth(1, 2032);
        String empty = "<td></td>";
        assertTrue(text.toString().contains("<tr><td><a href=\"javascript:choose(29)\">29</a></td>"
                + empty + empty + empty + empty + empty + empty + "</tr>"));
    }

    @Test
    public void drawMonthTakesItsListedNames() {
        calendar.drawMonth("June", 2001);
        calendar.drawMonth("Sept", 2001);
        assertTrue(text.toString().contains("June"));
        assertTrue(text.toString().contains("September"));
        // This runs before the third call, so any error text could only have come from "June" or
        // "Sept".
        assertFalse(text.toString().contains("not a real month"));
        calendar.drawMonth("September", 2001);
        assertTrue(text.toString().contains("this is not a real month"));
    }
}
