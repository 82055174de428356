/*
 * Runs BaseServiceImpl and BaseServiceSimplifyImpl against the demo table through real MyBatis
 * mappers. Each test opens an auto-commit session, empties the table and binds both services to
 * mappers from that session; afterwards the tenancy user is cleared and the session closed. The
 * tests check defaults filled on insert, batch insert counts, logical versus physical deletes,
 * operator filling on update, id-ordered paging and empty batches.
 */
package com.taltara.itoo.tool.base.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.github.pagehelper.PageInfo;
import com.taltara.itoo.demo.dao.DemoMapper;
import com.taltara.itoo.demo.dao.DemoSimplifyMapper;
import com.taltara.itoo.demo.entity.Demo;
import com.taltara.itoo.demo.entity.DemoExample;
import com.taltara.itoo.tool.base.dao.BaseDao;
import com.taltara.itoo.tool.base.dao.BaseDaoSimplify;
import com.taltara.itoo.tool.tenancy.TenancyContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.ibatis.io.Resources;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;

public class BaseServicesTest {

    /**
     * Built once per class from mybatis-config.xml; each test opens its own session from it.
     */
    private static SqlSessionFactory factory;
    private SqlSession session;
    private BaseServiceImpl<Demo, DemoExample> service;
    private BaseServiceSimplifyImpl<Demo> simplify;

    @BeforeClass
    public static void buildFactory() throws Exception {
        factory = new SqlSessionFactoryBuilder().build(Resources.getResourceAsStream("mybatis-config.xml"));
    }

    @Before
    public void open() throws Exception {
        // Auto-commit so every service call is committed at once and seen by the next query.
        session = factory.openSession(true);
        // Clearing before each test makes the counts below start from zero.
        session.getConnection().createStatement().execute("delete from demo");
        DemoMapper mapper = session.getMapper(DemoMapper.class);
        DemoSimplifyMapper simplifyMapper = session.getMapper(DemoSimplifyMapper.class);
        // Anonymous subclasses hand the services their DAO through getRealDao.
        service = new BaseServiceImpl<Demo, DemoExample>() {
            public BaseDao<Demo, DemoExample> getRealDao() {
                return mapper;
            }
        };
        simplify = new BaseServiceSimplifyImpl<Demo>() {
            public BaseDaoSimplify<Demo> getRealDao() {
                return simplifyMapper;
            }
        };
    }

    @After
    public void close() {
        // Removes the thread-local user so the "u1" set in one test does not carry into the next
        // on the same thread.
        TenancyContext.UserID.remove();
        session.close();
    }

    /**
     * Only the name is set; id, delete flag and operator stay null for the services to fill.
     */
    private static List<Demo> demos(int count, String name) {
        List<Demo> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Demo demo = new Demo();
            demo.setName(name);
            list.add(demo);
        }
        return list;
    }

    @Test
    public void baseServiceFillsDefaultsBatchesAndDeletesLogically() {
        Demo blank = demos(1, "a").get(0);
        // A delete flag of 1 from the caller is still stored as 0.
        blank.setIsDelete(1);
        assertEquals(1, service.insert(blank));
        // insert wrote the generated id back into the entity, so it can be looked up.
        Demo stored = service.findById(blank.getId());
        // The generated id uses base58 symbols and has at most 22 of them.
        assertTrue(stored.getId().matches("[1-9A-HJ-NP-Za-km-z]{1,22}"));
        assertEquals(Integer.valueOf(0), stored.getIsDelete());
        // A missing operator is taken from TenancyContext.UserID, whatever the thread holds at
        // that point.
        assertEquals(TenancyContext.UserID.get(), stored.getOperator());

        Demo given = demos(1, "b").get(0);
        // An id and operator given by the caller are kept.
        given.setId("given");
        given.setOperator("me");
        service.insert(given);
        assertEquals("me", service.findById("given").getOperator());

        // insertAll returns the number stored across all 1201 rows.
        assertEquals(1201, service.insertAll(demos(1201, "bulk")));
        DemoExample bulk = new DemoExample();
        bulk.name = "bulk";
        assertEquals(1201, service.getCountByExample(bulk));
        assertEquals(1201, service.selectByExample(bulk).size());

        // deleteById only flags the row: it can still be found, with isDelete 1.
        assertEquals(1, service.deleteById("given", "me"));
        assertEquals(Integer.valueOf(1), service.findById("given").getIsDelete());
        // 1202 = blank + given + 1201 bulk rows, so an empty example also counts the flagged row.
        assertEquals(1202, service.getCountByExample(new DemoExample()));

        TenancyContext.UserID.set("u1");
        // A blank operator is replaced on update by the current tenancy user, here "u1".
        stored.setOperator(" ");
        stored.setName("c");
        service.updateById(stored);
        assertEquals("u1", service.findById(stored.getId()).getOperator());
        assertEquals("c", service.findById(stored.getId()).getName());
    }

    @Test
    public void simplifyServiceBatchesDeletesAndPages() {
        List<Demo> list = demos(250, "s");
        assertEquals(250, simplify.insertAll(list));
        List<String> ids = new ArrayList<>();
        for (Demo demo : list) {
            ids.add(demo.getId());
        }
        // Sorted so the first row of a page can be compared by position.
        ids.sort(null);
        // Page 2 of size 10, with pages counted from 1 and rows ordered by id, starts at sorted
        // index 10.
        PageInfo<Demo> page = simplify.queryPageAll(2, 10);
        assertEquals(250, page.getTotal());
        assertEquals(10, page.getList().size());
        assertEquals(ids.get(10), page.getList().get(0).getId());

        // realDelete removes the rows outright, so findById returns null.
        assertEquals(2, simplify.realDelete(ids.subList(0, 2), "op"));
        assertNull(simplify.findById(ids.get(0)));
        // deleteByIds only flags the row.
        assertEquals(1, simplify.deleteByIds(Arrays.asList(ids.get(2)), "op"));
        assertEquals(Integer.valueOf(1), simplify.findById(ids.get(2)).getIsDelete());
        // 250 - 2 removed - 1 flagged = 247, so paging leaves out flagged rows.
        assertEquals(247, simplify.queryPageAll(1, 10).getTotal());
    }

    @Test
    public void emptyInsertAllStoresNothing() {
        // null and an empty list both return 0 and store nothing, for either service.
        assertEquals(0, service.insertAll(null));
        assertEquals(0, service.insertAll(new ArrayList<>()));
        assertEquals(0, simplify.insertAll(null));
        assertEquals(0, simplify.insertAll(new ArrayList<>()));
        assertEquals(0, service.getCountByExample(new DemoExample()));
    }
}
