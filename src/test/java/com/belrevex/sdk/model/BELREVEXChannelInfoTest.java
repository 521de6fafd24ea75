package com.belrevex.sdk.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belrevex.open.fastaccess.channel.AccessHttpService;
import com.belrevex.open.fastaccess.channel.BuildPackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BELREVEXChannelInfoTest {

	@Test
	public void bindPassportAndUnboundDeviceAccount() {
		BuildPackageInfo bpi = new BuildPackageInfo();
		bpi.setChannelInfo(new BuildPackageInfo.ChannelInfo());
		AccessHttpService.init(RuntimeEnvironment.getApplication(), bpi, 1000, 1000, 0);
		BELREVEXChannelInfo info = new BELREVEXChannelInfo();
		assertNull(info.getBindPassport());
		assertFalse(info.isCurrentDeviceAccountAndNotBind());

		LoginInfo guest = new LoginInfo();
		guest.setUdid(AccessHttpService.getUDID());
		info.setUserLoginInfo(guest);
		assertNull(info.getBindPassport());
		assertTrue(info.isCurrentDeviceAccountAndNotBind());

		guest.setPhone("13800000000");
		assertEquals("13800000000", info.getBindPassport());
		assertFalse(info.isCurrentDeviceAccountAndNotBind());
		guest.setAccount("abc123");
		assertEquals("abc123", info.getBindPassport());

		LoginInfo other = new LoginInfo();
		other.setUdid("another-device");
		info.setUserLoginInfo(other);
		assertFalse(info.isCurrentDeviceAccountAndNotBind());
	}
}
