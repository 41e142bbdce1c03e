package cyleren.and.escapeofthedead.desktop;

import cyleren.and.escapeofthedead.tools.Resolver;

/**
 * Billing stand-in: a plain replacement for the platform store that sells the full version. No
 * store is reached; it always answers unpaid and is never busy. Only a test's own call to
 * setFullVersion marks it paid.
 */
public class BillingStandIn implements Resolver {
	private boolean FullVersion = false;

	@Override
	public void unlockFullGame() {
		System.out.println("The store is not available: the full version stays locked.");
	}

	@Override
	public boolean getFullVersion() {
		return FullVersion;
	}

	@Override
	public boolean getBusy() {
		return false;
	}

	public void setFullVersion(boolean fullVersion) {
		FullVersion = fullVersion;
	}
}
