/*
 * Builds SDO criteria objects, turns them into Hibernate criteria with CriteriaConverterFactory,
 * and runs them on an in-memory H2 database. An inline Hibernate mapping defines Dept and Staff.
 * setUp creates and fills the two tables, builds a session factory in dynamic-map mode, and
 * defines the criteria.xsd types that criteria() and where() instantiate. list takes the Hibernate
 * criteria out of DASCriteriaImpl and attaches the shared session before listing. The tests cover
 * a joined select with a LIKE value containing %, a count with a referenced subquery and between,
 * and two refused inputs.
 */
package com.peldelia.das.entity.impl.converter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.allavan.das.entity.DASEntityRuntimeException;
import com.allavan.das.entity.IDASCriteria;
import com.peldelia.das.entity.impl.DASCriteriaImpl;
import com.peldelia.ext.das.entity.ExceptionConstant;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;
import java.util.Map;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.hibernate.engine.SessionImplementor;
import org.hibernate.impl.CriteriaImpl;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import commonj.sdo.DataObject;
import commonj.sdo.helper.DataFactory;
import commonj.sdo.helper.XSDHelper;

class CriteriaConverterTest {

	static final String NS = "http://www.peldelia.com/das/criteria";
	/**
	 * DB_CLOSE_DELAY=-1 keeps the in-memory database alive after setUp's JDBC connection closes,
	 * so Hibernate's connections see the same tables.
	 */
	static final String URL = "jdbc:h2:mem:criteria;DB_CLOSE_DELAY=-1";
	static final String MAPPING = "<!DOCTYPE hibernate-mapping PUBLIC '-//Hibernate/Hibernate Mapping DTD 3.0//EN' "
			+ "'http://www.hibernate.org/dtd/hibernate-mapping-3.0.dtd'><hibernate-mapping>"
			+ "<class entity-name='Dept' table='DAS_DEPT'><id name='ID' type='long'/><property name='NAME' type='string'/></class>"
			+ "<class entity-name='Staff' table='DAS_STAFF'><id name='ID' type='long'/><property name='NAME' type='string'/>"
			+ "<many-to-one name='dept' entity-name='Dept' column='DEPT_ID'/></class></hibernate-mapping>";

	static SessionFactory factory;
	static Session session;

	@BeforeAll
	static void setUp() throws Exception {
		try (Connection conn = DriverManager.getConnection(URL, "sa", "")) {
			conn.createStatement().execute("CREATE TABLE DAS_DEPT (ID BIGINT PRIMARY KEY, NAME VARCHAR(20));"
					+ "CREATE TABLE DAS_STAFF (ID BIGINT PRIMARY KEY, NAME VARCHAR(20), DEPT_ID BIGINT);"
					+ "INSERT INTO DAS_DEPT VALUES (1, 'Sales'), (2, 'R&D');"
					+ "INSERT INTO DAS_STAFF VALUES (1, '50% off', 1), (2, '500 off', 1), (3, 'Ann', 2), (4, 'Bob', 2)");
		}
		factory = new Configuration().addXML(MAPPING).setProperty("hibernate.connection.url", URL)
				.setProperty("hibernate.connection.username", "sa")
				.setProperty("hibernate.dialect", "org.hibernate.dialect.H2Dialect")
				.setProperty("hibernate.default_entity_mode", "dynamic-map").buildSessionFactory();
		session = factory.openSession();
		// The criteria types must be defined before DataFactory can create CriteriaType objects in
		// NS.
		XSDHelper.INSTANCE.define(CriteriaConverterTest.class.getResourceAsStream("/META-INF/xsd/criteria.xsd"), null);
	}

	@AfterAll
	static void tearDown() {
		session.close();
		factory.close();
	}

	static DataObject criteria(String entity) {
		DataObject criteria = DataFactory.INSTANCE.create(NS, "CriteriaType");
		criteria.setString("_entity", entity);
		return criteria;
	}

	static DataObject where(DataObject criteria, String property, String op, Object... values) {
		DataObject expr = criteria.createDataObject("_where");
		expr.setString("_property", property);
		expr.setString("_op", op);
		// Values are added in order. between takes two of them, while the in condition below takes
		// none because its values come from a _ref.
		expr.getList("_value").addAll(List.of(values));
		return expr;
	}

	static List<?> list(IDASCriteria criteria) {
		CriteriaImpl impl = (CriteriaImpl) ((DASCriteriaImpl) criteria).c;
		impl.setSession((SessionImplementor) session);
		return impl.list();
	}

	@Test
	void entityCriteriaSelectsJoinedFieldsWhereTheLikeValueMatchesLiterally() {
		DataObject criteria = criteria("Staff");
		criteria.getList("_association").add("dept");
		criteria.getList("_select").addAll(List.of("NAME", "dept.NAME"));
		where(criteria, "NAME", "like", "50%");
		DataObject order = criteria.createDataObject("_orderby");
		order.setString("_property", "ID");
		order.setString("_sort", "desc");
		List<?> rows = list(CriteriaConverterFactory.createEntityCriteriaConverter(criteria, null).convert());
		// dept.NAME comes back under the key dept___NAME, with the dot replaced by three
		// underscores.
		assertEquals(List.of(Map.of("NAME", "50% off", "dept___NAME", "Sales")), rows);
	}

	@Test
	void countCriteriaCountsTheRowsInAReferencedSubquery() {
		DataObject criteria = criteria("Staff");
		// The ref's _id names the subquery. A where whose _ref holds the same id uses that
		// subquery as its in values.
		DataObject ref = criteria.createDataObject("_ref");
		ref.setString("_id", "rd");
		ref.setString("_entity", "Dept");
		ref.getList("_select").add("ID");
		where(ref, "NAME", "=", "R&D");
		where(criteria, "dept", "in").setString("_ref", "rd");
		where(criteria, "ID", "between", 1L, 3L);
		// R&D is dept 2, which holds staff 3 and 4. between 1 and 3 keeps only staff 3, so the
		// count is 1.
		assertEquals(List.of(1L), list(CriteriaConverterFactory.createCountCriteriaConverter(criteria, null).convert()));
	}

	@Test
	void criteriaWithoutEntityOrWithUnknownOperatorIsRefused() {
		// A blank _entity makes convert fail with DAS_14101032.
		assertEquals(ExceptionConstant.DAS_14101032, assertThrows(DASEntityRuntimeException.class,
				() -> CriteriaConverterFactory.createCountCriteriaConverter(criteria(" "), null).convert()).getCode());
		DataObject criteria = criteria("Staff");
		where(criteria, "NAME", "~=", "Ann");
		// An unsupported operator such as ~= gives DAS_14101008.
		assertEquals(ExceptionConstant.DAS_14101008, assertThrows(DASEntityRuntimeException.class,
				() -> CriteriaConverterFactory.createEntityCriteriaConverter(criteria, null).convert()).getCode());
	}
}
