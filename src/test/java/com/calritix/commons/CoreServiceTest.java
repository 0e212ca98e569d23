package com.calritix.commons;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CoreServiceTest {

	@Test
	public void onlyTheMoreActionLinkOpensMoreGames() {
		assertTrue(CoreService.isOpenMore("action://more?from=exit"));
		assertFalse(CoreService.isOpenMore("action://open"));
	}
}
