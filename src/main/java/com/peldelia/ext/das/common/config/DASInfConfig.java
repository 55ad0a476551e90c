/*
 * Single process-wide holder of data-access settings, with plain getters and setters. Nothing is
 * validated or given a default, so reference fields start as null and int fields start as 0 until
 * set. NamedSqlSessionImpl reads dasHandlerPath from here each time a session is constructed.
 */
package com.peldelia.ext.das.common.config;

/**
 * 数据访问的运行配置，由 DASConfigHandler 应用
 */
public class DASInfConfig {

	/**
	 * The private constructor makes this the only instance.
	 */
	public static final DASInfConfig INSTANCE = new DASInfConfig();

	private String confPath;
	private java.util.Properties hibernateProperties;
	private int poolSize;
	private java.io.File lobTempDir;
	/**
	 * Path of the handler XML file. Null, or a path that is not an ordinary file, means no
	 * handlers are loaded.
	 */
	private String dasHandlerPath;
	private int logRSLimit;
	private int throwExceptionRSLimit;
	private int logRSCount;

	private DASInfConfig() {
	}

	public String getConfPath() {
		return confPath;
	}

	public void setConfPath(String confPath) {
		this.confPath = confPath;
	}

	public java.util.Properties getHibernateProperties() {
		return hibernateProperties;
	}

	public void setHibernateProperties(java.util.Properties hibernateProperties) {
		this.hibernateProperties = hibernateProperties;
	}

	public int getPoolSize() {
		return poolSize;
	}

	public void setPoolSize(int poolSize) {
		this.poolSize = poolSize;
	}

	public java.io.File getLobTempDir() {
		return lobTempDir;
	}

	public void setLobTempDir(java.io.File lobTempDir) {
		this.lobTempDir = lobTempDir;
	}

	public String getDasHandlerPath() {
		return dasHandlerPath;
	}

	public void setDasHandlerPath(String dasHandlerPath) {
		this.dasHandlerPath = dasHandlerPath;
	}

	public int getLogRSLimit() {
		return logRSLimit;
	}

	public void setLogRSLimit(int logRSLimit) {
		this.logRSLimit = logRSLimit;
	}

	public int getThrowExceptionRSLimit() {
		return throwExceptionRSLimit;
	}

	public void setThrowExceptionRSLimit(int throwExceptionRSLimit) {
		this.throwExceptionRSLimit = throwExceptionRSLimit;
	}

	public int getLogRSCount() {
		return logRSCount;
	}

	public void setLogRSCount(int logRSCount) {
		this.logRSCount = logRSCount;
	}
}
