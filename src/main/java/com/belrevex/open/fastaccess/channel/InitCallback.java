/*
 * Listener passed to applicationInit; onInitSuccess receives an untyped result object.
 */
package com.belrevex.open.fastaccess.channel;

public interface InitCallback {
	void onInitSuccess(Object result);
}
