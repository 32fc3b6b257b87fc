package com.jg.iap.amazon;

/**
 * The Amazon user and the marketplace that the receipts come from.
 */
public class UserIapData {
	private final String amazonUserId;
	private final String amazonMarketplace;

	/**
	 * Both values are stored as given; neither is checked for null or empty.
	 */
	public UserIapData(final String amazonUserId, final String amazonMarketplace) {
		this.amazonUserId = amazonUserId;
		this.amazonMarketplace = amazonMarketplace;
	}

	public String getAmazonUserId() {
		return amazonUserId;
	}

	public String getAmazonMarketplace() {
		return amazonMarketplace;
	}
}
