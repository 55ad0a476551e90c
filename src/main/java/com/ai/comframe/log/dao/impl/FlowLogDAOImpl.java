/*
 * Persists flow instance logs and task logs through their engine classes. Records can be saved one
 * at a time, as a typed array, or as a mixed list that is split by type into two batches.
 */
package com.ai.comframe.log.dao.impl;

import com.ai.comframe.log.bo.BOInstanceLogEngine;
import com.ai.comframe.log.bo.BOTaskLogEngine;
import com.ai.comframe.log.dao.interfaces.IFlowLogDAO;
import com.ai.comframe.log.ivalues.IBOInstanceLogValue;
import com.ai.comframe.log.ivalues.IBOTaskLogValue;

import java.util.ArrayList;
import java.util.List;

public class FlowLogDAOImpl implements IFlowLogDAO {
	public void sava(IBOInstanceLogValue record) throws Exception {
		// Any id the caller already set is replaced by a fresh one from the engine before saving.
		record.setId(BOInstanceLogEngine.getNewId().longValue());
		BOInstanceLogEngine.save(record);
	}

	public void sava(IBOTaskLogValue record) throws Exception {
		record.setId(BOTaskLogEngine.getNewId().longValue());
		BOTaskLogEngine.save(record);
	}

	/**
	 * Array saves pass the records on as they are; no id is assigned here.
	 */
	public void sava(IBOInstanceLogValue[] records) throws Exception {
		BOInstanceLogEngine.save(records);
	}

	public void sava(IBOTaskLogValue[] records) throws Exception {
		BOTaskLogEngine.save(records);
	}
	
	public void sava(final List records) throws Exception {
		List taskLogList = new ArrayList();
		List instanceLogList = new ArrayList();
		// A record that matches both types goes to the task batch, and other objects are skipped.
		// Example: [task, instance, task] gives one task batch of two, then one instance batch of
		// one. Task logs are always saved before instance logs, and an empty list saves nothing.
		for(int i=0;i<records.size();i++){
			if(records.get(i) instanceof IBOTaskLogValue){
				taskLogList.add(records.get(i));
			}else if(records.get(i) instanceof IBOInstanceLogValue){
				instanceLogList.add(records.get(i));
			}
		}
		if(!taskLogList.isEmpty()){
			sava((IBOTaskLogValue[])taskLogList.toArray(new IBOTaskLogValue[0]));
		}
		if(!instanceLogList.isEmpty()){
			sava((IBOInstanceLogValue[])instanceLogList.toArray(new IBOInstanceLogValue[0]));
		}
	}
}
