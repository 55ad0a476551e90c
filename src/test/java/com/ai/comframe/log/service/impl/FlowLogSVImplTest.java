/*
 * Checks that the sava overloads of FlowLogSVImpl store instance logs and task logs given singly,
 * as arrays and as a mixed list. The rows are read back from the in-memory H2 database the service
 * is expected to write to. The helpers fill only the fields the assertions look at. column
 * collects the first column of each result row as a string.
 */
package com.ai.comframe.log.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.ai.comframe.log.bo.BOInstanceLogBean;
import com.ai.comframe.log.bo.BOTaskLogBean;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.List;

import org.junit.jupiter.api.Test;

class FlowLogSVImplTest {

	private static BOInstanceLogBean instance(String flowCode) {
		BOInstanceLogBean log = new BOInstanceLogBean();
		log.setFlowCode(flowCode);
		return log;
	}

	private static BOTaskLogBean task(long id, String serviceCode) {
		BOTaskLogBean log = new BOTaskLogBean();
		log.setId(id);
		log.setServiceCode(serviceCode);
		return log;
	}

	private static List<String> column(String sql) throws Exception {
		// Uses the same named in-memory database, so the query sees what the service stored;
		// try-with-resources closes the connection and result set.
		try (Connection c = DriverManager.getConnection("jdbc:h2:mem:comframe", "sa", "");
				ResultSet rs = c.createStatement().executeQuery(sql)) {
			java.util.ArrayList<String> values = new java.util.ArrayList<>();
			while (rs.next()) {
				values.add(rs.getString(1));
			}
			return values;
		}
	}

	@Test
	void savesInstanceAndTaskLogsSinglyInArraysAndMixed() throws Exception {
		FlowLogSVImpl sv = new FlowLogSVImpl();
		BOInstanceLogBean first = instance("flowA");
		BOInstanceLogBean second = instance("flowA");
		sv.sava(first);
		sv.sava(second);
		// Two instance logs saved one after another must get distinct ids.
		assertNotEquals(first.getId(), second.getId());
		// The task log starts with id 0; the last assertion compares the stored id with whatever
		// the bean holds after saving.
		BOTaskLogBean single = task(0, "svcA");
		sv.sava(single);
		sv.sava(new BOTaskLogBean[] { task(901, "svcB") });
		sv.sava(new BOInstanceLogBean[] { instance("flowB") });
		BOInstanceLogBean mixedInstance = instance("flowC");
		mixedInstance.setId(902);
		// The mixed list holds a task log, an instance log and a plain string; the string is
		// expected to be skipped without failing the call.
		sv.sava(List.of(task(903, "svcC"), mixedInstance, "not a log"));

		// The LIKE filter limits the check to this test's service codes, and the ordering makes
		// the list comparison stable.
		assertEquals(List.of("svcA", "svcB", "svcC"), column("SELECT SERVICE_CODE FROM VM_TASK_LOG WHERE SERVICE_CODE LIKE 'svc%' ORDER BY SERVICE_CODE"));
		// Exactly four instance rows are expected, two flowA then flowB and flowC, so the table
		// must hold nothing else.
		assertEquals(List.of("flowA", "flowA", "flowB", "flowC"), column("SELECT FLOW_CODE FROM VM_INSTANCE_LOG ORDER BY FLOW_CODE"));
		assertEquals(List.of(String.valueOf(single.getId())), column("SELECT ID FROM VM_TASK_LOG WHERE SERVICE_CODE = 'svcA'"));
	}
}
