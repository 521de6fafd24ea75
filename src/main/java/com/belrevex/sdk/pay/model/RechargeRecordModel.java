/*
 * Holds one recharge record as fastjson maps it from the server's list. The raw status string is
 * exposed only through isSuccess.
 */
package com.belrevex.sdk.pay.model;

/**
 * One recharge record, as the server's getRechargeRecords.hl lists it. amount is in fen.
 */
public class RechargeRecordModel {
	private String itemName;
	private int amount;
	private String status;
	private String createTime;

	public boolean isSuccess() {
		// The comparison is exact and case-sensitive. Any other value, including null or
		// "success", counts as a failure.
		return "SUCCESS".equals(status);
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
