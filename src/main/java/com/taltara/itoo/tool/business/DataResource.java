/*
 * Defines the data categories a permission can cover, each with a numeric code and a display
 * remark. Each constant overrides getDataResourceType to list its own DataResourceType scopes.
 * getList flattens the categories and their scopes into one list of DataResourceDto rows, linked
 * parent to child through pid.
 */
package com.taltara.itoo.tool.business;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Description: 数据来源范围枚举
 */
public enum DataResource {

    STUDENT(1, "学生") {
        @Override
        public List<DataResourceType> getDataResourceType() {
            // Arrays.asList builds a new fixed-size list on each call, so add or remove on it
            // throws UnsupportedOperationException.
            return Arrays.asList(
                    DataResourceType.STUDENT_ALL,
                    DataResourceType.STUDENT_INSTITUTE,
                    DataResourceType.STUDENT_DETAIL
            );
        }
    },
    COURSE(2, "课程") {
        @Override
        public List<DataResourceType> getDataResourceType() {
            return Arrays.asList(
                    DataResourceType.COURSE_ALL,
                    DataResourceType.COURSE_INSTITUTE,
                    DataResourceType.COURSE_ONESELF,
                    DataResourceType.COURSE_DETAIL
            );
        }
    },

    EXECUTIVE_CLASS(3, "行政班") {
        @Override
        public List<DataResourceType> getDataResourceType() {
            return Arrays.asList(
                    DataResourceType.EXECUTIVE_CLASS_ALL,
                    DataResourceType.EXECUTIVE_CLASS_INSTITUTE,
                    DataResourceType.EXECUTIVE_CLASS_DETAIL
            );
        }
    },

    COLLEGE(4, "学院") {
        @Override
        public List<DataResourceType> getDataResourceType() {
            return Arrays.asList(
                    DataResourceType.COLLEGE_ALL,
                    DataResourceType.COLLEGE_INSTITUTE,
                    DataResourceType.COLLEGE_DETAIL,
                    DataResourceType.COLLEGE_ONESELF
            );
        }
    };


    /**
     * Not read by getList, which uses only remark and name().
     */
    private Integer code;

    private String remark;


    DataResource(Integer code, String remark) {
        this.code = code;
        this.remark = remark;
    }

    public abstract List<DataResourceType> getDataResourceType();


    /**
     * Rows come in declaration order, each category followed by its scopes, e.g. STUDENT with pid
     * "0", then STUDENT_ALL, STUDENT_INSTITUTE and STUDENT_DETAIL with pid "STUDENT". The four
     * categories give 4 + 14 = 18 rows. Child order follows each asList, not the declaration order
     * of DataResourceType.
     */
    public static List<DataResourceDto> getList() {
        List<DataResourceDto> datalist = new ArrayList<>();
        for (DataResource dataResource : DataResource.values()) {
            DataResourceDto dataResourceDto = new DataResourceDto();
            dataResourceDto.setremark(dataResource.getRemark());
            dataResourceDto.setName(dataResource.name());
            dataResourceDto.setPid("0");

            datalist.add(dataResourceDto);

            for (DataResourceType dataResourceType : dataResource.getDataResourceType()) {
                DataResourceDto dataResourceTypeDto = new DataResourceDto();
                dataResourceTypeDto.setremark(dataResourceType.getRemark());
                dataResourceTypeDto.setName(dataResourceType.name());
                // The pid is the parent's name(), the same value set as the parent row's name,
                // which is what links each child row to its category.
                dataResourceTypeDto.setPid(dataResource.name());
                datalist.add(dataResourceTypeDto);
            }
        }
        return datalist;
    }

    public Integer getCode() {
        return code;
    }

    /**
     * Enum constants are single shared instances, so this change is seen by every user and by
     * later getList calls.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
