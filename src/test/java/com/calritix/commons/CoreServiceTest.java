package com.calritix.commons;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CoreServiceTest {

	@Test
	public void actionLinksMatchTheirOwnSchemeByPrefixAndNullMatchesNothing() {
		assertTrue(CoreService.isOpenMore("action://more?from=exit"));
		assertTrue(CoreService.isOpen("action://open"));
		assertTrue(CoreService.isAd("action://ad/123"));
		assertTrue(CoreService.isSplash("action://splash"));

		assertFalse(CoreService.isOpenMore("action://open"));
		assertFalse(CoreService.isAd("market://details?id=x"));
		assertFalse(CoreService.isSplash("http://action://splash"));
		assertFalse(CoreService.isOpen(null));
		assertFalse(CoreService.isOpenMore(null));
		assertFalse(CoreService.isAd(null));
		assertFalse(CoreService.isSplash(null));
	}
}
