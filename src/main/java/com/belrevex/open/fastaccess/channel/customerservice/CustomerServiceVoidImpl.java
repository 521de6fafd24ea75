package com.belrevex.open.fastaccess.channel.customerservice;

import android.content.Context;

import com.belrevex.open.fastaccess.channel.AbstractChannelInterfaceImpl;
import com.belrevex.open.fastaccess.channel.BuildPackageInfo;
import com.belrevex.open.fastaccess.channel.util.LogUtil;

/**
 * The customer service that does nothing: a package with no customer service module gets this one.
 */
public class CustomerServiceVoidImpl {
	private static final CustomerServiceVoidImpl INSTANCE = new CustomerServiceVoidImpl();

	public static CustomerServiceVoidImpl getInterface() {
		return INSTANCE;
	}

	public void init(Context context, AbstractChannelInterfaceImpl impl, BuildPackageInfo buildPackageInfo, IMessageNotice notice) {
		LogUtil.d("customer service: none in this package");
	}
}
