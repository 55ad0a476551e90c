/*
 * Contract for a session that runs SQL statements identified by name against a database
 * connection, taking business parameters as a single object. It offers updates, list queries with
 * optional row paging, counts and batches started with startBatch and submitted with executeBatch.
 * close releases the connection.
 */
package com.allavan.das.sql;

import com.allavan.system.exception.EOSRuntimeException;

import java.util.List;

public interface INamedSqlSession {
	
	/**
	 * 释放连接
	 * */
	public void close();
	
	/**
	 * 执行更新删除sql
	 * @param sqlName sql的name属性
	 * @param parameterMap 业务参数
	 * @return 执行结果
	 * */
	public Integer execute(String sqlName, Object parameterMap) throws EOSRuntimeException;
	
	/**
	 * 根据sqlName执行查询操作
	 * @param sqlName sql的name属性
	 * @param parameterMap 业务参数
	 * @return 执行结果
	 * */
	public List queryForList(String sqlName, Object parameterMap) throws EOSRuntimeException;
	
	/**
	 * 根据sqlName执行查询操作
	 * @param sqlName sql的name属性
	 * @param parameterMap 业务参数
	 * @param startRow 数据定位，从哪条记录开始
	 * @param rowCount 数据定位，取多少条记录
	 * @return 执行结果
	 * */
	public List queryForList(String sqlName, Object parameterMap, int startRow,
			int rowCount) throws EOSRuntimeException;
	
	/**
	 * 根据sqlName执行统计操作
	 * @param sqlName sql的name属性
	 * @param parameterMap 业务参数
	 * @return 执行结果
	 * */
	public int count(String sqlName, Object parameterMap) throws EOSRuntimeException;
	
	
	/**
	 * 开启批量操作
	 * */
	public void startBatch() throws EOSRuntimeException;
	
	/**
	 * 提交批量操作
	 * */
	public int executeBatch() throws EOSRuntimeException;
}
