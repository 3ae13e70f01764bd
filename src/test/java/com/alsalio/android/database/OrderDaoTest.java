package com.alsalio.android.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.alsalio.android.database.dao.OrderDao;
import com.alsalio.android.database.model.OrderModel;
import com.alsalio.android.database.util.DBHelper;
import com.alsalio.android.database.version.UpdateScript;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The per-user order cache (sqliteorm): saved orders come back through OrderDao's queries. */
@RunWith(RobolectricTestRunner.class)
public class OrderDaoTest {

    private OrderDao dao;

    @Before
    public void openUserDatabase() {
        DBHelper.createEntityMgr(RuntimeEnvironment.getApplication(), "13800000000");
        dao = OrderDao.getInstance();
    }

    private void save(String orderId, int state, int created, int carMode) throws Exception {
        OrderModel model = dao.createModel();
        model.setOrderId(orderId);
        model.setState(state);
        model.setCreated(created);
        model.setCarMode(carMode);
        model.save();
    }

    @Test
    public void savedOrdersAreQueriedUpdatedAndRemoved() throws Exception {
        save("A1", 2, 100, 1);
        save("A2", 3, 200, 2);
        save("A3", 0, 300, 1);

        List<OrderModel> current = dao.getItems(10, 0);
        assertEquals(2, current.size());
        assertEquals("A2", current.get(0).getOrderId());
        assertEquals(1, dao.getItems(1, 1).size());
        assertEquals(1, dao.getItemsByCarMode(1, 0, 1000, 10, 0).size());
        assertEquals(300, OrderDao.getLastCreated());

        dao.setOrderState("A1", 4);
        assertEquals(4, dao.getOrderState("A1"));

        dao.removeOrder("A2");
        assertNull(dao.getItem("A2"));
        assertEquals(2, dao.getCount());
        assertTrue(dao.delete(dao.getItem("A3")));
        assertNull(dao.getItem("A3"));
    }

    @Test
    public void upgradeAddsOnlyMissingColumns() {
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase(
                DBHelper.getDatabaseFileName("old"), 0, null);
        db.execSQL("CREATE TABLE OrderModel (id INTEGER PRIMARY KEY, orderId TEXT, state INTEGER)");
        UpdateScript.updateTable(db, OrderModel.class);
        assertTrue(UpdateScript.getTableFields(db, OrderModel.class).contains("created"));
        assertTrue(UpdateScript.getTableFields(db, OrderModel.class).contains("orderId"));
        db.close();
    }
}
