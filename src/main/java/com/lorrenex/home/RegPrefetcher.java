package com.lorrenex.home;

/**
 * Created in RegActivity.onCreate, which keeps no use for it; it has no work of its own.
 */
class RegPrefetcher {

	RegPrefetcher() {
	}
}
