package com.belrevex.open.fastaccess.channel.customerservice;

import android.os.Message;

/**
 * Notices from customer service: what 0 with arg1 0 hides the red dot, any other arg1 shows it.
 */
public interface IMessageNotice {
	void notice(Message message);
}
