/*
 * MyBatis mapper for Demo rows through the simpler BaseDaoSimplify contract.
 */
package com.taltara.itoo.demo.dao;

import com.taltara.itoo.demo.entity.Demo;
import com.taltara.itoo.tool.base.dao.BaseDaoSimplify;

public interface DemoSimplifyMapper extends BaseDaoSimplify<Demo> {
}
