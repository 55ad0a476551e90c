package com.peldelia.infra.xsd.impl.model.reference;

import com.peldelia.infra.xsd.impl.model.extended.IModel;

/**
 * A reference by name to a definition that may not be loaded yet: the target is looked up when
 * first used, and dropped when the definition goes away.
 */
public abstract class AbstractReferenceModel<T> implements IModel {

	private T target;

	public T getTarget() {
		if (target == null) {
			connect();
		}
		if (target == null) {
			notFoundTarget();
		}
		return target;
	}

	public void setTarget(T target) {
		this.target = target;
	}

	/** Looks the target up by name and sets it when found. */
	public abstract void connect();

	public void unconnect() {
		target = null;
	}

	/** Called when no target can be found. */
	abstract void notFoundTarget();

	public void destory() {
		unconnect();
	}

	public void link() {
	}

	public void resolve() {
	}

	public void invalidateCacheResult() {
		unconnect();
	}
}
