/*
 * MyBatis mapper for Demo rows with DemoExample conditions, taking every call from BaseDao.
 */
package com.taltara.itoo.demo.dao;

import com.taltara.itoo.demo.entity.Demo;
import com.taltara.itoo.demo.entity.DemoExample;
import com.taltara.itoo.tool.base.dao.BaseDao;

public interface DemoMapper extends BaseDao<Demo, DemoExample> {
}
