package com.belrevex.yzdzz.hl;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The example game's start reaches onInitSuccess through the real channel classes. */
public class ExampleStartTest extends ExampleGame {
	@Test
	public void startReachesInitSuccess() {
		assertEquals("onInitSuccess: null\n", log());
	}
}
