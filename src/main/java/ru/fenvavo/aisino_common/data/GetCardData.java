/*
 * Holds one timeout value set through a builder.
 */
package ru.fenvavo.aisino_common.data;

public class GetCardData {
	private static final int DefaultTimeout = 60000;
	private final int timeout;

	private GetCardData(Builder builder) {
		// A null boxed value means timeout() was never called, so the default 60000 is used; any
		// int passed, even 0, is kept.
		if (builder.timeout == null) {
			this.timeout = DefaultTimeout;
		} else {
			this.timeout = builder.timeout;
		}
	}

	public int getTimeout() {
		return timeout;
	}

	public static class Builder {
		private Integer timeout;

		public Builder timeout(int val) {
			timeout = val;
			return Builder.this;
		}

		public GetCardData build() {
			return new GetCardData(Builder.this); //Give the Builder to the constructor
		}
	}
}
