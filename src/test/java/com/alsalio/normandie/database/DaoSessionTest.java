package com.alsalio.normandie.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The greenDAO tables: what the callers store is what their queries read back. */
@RunWith(RobolectricTestRunner.class)
public class DaoSessionTest {

    private SQLiteDatabase db;
    private DaoSession session;

    @Before
    public void openDatabase() {
        db = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "test-db", null).getWritableDatabase();
        session = new DaoMaster(db).newSession();
    }

    @After
    public void closeDatabase() {
        db.close();
    }

    @Test
    public void messagesAreGroupedPagedAndMarkedRead() {
        MessageEntityDao dao = session.getMessageEntityDao();
        dao.insert(new MessageEntity(null, "0", "系统通知", 0, 0, 100));
        dao.insert(new MessageEntity(null, "A1001", "订单已接单", 0, 0, 200));
        dao.insert(new MessageEntity(null, "A1001", "订单已送达", 0, 0, 300));

        assertEquals(3, dao.countUnread());
        List<MessageEntity> groups = dao.queryPage(0, 10);
        assertEquals(2, groups.size());
        assertEquals("订单已送达", groups.get(0).getContent());
        assertEquals("0", groups.get(1).getGroupId());
        assertEquals(1, dao.queryByGroup(1, 1, "A1001").size());
        assertEquals("订单已接单", dao.queryByGroup(1, 1, "A1001").get(0).getContent());

        dao.markAsRead("A1001");
        session.clear();
        assertEquals(1, dao.countUnread());
        assertEquals(1, dao.queryByGroup(10, 0, "A1001").get(0).getState());

        dao.deleteByGroup("A1001");
        assertEquals(1, dao.queryPage(0, 10).size());
    }

    @Test
    public void latestNoticeAndCitiesComeFromTheirTables() {
        NoticeEntityDao notices = session.getNoticeEntityDao();
        assertNull(notices.getLatestNotice());
        notices.insert(new NoticeEntity(null, "n1", "旧公告", 0, "内容", 50));
        notices.insert(new NoticeEntity(null, "n2", "新公告", 0, "内容", 80));
        assertEquals("n2", notices.getLatestNotice().getNoticeId());

        CityEntityDao cities = session.getCityEntityDao();
        cities.insert(new CityEntity(null, "330100", "杭州", "HZ", 120, "1,2"));
        cities.insert(new CityEntity(null, "110100", "北京", "BJ", 150, null));
        assertEquals(2, cities.loadAll().size());
        assertEquals("杭州", cities.queryBuilder().where(CityEntityDao.Properties.Code.eq("330100")).unique().getName());
    }

    @Test
    public void contactDetailIsKeyedByItsHash() {
        ContactDetailEntityDao dao = session.getContactDetailEntityDao();
        ContactDetailEntity contact = new ContactDetailEntity();
        contact.setHashCode(123456789L);
        contact.setName("张三");
        contact.setLat(30.2);
        contact.setUsageFrequency(1);
        contact.setIsSavedAddress(false);
        dao.insert(contact);
        session.clear();

        ContactDetailEntity loaded = dao.loadByRowId(123456789L);
        assertNotNull(loaded);
        assertEquals("张三", loaded.getName());
        assertEquals(30.2, loaded.getLat(), 0.0);
        assertNull(loaded.getLng());
        assertTrue(!loaded.getIsSavedAddress());
    }

    @Test
    public void orderModelIsKeyedByItsOrderId() {
        OrderModelDao dao = session.getOrderModelDao();
        OrderModel order = new OrderModel("o-1");
        order.setState(3);
        order.setPrice(12345L);
        order.setSpecialLineName("杭州专线");
        dao.insertOrReplace(order);
        session.clear();

        OrderModel loaded = dao.load("o-1");
        assertEquals(3, loaded.getState());
        assertEquals(12345L, loaded.getPrice());
        assertEquals("杭州专线", loaded.getSpecialLineName());
    }
}
