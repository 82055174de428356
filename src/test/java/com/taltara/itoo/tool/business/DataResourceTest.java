/*
 * Checks DataResource.getList: 18 entries forming a flat tree in which each root has pid "0" and
 * each child follows its root and names it as pid. Children take their remark from
 * DataResourceType, the four roots come in a fixed order, and entry 7 is COURSE_ONESELF.
 */
package com.taltara.itoo.tool.business;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class DataResourceTest {

    @Test
    public void listsFourSourcesWithTheirScopesAsATree() {
        List<DataResourceDto> list = DataResource.getList();
        assertEquals(18, list.size());
        List<String> roots = new ArrayList<>();
        String parent = null;
        for (DataResourceDto dto : list) {
            if ("0".equals(dto.getPid())) {
                parent = dto.getName();
                roots.add(parent + ":" + dto.getRemark());
            } else {
                // parent holds the name of the last root seen.
                assertEquals(parent, dto.getPid());
                assertEquals(DataResourceType.valueOf(dto.getName()).getRemark(), dto.getRemark());
            }
        }
        assertEquals(Arrays.asList("STUDENT:学生", "COURSE:课程", "EXECUTIVE_CLASS:行政班", "COLLEGE:学院"), roots);
        assertEquals("COURSE_ONESELF", list.get(7).getName());
    }
}
