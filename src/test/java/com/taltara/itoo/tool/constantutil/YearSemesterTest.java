/*
 * Checks YearSemester against semester codes computed here from today's date and path.properties.
 * A code is the start year, the end year and the term digit 1 or 2; a name is "start-end" plus the
 * term name. The first test compares lists, names and lookups both ways for semesters and grades;
 * the second feeds bad codes, names and ranges and expects ItooRuntimeException, except for the
 * grade lookups, which answer with a message string.
 */
package com.taltara.itoo.tool.constantutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.taltara.itoo.tool.base.entity.YearSemesterEntity;
import com.taltara.itoo.tool.itooexception.ItooRuntimeException;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;

public class YearSemesterTest {

    /**
     * Holds the last month of each term, the month step between semesters and the two term names.
     */
    private static Properties path = new Properties();

    @BeforeClass
    public static void loadPath() throws Exception {
        path.load(new InputStreamReader(YearSemesterTest.class.getClassLoader()
                .getResourceAsStream("path.properties"), StandardCharsets.UTF_8));
    }

    /** The code of the semester that holds today moved by the given number of months. */
    private static String codeOf(int months) {
        Calendar calendar = Calendar.getInstance();
        // Moves today forward or back by the given months to land in the wanted semester.
        calendar.add(Calendar.MONTH, months);
        int year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so 1 is added.
        int month = calendar.get(Calendar.MONTH) + 1;
        // For year Y, months up to firstSemesterEnd give (Y-1)Y1, months up to secondSemesterEnd
        // give (Y-1)Y2, and later months give Y(Y+1)1, in the form "202420251".
        if (month <= Integer.parseInt(path.getProperty("firstSemesterEnd"))) {
            return (year - 1) + "" + year + "1";
        }
        if (month <= Integer.parseInt(path.getProperty("secondSemesterEnd"))) {
            return (year - 1) + "" + year + "2";
        }
        return year + "" + (year + 1) + "1";
    }

    @Test
    public void semestersAndGradesRelativeToToday() {
        int rate = Integer.parseInt(path.getProperty("rate"));
        // Offsets -1, 0 and 1 match moving rate months back, not at all, and forward.
        List<String> codes = Arrays.asList(codeOf(-rate), codeOf(0), codeOf(rate));
        assertEquals(codes, YearSemester.getYearSemesterCode(-1, 1));

        List<YearSemesterEntity> list = YearSemester.getYearSemesterList(-1, 1);
        String code = codes.get(1);
        String term = path.getProperty(code.endsWith("1") ? "termNameFirst" : "termNameSecond");
        // For "202420251" this builds "2024-2025" followed by termNameFirst.
        String name = code.substring(0, 4) + "-" + code.substring(4, 8) + term;
        assertEquals(code, list.get(1).getCode());
        assertEquals(name, list.get(1).getName());
        // getYearSemesterName gives the same names in the same order.
        assertEquals(YearSemester.getYearSemesterName(-1, 1).get(1), name);
        assertEquals(name, YearSemester.getYearSemesterNameByCode(code));
        // Code to name and name to code undo each other for this code.
        assertEquals(code, YearSemester.getYearSemesterCodeByName(name));

        int year = Calendar.getInstance().get(Calendar.YEAR);
        List<String> grades = new ArrayList<>();
        for (YearSemesterEntity grade : YearSemester.getYearList(-2, 0)) {
            grades.add(grade.getCode() + ":" + grade.getName());
        }
        // Grade codes are the bare year and names add "级", from two years back to this year.
        assertEquals(Arrays.asList((year - 2) + ":" + (year - 2) + "级", (year - 1) + ":" + (year - 1) + "级",
                year + ":" + year + "级"), grades);
        assertEquals(year + "级", YearSemester.getYearNameByCode(String.valueOf(year)));
        assertEquals(String.valueOf(year), YearSemester.getYearCodeByName(year + "级"));
    }

    @Test
    public void badCodesNamesAndRangesAreRefused() {
        String first = "2024-2025" + path.getProperty("termNameFirst");
        // In order: a code too short, null, term digit 3, extra text after a valid name, a name
        // with '三' in place of '一', a start below -100, an end above 100, a start after the end,
        // and the same two range faults for grades.
        List<Callable<?>> calls = Arrays.asList(
                () -> YearSemester.getYearSemesterNameByCode("20242025"),
                () -> YearSemester.getYearSemesterNameByCode(null),
                () -> YearSemester.getYearSemesterNameByCode("202420253"),
                () -> YearSemester.getYearSemesterCodeByName(first + "x"),
                () -> YearSemester.getYearSemesterCodeByName(first.replace('一', '三')),
                () -> YearSemester.getYearSemesterMap(-101, 0),
                () -> YearSemester.getYearSemesterMap(0, 101),
                () -> YearSemester.getYearSemesterMap(1, 0),
                () -> YearSemester.getYearMap(-101, 0),
                () -> YearSemester.getYearMap(1, 0));
        for (Callable<?> call : calls) {
            try {
                call.call();
                // fail throws AssertionError, an Error that the catch (Exception e) below does not
                // take, so an accepted input fails the test with its index.
                fail("accepted: " + calls.indexOf(call));
            } catch (ItooRuntimeException expected) {
                // refused as it should be
            } catch (Exception e) {
                // Any other exception also fails the test.
                throw new AssertionError(e);
            }
        }
        // Grade lookups return a message string instead of throwing.
        assertEquals("code格式不正确", YearSemester.getYearNameByCode("20245"));
        assertEquals("name格式不正确！", YearSemester.getYearCodeByName("2024"));
    }
}
