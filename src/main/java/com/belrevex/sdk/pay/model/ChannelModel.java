package com.belrevex.sdk.pay.model;

import android.app.Activity;

import com.belrevex.sdk.pay.channel.AbstractChannelPay;

/**
 * A pay channel shown on the pay screen: its type (kept as the last used one), name, logo and the
 * class that pays with it.
 */
public class ChannelModel {
	private char type;
	private String name;
	private int rID;
	private AbstractChannelPay channelPay;

	public ChannelModel(char type, String name, int rID, AbstractChannelPay channelPay) {
		this.type = type;
		this.name = name;
		this.rID = rID;
		this.channelPay = channelPay;
	}

	public char getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public int getrID() {
		return rID;
	}

	public void doPay(Activity activity) {
		channelPay.process(activity);
	}
}
