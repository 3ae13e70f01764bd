package com.alsalio.android.database.dao.base;

/**
 * 基本操作接口
 * 
 * @param <T>
 */
public interface ISimpleDaoBase<T> {

	/**
	 * 插入
	 * 
	 * @param model
	 */
	public boolean insert(T model);

	/**
	 * 更新
	 * 
	 * @param model
	 */
	public boolean update(T model);

	/**
	 * 删除指定对象
	 * 
	 * @param model
	 */
	public boolean delete(T model);

	/**
	 * Row count for this DAO's model type.
	 */
	public int getCount();
}
