package com.belrevex.open.fastaccess.channel.util;

/**
 * The answer of an HttpTask, on the main thread: what is 1 with the body when the server replied
 * 200, otherwise the HTTP status (or -1 when no reply came) with a null body.
 */
public interface AsyncHttpResponse {
	void getMsg(int what, String msg);
}
