/*
 * Reads DAS settings from a configuration module into a DASConfigModel, writes the model back to
 * the module, and applies it to the shared DASInfConfig.INSTANCE. toModel reads only the first
 * module and keeps model defaults where a key is absent. toModule writes the same keys back as
 * strings. toLoad turns the model into Hibernate properties, a pool size, a LOB temp directory,
 * the handler-entity.xml path and result-set limits. toLoad reads the model's HibernateItem
 * without a null check, so it relies on a model that carries one, as toModel always builds.
 */
package com.allavan.das.entity.mbean;

import com.allavan.common.config.mbean.AbstractConfigurationHandler;
import com.allavan.das.entity.DASEntityRuntimeException;
import com.allavan.infra.config.Configuration;
import com.allavan.runtime.core.ApplicationContext;
import com.peldelia.ext.das.common.config.DASInfConfig;
import com.peldelia.ext.das.entity.ExceptionConstant;
import com.peldelia.ext.system.embedded.EmbeddedSystemCache;

import java.io.File;
import java.util.Properties;

import org.apache.commons.io.FilenameUtils;

/**
 * hibernate配置处理器
 */
public class DASConfigHandler extends AbstractConfigurationHandler<DASConfigModel> {

	public DASConfigHandler(Configuration[] configs) {
		super(configs);
	}
	
	public DASConfigHandler(String[] fileLoactions){
		super(fileLoactions);
	}

	/**
	 * Picks the config directory and LOB temp directory according to whether the unit-test system
	 * property equals "true", then pushes every derived value onto DASInfConfig.INSTANCE.
	 */
	public void toLoad(DASConfigModel model) {
		String confPath = null;
		String dasHandlerPath = null;
		File lobTempDir = null;
		// 如果为单元测试
		if ("true".equals(System.getProperty("com.peldelia.inner.flag.uinttest"))) {
			// In test mode the config directory is the file path of a classpath resource, and the
			// model's LobTempDir is ignored in favour of a lob_temp folder under it.
			confPath = DASInfConfig.class.getResource("/com/peldelia/test/das/entity/config").getFile();
			dasHandlerPath = FilenameUtils.concat(confPath, "handler-entity.xml");
			lobTempDir = new File(confPath, "lob_temp");
			if (!lobTempDir.exists()) {
				lobTempDir.mkdirs();
			}
		} else {
			confPath = ApplicationContext.getInstance().getApplicationConfigPath();
			// Only the non-test branch records confPath on DASInfConfig.
			DASInfConfig.INSTANCE.setConfPath(confPath);
			dasHandlerPath = FilenameUtils.concat(confPath, "handler-entity.xml");

			// A relative path, including the default "lob_temp", is resolved against the server
			// work directory, so "tmp/lob" becomes workDir/tmp/lob; an absolute path is used as
			// given.
			String tempDir = (model.getLobTempDir() != null ? model.getLobTempDir() : "lob_temp");
			lobTempDir = new File(tempDir);
			if (!lobTempDir.isAbsolute()) {
				lobTempDir = new File(EmbeddedSystemCache.getInstance().getServerWorkDir(), tempDir);
			}
			// If the path already exists as a plain file, loading stops with DAS_14101028 instead
			// of using it.
			if(!lobTempDir.exists()) {
				lobTempDir.mkdirs();
			} else if(!lobTempDir.isDirectory()) {
				// 已存在一个非文件夹
				throw new DASEntityRuntimeException(ExceptionConstant.DAS_14101028, new Object[]{lobTempDir.getAbsoluteFile()});
			}
		}

		Properties hibernateProperties = new Properties();
		DASConfigModel.HibernateItem item = model.getHibernateItem();
		hibernateProperties.setProperty("hibernate.show_sql", String.valueOf(item.isShowSql()));
		hibernateProperties.setProperty("hibernate.jdbc.use_scrollable_resultset", String.valueOf(item
				.isUseScrollableResultSet()));
		// Only negative sizes fall back: batch -1 becomes "5" and fetch -1 becomes "10", while 0
		// passes through as "0".
		hibernateProperties.setProperty("hibernate.jdbc.batch_size", item.getBatchSize() < 0 ? "5" : String
				.valueOf(item.getBatchSize()));
		hibernateProperties.setProperty("hibernate.generate_statistics", String.valueOf(item
				.isGenerateStatistics()));
		hibernateProperties.setProperty("hibernate.jdbc.fetch_size",
				item.getFetchSize() < 0 ? "10" : String.valueOf(item.getFetchSize()));
		// 默认为InputStream方式
		hibernateProperties.setProperty("hibernate.jdbc.use_streams_for_binary", "true");
		hibernateProperties.setProperty("hibernate.jdbc.batch_versioned_data", "true");
		hibernateProperties.setProperty("hibernate.default_entity_mode", "sdo");
		DASInfConfig.INSTANCE.setHibernateProperties(hibernateProperties);
		// A pool size of 0, which is what an unset model holds, or any negative value becomes 20.
		DASInfConfig.INSTANCE.setPoolSize(model.getPoolSize() <= 0 ? 20 : model.getPoolSize());
		
		DASInfConfig.INSTANCE.setLobTempDir(lobTempDir);
		DASInfConfig.INSTANCE.setDasHandlerPath(dasHandlerPath);
		// Both limits are reset to -1 first, so a later load whose RSLimit is -1 clears limits set
		// by an earlier load.
		DASInfConfig.INSTANCE.setLogRSLimit(-1);//初始化为不启用
		DASInfConfig.INSTANCE.setThrowExceptionRSLimit(-1);//初始化为不启用
		
		// Only one limit gets the value: with RSLimit 100 and throwException true, the throw limit
		// is 100 and the log limit stays -1; RSLimit 0 also counts as enabled.
		if(model.getRSLimit()>-1){//开启限制
			if(model.isThrowException()){
				//执行限制
				DASInfConfig.INSTANCE.setThrowExceptionRSLimit(model.getRSLimit());
			}else{
				//日志限制
				DASInfConfig.INSTANCE.setLogRSLimit(model.getRSLimit());				
			}
		}
		
		// The count is copied unchanged, including its -1 default.
		DASInfConfig.INSTANCE.setLogRSCount(model.getLogRSCount());//数量
	}

	/**
	 * Only modules[0] is used, so an empty array raises ArrayIndexOutOfBoundsException.
	 */
	@Override
	public DASConfigModel toModel(Configuration.Module[] modules) {
		DASConfigModel model = new DASConfigModel();
		Configuration.Module module = modules[0];

		DASConfigModel.HibernateItem item = new DASConfigModel.HibernateItem();
		// Absent Hibernate and PoolSize keys leave the int at 0, but a present non-numeric value
		// throws NumberFormatException out of this method, unlike the ResultSet keys below.
		String batchSize = module.getConfigValue("Hibernate", "BatchSize");
		if (batchSize != null) {
			item.setBatchSize(Integer.parseInt(batchSize));
		}

		String fetchSize = module.getConfigValue("Hibernate", "FetchSize");
		if (fetchSize != null) {
			item.setFetchSize(Integer.parseInt(fetchSize));
		}

		String generateStatistics = module.getConfigValue("Hibernate", "GenerateStatistics");
		if (generateStatistics != null) {
			// Boolean.valueOf gives false for any text except "true" in any letter case.
			item.setGenerateStatistics(Boolean.valueOf(generateStatistics));
		}

		String showSql = module.getConfigValue("Hibernate", "ShowSql");
		if (showSql != null) {
			item.setShowSql(Boolean.valueOf(showSql));
		}

		String useScrollableResultSet = module.getConfigValue("Hibernate", "UseScrollableResultSet");
		if (useScrollableResultSet != null) {
			item.setUseScrollableResultSet(Boolean.valueOf(useScrollableResultSet));
		}
		model.setHibernateItem(item);

		String poolSize = module.getConfigValue("PoolSize", "PoolSize");
		if (poolSize != null) {
			model.setPoolSize(Integer.parseInt(poolSize));
		}

		String lobTempDir = module.getConfigValue("Lob", "TempDir");
		if (lobTempDir != null) {
			model.setLobTempDir(lobTempDir);
		}
		
		//记录集监控
		boolean throwException = false;
		// ResultSet and ResultSetLog keys are parsed inside empty catch blocks, so a missing or
		// malformed value such as "abc" leaves ResultSetLimit at -1 (limits off), Count at -1 and
		// ThrowException at false.
		try {
			throwException = Boolean.valueOf(module.getConfigValue("ResultSet", "ThrowException"));
		} catch (Exception e) {
		}
		int RSLimit=-1;
		try {
			RSLimit = Integer.parseInt(module.getConfigValue("ResultSet", "ResultSetLimit"));
		} catch (Exception e) {
		}
		model.setThrowException(throwException);
		model.setRSLimit(RSLimit);
		
		int logRSCount=-1;
		try {
			logRSCount = Integer.parseInt(module.getConfigValue("ResultSetLog", "Count"));
		} catch (Exception e) {
		}
		model.setLogRSCount(logRSCount);
		
		return model;
	}

	/**
	 * Writes every model value into modules[0] as strings, using the same group and key names that
	 * toModel reads.
	 */
	public void toModule(DASConfigModel model, Configuration.Module[] modules) {
		Configuration.Module module = modules[0];

		DASConfigModel.HibernateItem item = model.getHibernateItem();

		module.setValue("Hibernate", "BatchSize", String.valueOf(item.getBatchSize()));
		module.setValue("Hibernate", "FetchSize", String.valueOf(item.getFetchSize()));
		module.setValue("Hibernate", "GenerateStatistics", String.valueOf(item.isGenerateStatistics()));
		module.setValue("Hibernate", "ShowSql", String.valueOf(item.isShowSql()));
		module.setValue("Hibernate", "UseScrollableResultSet", String.valueOf(item.isUseScrollableResultSet()));

		module.setValue("PoolSize", "PoolSize", String.valueOf(model.getPoolSize()));

		module.setValue("Lob", "TempDir", model.getLobTempDir());

		//记录集监控
		module.setValue("ResultSet", "ResultSetLimit", String.valueOf(model.getRSLimit()));
		// When the limit is disabled, ThrowException is stored as "false" whatever the model flag
		// is, so a round trip through toModel yields false.
		if(model.getRSLimit()>-1){
			module.setValue("ResultSet", "ThrowException", String.valueOf(model.isThrowException()));
		}else{
			module.setValue("ResultSet", "ThrowException", "false");	
		}
		module.setValue("ResultSetLog", "Count", String.valueOf(model.getLogRSCount()));
	}

	/**
	 * Does nothing, so values already set on DASInfConfig by toLoad stay in place.
	 */
	public void toUnload() {

	}

}
