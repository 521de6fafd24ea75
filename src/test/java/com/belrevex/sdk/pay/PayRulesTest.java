/*
 * Checks three rules of the pay module: how uids are cut from the pipe-separated callBackInfo, how
 * PayResult extracts brace-wrapped fields, and how the pay-type grid pads its item count.
 */
package com.belrevex.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSON;
import com.belrevex.open.fastaccess.channel.BuildPackageInfo;
import com.belrevex.sdk.pay.adapter.SdkPayTypesAdapter;
import com.belrevex.sdk.pay.channel.ali.PayResult;
import com.belrevex.sdk.pay.model.ChannelModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The rules the pay jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class PayRulesTest {

	@Test
	public void uidsComeFromCallBackInfoBeforeTheExtInfo() {
		// Cleared so the instance read after init is not one left by another test.
		HLPaySDK.instance = null;
		HLPaySDK.init(null, JSON.parseObject("{\"channelInfo\":{\"id\":1,\"extendInfo\":\"{}\"}}", BuildPackageInfo.class), true);
		HLPaySDK sdk = HLPaySDK.instance;
		sdk.callBackInfo = "42|1|u7|||9|8|7";
		assertEquals(Long.valueOf(42), sdk.getUId());
		assertEquals("u7", sdk.getNotLoginUid());
		// The literal text null in the third field reads as no uid, as do an empty field and a
		// string of bare separators.
		sdk.callBackInfo = "42|1|null|||u9";
		assertNull(sdk.getNotLoginUid());
		sdk.callBackInfo = "42|1|||u9";
		assertNull(sdk.getNotLoginUid());
		sdk.callBackInfo = "|||";
		assertNull(sdk.getNotLoginUid());
		// An empty first field can't be parsed as a long, so getUId throws rather than returning
		// null.
		sdk.callBackInfo = "|1|u7|||x";
		try {
			sdk.getUId();
			fail();
		} catch (NumberFormatException expected) {
		}
	}

	@Test
	public void payResultReadsItsThreeParts() {
		PayResult r = new PayResult("resultStatus={9000};memo={支付成功};result={a=\"1\"&b={2};c}");
		assertEquals("9000", r.getResultStatus());
		assertEquals("支付成功", r.getMemo());
		assertEquals("a=\"1\"&b={2};c", r.getResult());
		// Field order doesn't matter, empty braces give an empty string and a missing field gives
		// null; a key only counts at the start of a part, so xresultStatus isn't matched.
		r = new PayResult("memo={};resultStatus={6001}");
		assertEquals("6001", r.getResultStatus());
		assertEquals("", r.getMemo());
		assertNull(r.getResult());
		assertNull(new PayResult(null).getResultStatus());
		assertNull(new PayResult("xresultStatus={9000}").getResultStatus());
	}

	@Test
	public void payTypesArePaddedToFullRows() {
		// Each case is items, row width, expected count: 7 items in rows of 3 need 3 rows, so 9
		// slots, while 3 items already fill one row.
		int[][] cases = {{3, 3, 3}, {7, 3, 9}};
		for (int[] c : cases) {
			List<ChannelModel> list = new ArrayList<ChannelModel>(Collections.nCopies(c[0], (ChannelModel) null));
			assertEquals(c[0] + "/" + c[1], c[2], new SdkPayTypesAdapter(RuntimeEnvironment.getApplication(), list, -1, c[1]).getItemCount());
		}
	}
}
