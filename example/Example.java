/*
 * Prints sample output of the tool library: semester and grade lists relative to today, a semester
 * name looked up by its code, an encrypted password, and the data-source scope tree with each
 * entry's parent id.
 */
import com.taltara.itoo.tool.base.entity.YearSemesterEntity;
import com.taltara.itoo.tool.business.DataResource;
import com.taltara.itoo.tool.business.DataResourceDto;
import com.taltara.itoo.tool.constantutil.YearSemester;
import com.taltara.itoo.tool.encryption.PasswordUtil;

/**
 * @Description: 示例：学年学期、年级、密码加密与数据来源范围
 */
public class Example {
    public static void main(String[] args) {
        System.out.println("学年学期（上一学期至下一学期）:");
        // Offsets -1 to 1 give the previous, current and next semester, each printed as code then
        // name.
        for (YearSemesterEntity entity : YearSemester.getYearSemesterList(-1, 1)) {
            System.out.println("  " + entity.getCode() + " " + entity.getName());
        }
        System.out.println("年级（近三年）:");
        // Offsets -2 to 0 give the grades from two years back through this year.
        for (YearSemesterEntity entity : YearSemester.getYearList(-2, 0)) {
            System.out.println("  " + entity.getCode() + " " + entity.getName());
        }
        System.out.println("202420251: " + YearSemester.getYearSemesterNameByCode("202420251"));
        System.out.println("密码(20240001): " + PasswordUtil.encryptPassword("20240001"));
        System.out.println("数据来源范围:");
        // Roots carry pid "0"; other entries carry their root's name as pid.
        for (DataResourceDto dto : DataResource.getList()) {
            System.out.println("  " + dto.getPid() + " <- " + dto.getName() + " " + dto.getRemark());
        }
    }
}
