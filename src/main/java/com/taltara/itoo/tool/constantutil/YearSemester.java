/*
 * Builds academic year-and-term codes and names relative to today's date, builds grade-year codes,
 * and converts codes to names and back. A static block loads path.properties from the classpath as
 * UTF-8 once when the class loads. Its keys rate, firstSemesterEnd, secondSemesterEnd,
 * termNameFirst and termNameSecond drive every term calculation. getYearSemesterMap shifts a
 * Calendar by rate months per offset and turns each resulting year and month into one code-name
 * pair through getCurrentYearSemester. The code, name and entity-list methods only reshape that
 * map, and getYearMap does the same for plain years.
 */
package com.taltara.itoo.tool.constantutil;

import com.taltara.itoo.tool.base.entity.YearSemesterEntity;
import com.taltara.itoo.tool.itooexception.ItooRuntimeException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * @remark 根据相对年月获取固定长度的年份及学期
 * @remark 工具类方法中读取properties文件，返回对象必须为LinkedHashMap，保证有序性
 */
public class YearSemester {

    /**
     * Shared by every call and filled only by the static block; if loading throws IOException the
     * trace is printed and the properties stay empty, so the later Integer.parseInt on a missing
     * key throws NumberFormatException.
     */
    private static Properties properties = new Properties();

    static {
        try (InputStreamReader reader = new InputStreamReader(YearSemester.class.getClassLoader().getResourceAsStream("path.properties"), "UTF-8")) {
            properties.load(reader);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * All members are static, so the class is never instantiated.
     */
    private YearSemester() {
    }


    //获取代码-名称map对,时间跨度
    public static LinkedHashMap<String, String> getYearSemesterMap(int startSemester, int endSemester) {

        //判断输入参数的合法性
        if (startSemester < -100 || startSemester > 100 || endSemester < -100 || endSemester > 100) {
            throw new ItooRuntimeException("输入的参数不合法,参数请输入-100至100之间的数字");
        } else if (startSemester > endSemester) {
            throw new ItooRuntimeException("输入的参数不合法,开始数值必须小于结束数值");
        }

        Calendar calendar = Calendar.getInstance();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        // Example: start -1 and end 1 give timeSpan 3, and with rate 6 the loop looks at today
        // shifted by -6, 0 and +6 months.
        int timeSpan = endSemester - startSemester + 1;
        int rate = Integer.parseInt(properties.getProperty("rate"));
        for (int i = 0; i < timeSpan; i++) {
            // Calendar.MONTH is zero-based, hence the +1 when passing the month on.
            calendar.add(Calendar.MONTH, rate * startSemester);
            // If two offsets land in the same term, the key repeats and putAll keeps one entry, so
            // the map can hold fewer than timeSpan pairs; LinkedHashMap keeps the order of first
            // insertion.
            map.putAll(getCurrentYearSemester(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1));
            // Undoes the shift so each offset is measured from today instead of piling onto the
            // previous one.
            calendar.add(Calendar.MONTH, -rate * startSemester);
            startSemester++;
        }
        return map;
    }

    //获取代码，时间跨度
    public static List<String> getYearSemesterCode(int startSemester, int endSemester) {
        LinkedHashMap<String, String> map = getYearSemesterMap(startSemester, endSemester);
        List<String> codeList = new ArrayList<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            codeList.add(entry.getKey());
        }
        return codeList;
    }

    //获取名称，时间跨度
    public static List<String> getYearSemesterName(int startSemester, int endSemester) {
        LinkedHashMap<String, String> map = getYearSemesterMap(startSemester, endSemester);
        List<String> nameList = new ArrayList<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            nameList.add(entry.getValue());
        }
        return nameList;
    }

    //获取List<YearSemesterEntity>，时间跨度
    public static List<YearSemesterEntity> getYearSemesterList(int startSemester, int endSemester) {
        LinkedHashMap<String, String> map = getYearSemesterMap(startSemester, endSemester);
        List<YearSemesterEntity> yearSemesterList = new ArrayList<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            YearSemesterEntity yearSemesterEntity = new YearSemesterEntity();
            yearSemesterEntity.setCode(entry.getKey());
            yearSemesterEntity.setName(entry.getValue());
            yearSemesterList.add(yearSemesterEntity);
        }
        return yearSemesterList;
    }

    //根据年月获取学年学期
    private static LinkedHashMap<String, String> getCurrentYearSemester(int currentYear, int currentMonth) {

        // Properties are re-read on every call. Example with firstSemesterEnd 1 and
        // secondSemesterEnd 7: month 1 of year Y gives key (Y-1)Y plus 1, months 2 to 7 give
        // (Y-1)Y plus 2, and months 8 to 12 give Y(Y+1) plus 1.
        int firstSemesterEnd = Integer.parseInt(properties.getProperty("firstSemesterEnd"));
        int secondSemesterEnd = Integer.parseInt(properties.getProperty("secondSemesterEnd"));
        String termNameFirst = properties.getProperty("termNameFirst");
        String termNameSecond = properties.getProperty("termNameSecond");

        String mapKey;
        String mapValue;
        if (currentMonth >= 1 && currentMonth <= firstSemesterEnd) {
            // For four-digit years the key is nine characters (two years plus a term digit), which
            // is the layout getYearSemesterNameByCode expects.
            mapKey = (currentYear - 1) + String.valueOf(currentYear) + "1";
            mapValue = (currentYear - 1) + "-" + currentYear + termNameFirst;
        } else if ((currentMonth >= firstSemesterEnd + 1) && (currentMonth <= secondSemesterEnd)) {
            mapKey = (currentYear - 1) + String.valueOf(currentYear) + "2";
            mapValue = (currentYear - 1) + "-" + currentYear + termNameSecond;
        } else {
            mapKey = currentYear + String.valueOf(currentYear + 1) + "1";
            mapValue = currentYear + "-" + (currentYear + 1) + termNameFirst;
        }

        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put(mapKey, mapValue);
        return map;
    }

    //根据代码获取学年学期名称
    public static String getYearSemesterNameByCode(String code) {

        //判断这个code是否合法
        if (code != null && !"".equals(code) && code.length() == 9) {

            // Reads characters 0-3 and 4-7 as the two years and character 8 as the term digit; the
            // years themselves are not checked as numbers.
            String firstYear = code.substring(0, 4);
            String secondYear = code.substring(4, 8);
            String semester = code.substring(8, 9);
            //第一学期，第二学期名称： 学年（学期）
            String termNameFirst = properties.getProperty("termNameFirst");
            String termNameSecond = properties.getProperty("termNameSecond");
            //根据学期编码获取到学期名称
            if ("1".equals(semester)) {
                return firstYear + "-" + secondYear + termNameFirst;
            } else if ("2".equals(semester)) {
                return firstYear + "-" + secondYear + termNameSecond;
            } else {
                throw new ItooRuntimeException("code格式不正确");
            }
        } else {
            throw new ItooRuntimeException("code格式不正确");
        }
    }

    //根据学年学期名称获取代码
    public static String getYearSemesterCodeByName(String name) {
        //判断这个name是否合法
        if (name != null && !"".equals(name) && name.length() == 15) {
            String firstYear = name.substring(0, 4);
            String secondYear = name.substring(5, 9);
            String semester = name.substring(12, 13);
            //根据学期名称获取到学期编码
            if ("一".equals(semester)) {
                return firstYear + secondYear + "1";
            } else if ("二".equals(semester)) {
                return firstYear + secondYear + "2";
            } else {
                throw new ItooRuntimeException("name格式不正确");
            }
        } else {
            throw new ItooRuntimeException("name格式不正确");
        }
    }

    //获取相对年份的代码-名称map对
    public static LinkedHashMap<String, String> getYearMap(int startYear, int endYear) {

        //判断输入参数的合法性
        if (startYear < -100 || startYear > 100 || endYear < -100 || endYear > 100) {
            // Uses the same -100..100 range and ordering rule as getYearSemesterMap.
            throw new ItooRuntimeException("输入的参数不合法,参数请输入-100至100之间的数字");
        } else if (startYear > endYear) {
            throw new ItooRuntimeException("输入的参数不合法,开始数值必须小于结束数值");
        }

        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);

        int timeSpan = endYear - startYear + 1;

        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < timeSpan; i++) {
            // Each offset is added to the current calendar year, so keys are distinct and the map
            // has exactly timeSpan entries; for example, offsets -1..1 give three consecutive
            // years, each named with 级 appended.
            String mapKey = String.valueOf(currentYear + startYear);
            String mapValue = String.valueOf(currentYear + startYear) + "级";
            map.put(mapKey, mapValue);
            startYear++;
        }
        return map;

    }

    //获取List<YearSemesterEntity> yearList，时间跨度
    public static List<YearSemesterEntity> getYearList(int startYear, int endYear) {
        LinkedHashMap<String, String> map = getYearMap(startYear, endYear);
        List<YearSemesterEntity> yearList = new ArrayList<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            YearSemesterEntity yearEntity = new YearSemesterEntity();
            yearEntity.setCode(entry.getKey());
            yearEntity.setName(entry.getValue());
            yearList.add(yearEntity);
        }
        return yearList;
    }

    //根据年级代码获取名称
    public static String getYearNameByCode(String code) {
        // Unlike the term converters, this returns an error text instead of throwing, so callers
        // must compare the result; only the length of 4 is checked.
        if (code != null && !"".equals(code) && code.length() == 4) {
            return code + "级";
        } else {
            return "code格式不正确";
        }
    }

    //根据年级名称获取代码
    public static String getYearCodeByName(String name) {
        // Expects a four-character year followed by one character and returns the first four;
        // other lengths return the error text.
        if (name != null && !"".equals(name) && name.length() == 5) {
            return name.substring(0, 4);
        } else {
            return "name格式不正确！";
        }
    }
}
