/*
 * Serializable holder for the DAS settings that DASConfigHandler reads, writes back and applies.
 * It has plain getters and setters with no validation; the defaults and the fallbacks live in the
 * handler.
 */
package com.allavan.das.entity.mbean;

import com.allavan.common.config.mbean.IConfigModel;

import java.io.Serializable;

public class DASConfigModel implements IConfigModel {

	private static final long serialVersionUID = 2659814419803980283L;

	/**
	 * Hibernate switches and sizes; ints start at 0 and booleans at false until set. The
	 * hibernateItem field stays null until setHibernateItem is called, and toLoad dereferences it.
	 */
	public static class HibernateItem implements Serializable {

		private static final long serialVersionUID = -880537667348599989L;

		private boolean showSql;

		private boolean useScrollableResultSet;

		private int batchSize;

		private int fetchSize;

		private boolean generateStatistics;

		public boolean isShowSql() {
			return showSql;
		}

		public void setShowSql(boolean showSql) {
			this.showSql = showSql;
		}

		public boolean isUseScrollableResultSet() {
			return useScrollableResultSet;
		}

		public void setUseScrollableResultSet(boolean useScrollableResultSet) {
			this.useScrollableResultSet = useScrollableResultSet;
		}

		public int getBatchSize() {
			return batchSize;
		}

		public void setBatchSize(int batchSize) {
			this.batchSize = batchSize;
		}

		public int getFetchSize() {
			return fetchSize;
		}

		public void setFetchSize(int fetchSize) {
			this.fetchSize = fetchSize;
		}

		public boolean isGenerateStatistics() {
			return generateStatistics;
		}

		public void setGenerateStatistics(boolean generateStatistics) {
			this.generateStatistics = generateStatistics;
		}

	}

	/**
	 * Starts at 0, which toLoad replaces with 20, as it does any value at or below 0.
	 */
	private int poolSize;

	/**
	 * Null means toLoad uses "lob_temp" under the server work directory.
	 */
	private String lobTempDir;

	/**
	 * Hibernate配置信息
	 */
	private HibernateItem hibernateItem;

	/**
	 * 获取Hibernate配置信息
	 * @return 返回Hibernate配置信息
	 */
	public HibernateItem getHibernateItem() {
		return hibernateItem;
	}

	/**
	 * 设置Hibernate配置信息
	 * @param item Hibernate配置信息
	 */
	public void setHibernateItem(HibernateItem item) {
		hibernateItem = item;
	}

	public int getPoolSize() {
		return poolSize;
	}

	public void setPoolSize(int poolSize) {
		this.poolSize = poolSize;
	}

	public String getLobTempDir() {
		return lobTempDir;
	}

	public void setLobTempDir(String lobTempDir) {
		this.lobTempDir = lobTempDir;
	}
	
	// 是否抛出异常
	private boolean throwException = false;
	public void setThrowException(boolean throwException){
		this.throwException = throwException;
	}
	public boolean isThrowException(){
		return throwException;
	}
	
	/**
	 * -1 disables result-set limiting; any value from 0 up enables it, as a throwing limit or a
	 * logging limit depending on throwException.
	 */
	private int RSLimit = -1;
	public int getRSLimit(){
		return RSLimit;
	}
	public void setRSLimit(int rsLimit){
		RSLimit = rsLimit;
	}
	
	/**
	 * Defaults to -1 and is passed unchanged to DASInfConfig by toLoad.
	 */
	private int logRSCount = -1;
	public void setLogRSCount(int count){
		logRSCount = count;
	}
	public int getLogRSCount(){
		return logRSCount;
	}

}
