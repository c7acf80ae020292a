/*
 * Stand-in for LitePal's ClusterQuery (no registry serves LitePal): the query that
 * DataSupport.where starts.
 */
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {

	private final String[] conditions;

	ClusterQuery(String[] conditions) {
		this.conditions = conditions;
	}

	/** The matching rows, in insertion order, as an ArrayList (empty when none). */
	public <T> List<T> find(Class<T> modelClass) {
		return DataSupport.query(modelClass, DataSupport.clause(conditions), DataSupport.args(conditions));
	}
}
