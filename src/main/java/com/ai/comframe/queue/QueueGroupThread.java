/*
 * Runnable that runs one queue group: it builds a QueueProcessFactory from its parameters and
 * calls process on it.
 */
package com.ai.comframe.queue;

import com.ai.comframe.locale.ComframeLocaleFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class QueueGroupThread implements Runnable {
	private static transient Log logger=LogFactory.getLog(QueueGroupThread.class);
	QueueParam param;

	QueueGroupThread(QueueParam _param) {
		this.param = _param;
	}

	public void run() {
		try {
			QueueProcessFactory f = new QueueProcessFactory(this.param);
			f.process();
		} catch (Exception ex) {
			QueueGroupThread.logger.error(ComframeLocaleFactory.getResource("com.ai.comframe.queue.QueueFrameWork_queueThreadStartFailed") + this.param.toString(), ex);
			throw new RuntimeException(ComframeLocaleFactory.getResource("com.ai.comframe.queue.QueueFrameWork_queueThreadStartFailed"), ex);
		}
	}
}
