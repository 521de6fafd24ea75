/*
 * Compares the committed R class with the R.txt that aapt wrote, so a stale constant is caught
 * here rather than as a wrong view or string at run time.
 */
package com.belrevex.yzdzz.hl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** Plain JUnit: each resource aapt built (target/robolectric/R.txt) has the id the committed R gives it. */
public class ResourceIdsTest {
	@Test
	public void committedRMatchesAapt() throws Exception {
		Map<String, Integer> aapt = new HashMap<>();
		for (String line : Files.readAllLines(Paths.get("target/robolectric/R.txt"))) {
			String[] p = line.split(" ");   // int <type> <name> 0x7f......
			// Only plain int lines with a hex value are kept, so "int[]" styleable lines drop out;
			// keys take the form "type/name", matching R's nested class names.
			if (p[0].equals("int") && p[3].startsWith("0x")) aapt.put(p[1] + "/" + p[2], Integer.decode(p[3]));
		}
		int checked = 0;
		for (Class<?> type : R.class.getDeclaredClasses()) {
			for (Field f : type.getFields()) {
				String key = type.getSimpleName() + "/" + f.getName();
				// Fields that R.txt does not list are skipped.
				if (f.getType() != int.class || !aapt.containsKey(key)) continue;
				assertEquals(key, aapt.get(key), (Integer) f.getInt(null));
				checked++;
			}
		}
		// Requiring more than ten matches stops an empty or unreadable R.txt from passing with
		// nothing checked.
		assertTrue(checked > 10);
	}
}
