package com.jg.iap.amazon;

public enum MySku {

	UPGRADE("com.jg.spongeminds.preschooldemo.upgrade","US");

	/**
	 * The SKU product ID.
	 */
	private final String sku;
	private final String availableMarkpetplace;

	/**
	 * Returns UPGRADE only when the sku matches exactly. A null marketplace skips the marketplace
	 * check; otherwise the marketplace must equal "US", ignoring case. Any other input returns
	 * null.
	 */
	public static MySku fromSku(final String sku, final String amazonMarketplace) {
		final MySku mySku = MySku.UPGRADE;
		if ( (mySku.getSku().equals(sku)) &&
			(amazonMarketplace == null  || mySku.getAvailableMarketplace().equalsIgnoreCase(amazonMarketplace)))
		{
			return mySku;
		}
		return null;
	}

	/**
	 * Gets the SKU for the item, as set in the Amazon Developer Portal.
	 *
	 * @return The SKU.
	 */
	public String getSku() {
		return sku;
	}

	public String getAvailableMarketplace() {
		return availableMarkpetplace;
	}

	private MySku(final String sku, final String availableMarkpetplace) {
		this.sku = sku;
		this.availableMarkpetplace = availableMarkpetplace;
	}
}
