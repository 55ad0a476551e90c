package com.peldelia.infra.xsd.impl.model.extended;

/**
 * A model built from a schema node: resolve reads the node, link joins it to others, destory
 * makes it invalid.
 */
public interface IModel {

	void resolve();

	void link();

	void destory();

	void invalidateCacheResult();
}
