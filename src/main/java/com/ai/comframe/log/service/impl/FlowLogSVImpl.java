/*
 * Service layer for flow logging: each method looks up the IFlowLogDAO implementation from
 * ServiceFactory and passes its argument straight to the DAO overload of the same signature. No
 * state is kept between calls, so the lookup runs on every save.
 */
package com.ai.comframe.log.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.comframe.log.dao.interfaces.IFlowLogDAO;
import com.ai.comframe.log.ivalues.IBOInstanceLogValue;
import com.ai.comframe.log.ivalues.IBOTaskLogValue;
import com.ai.comframe.log.service.interfaces.IFlowLogSV;

import java.util.List;

public class FlowLogSVImpl implements  IFlowLogSV{
	public void sava(IBOInstanceLogValue record) throws Exception {
		// The cast assumes ServiceFactory is configured to return an IFlowLogDAO for this
		// interface.
		IFlowLogDAO dao=(IFlowLogDAO)ServiceFactory.getService(
				IFlowLogDAO.class);
		dao.sava(record);
	}
	public void sava(IBOTaskLogValue record) throws Exception {
		IFlowLogDAO dao=(IFlowLogDAO)ServiceFactory.getService(
				IFlowLogDAO.class);
		dao.sava(record);
	}
	public void sava(IBOInstanceLogValue[] records) throws Exception {
		IFlowLogDAO dao=(IFlowLogDAO)ServiceFactory.getService(
				IFlowLogDAO.class);
		dao.sava(records);
		
	}

	public void sava(IBOTaskLogValue[] records) throws Exception {
		IFlowLogDAO dao=(IFlowLogDAO)ServiceFactory.getService(
				IFlowLogDAO.class);
		dao.sava(records);
		
	}
	public void sava(List records) throws Exception {
		IFlowLogDAO dao=(IFlowLogDAO)ServiceFactory.getService(
				IFlowLogDAO.class);
		dao.sava(records);
		
	}
	
}
