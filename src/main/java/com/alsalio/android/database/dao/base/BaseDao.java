/*
 * Generic data access that forwards queries for one model class to a single static EntityManager
 * shared by every DAO. setEntityMgr must run before use. While the manager is unset, find, findAll
 * and findLast return an empty list or null, but getCount, createModel, findFirst, findOne and
 * findAndDelete dereference it directly and throw NullPointerException. Each Async variant runs
 * its synchronous counterpart on a new Thread and reports through a callback on that thread. The
 * overload chains narrow down to find or findOne, passing null for the unused clauses.
 */
package com.alsalio.android.database.dao.base;

import com.alsalio.android.database.model.base.BaseModel;
import com.alsalio.android.database.model.base.EntityObject;

import java.util.ArrayList;
import java.util.List;

import net.todd.sqliteorm.EntityManager;

public class BaseDao<T extends BaseModel> implements ISimpleDaoBase<T> {
	/**
	 * Static, so setting it once serves every subclass and instance.
	 */
	protected static EntityManager sEntityMgr;
	/**
	 * Raw Class of the model. The unchecked casts to T rely on it matching T.
	 */
	private Class mClass;

	/**
	 * Leaves mClass null, so queries from such an instance pass a null class to the manager.
	 */
	protected BaseDao() {
	};

	public BaseDao(Class<T> cls) {
		this.mClass = cls;
	}

	public static void setEntityMgr(EntityManager manager) {
		sEntityMgr = manager;
	}

	@Override
	public boolean insert(T model) {
		return false;
	}

	@Override
	public boolean update(T model) {
		return false;
	}

	@Override
	public boolean delete(T model) {
		// Deletes by id. The row is re-read through findById, and that fetched instance is deleted
		// rather than the object passed in.
		return findAndDelete(model.getId());
	}

	@Override
	public int getCount() {
		return sEntityMgr.getCount(mClass);
	}

	public T createModel() throws Exception {
		T model = null;
		try {
			// The exception is printed and then rethrown, so callers still see it.
			model = (T) sEntityMgr.create(mClass);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return model;
	}
	
	public T createModel(EntityObject obj) throws Exception {
		T model = null;
		try {
			model = (T) sEntityMgr.createFormEntityObject(mClass,obj);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return model;
	}

	/**
	 * The listener receives (null, model) on success and (exception, null) on failure. It is
	 * called on the new thread, not on the caller's thread.
	 */
	public void createModelAsync(final OnCompletedListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					T model = createModel();
					listener.onFinish(null, model);
				} catch (Exception e) {
					e.printStackTrace();
					listener.onFinish(e, null);
				}
			}
		}).start();
	}

	public void createModelAsync(final OneCallBack<T> callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					T model = createModel();
					// An exception thrown by onFinish itself is also caught below and passed to
					// onException.
					callback.onFinish(model);
				} catch (Exception e) {
					e.printStackTrace();
					callback.onException(e);
				}
			}
		}).start();
	}

	public List<T> findAll() {
		if (sEntityMgr == null)
			return new ArrayList<T>();
		else
			return sEntityMgr.getAll(mClass);
	}

	public void findAllAsync(final ListCallBack<T> callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					List<T> list = findAll();
					callback.onFinish(list);
				} catch (Exception e) {
					e.printStackTrace();
					callback.onException(e);
				}
			}
		}).start();
	}

	public T findFirst() {
		return (T) sEntityMgr.getFirst(mClass);
	}

	public void findFirstAsync(final OneCallBack<T> callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					T model = findFirst();
					callback.onFinish(model);
				} catch (Exception e) {
					e.printStackTrace();
					callback.onException(e);
				}
			}
		}).start();
	}

	public T findLast() {
		if (sEntityMgr == null)
			return null;
		else
			return (T) sEntityMgr.getLast(mClass);
	}

	public void findLastAsync(final OneCallBack<T> callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					T model = findLast();
					callback.onFinish(model);
				} catch (Exception e) {
					e.printStackTrace();
					callback.onException(e);
				}
			}
		}).start();
	}

	/**
	 * orders and limits pass through unchanged. OrderDao supplies "created desc" and
	 * "offset,limit" strings here.
	 */
	public List<T> find(String[] colums, String where, String[] args,
			String groups, String orders, String limits) {
		if (sEntityMgr == null)
			return new ArrayList<T>();
		else
			return sEntityMgr.find(mClass, colums, where, args, groups, orders,
					limits);
	}

	public void findAsync(final String[] colums, final String where,
			final String[] args, final String groups, final String orders,
			final String limits, final ListCallBack<T> callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					List<T> list = find(colums, where, args, groups, orders,
							limits);
					callback.onFinish(list);
				} catch (Exception e) {
					e.printStackTrace();
					callback.onException(e);
				}
			}
		}).start();
	}

	public T findOne(String[] colums, String where, String[] args,
			String groups, String orders) {
		// Forces the limit "1" so at most one row is read, and an empty result becomes null.
		List<T> list = sEntityMgr.find(mClass, colums, where, args, groups,
				orders, "1");
		return !list.isEmpty() ? list.get(0) : null;
	}

	public void findOneAsync(final String[] colums, final String where,
			final String[] args, final String groups, final String orders,
			final OneCallBack<T> callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					T model = findOne(colums, where, args, groups, orders);
					callback.onFinish(model);
				} catch (Exception e) {
					e.printStackTrace();
					callback.onException(e);
				}
			}
		}).start();
	}

	public List<T> find(String[] colums, String where, String[] args) {
		if (sEntityMgr == null)
			return new ArrayList<T>();
		else
			return sEntityMgr.find(mClass, colums, where, args, null, null);
	}

	public void findAsync(final String[] colums, final String where,
			final String[] args, final ListCallBack<T> callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					List<T> list = find(colums, where, args);
					callback.onFinish(list);
				} catch (Exception e) {
					e.printStackTrace();
					callback.onException(e);
				}
			}
		}).start();
	}

	public T findOne(String[] colums, String where, String[] args) {
		return findOne(colums, where, args, null, null);
	}

	public void findOneAsync(final String[] colums, final String where,
			final String[] args, final OneCallBack<T> callback) {
		// Fills groups and orders with null so that the six-argument version does the work.
		findOneAsync(colums, where, args, null, null, callback);
	}

	/**
	 * Uses the manager's overload that takes no columns argument.
	 */
	public List<T> find(String where, String[] args) {
		if (sEntityMgr == null)
			return new ArrayList<T>();
		else
			return sEntityMgr.find(mClass, where, args, null, null);
	}

	public void findAsync(final String where, final String[] args,
			final ListCallBack<T> callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					List<T> list = find(where, args);
					callback.onFinish(list);
				} catch (Exception e) {
					e.printStackTrace();
					callback.onException(e);
				}
			}
		}).start();
	}

	public T findOne(String where, String[] args) {
		return findOne(null, where, args);
	}

	public void findOneAsync(final String where, final String[] args,
			final OneCallBack<T> callback) {
		findOneAsync(null, where, args, callback);
	}

	/**
	 * Deletes the row with this id; true only when findById finds it.
	 */
	public boolean findAndDelete(long id) {

		// Returns false, and deletes nothing, when no row has this id.
		T model = (T) sEntityMgr.findById(mClass, id);
		if (model != null) {
			model.delete();
			return true;
		}
		return false;
	}

	public void findAndDeleteAsync(final long id, final BoolCallBack<T> callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					boolean result = findAndDelete(id);
					callback.onFinish(result);
				} catch (Exception e) {
					e.printStackTrace();
					callback.onException(e);
				}
			}
		}).start();
	}

	/**
	 * Does nothing when no manager is set. This method never runs the handle itself.
	 */
	public void startTransaction(final EntityManager.TransactionHandle handle) {
		if (sEntityMgr != null) {
			sEntityMgr.startTransaction(handle, mClass);
		}
	}

	public boolean findAndDelete(T model) {
		// Only the id of model is used.
		return findAndDelete(model.getId());
	}

	public void findAndDeleteAsync(final T data, final BoolCallBack<T> callback) {
		findAndDeleteAsync(data.getId(), callback);
	}

	/**
	 * Base for the typed callbacks. Every async method sends its exceptions here after printing
	 * them.
	 */
	public static interface BaseCallBack<T> {
		void onException(Exception ex);
	}

	/**
	 * Untyped. Within this class only the listener form of createModelAsync uses it.
	 */
	public static interface OnCompletedListener {
		void onFinish(Exception ex, Object result);
	}

	public static interface ListCallBack<T> extends BaseCallBack<T> {
		void onFinish(List<T> list);
	}

	public static interface OneCallBack<T> extends BaseCallBack<T> {
		void onFinish(T result);
	}

	public static interface BoolCallBack<T> extends BaseCallBack<T> {
		void onFinish(boolean result);
	}
}
