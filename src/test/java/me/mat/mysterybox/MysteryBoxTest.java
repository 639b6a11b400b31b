package me.mat.mysterybox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.SequenceInputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Enumeration;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

// Each test starts the stand-in server with the real plugin.yml and Main and feeds it console lines.
public class MysteryBoxTest {

	/**
	 * Must match the data folder JavaPlugin builds from the plugin.yml name, relative to the
	 * working directory.
	 */
	private static final File CONFIG = new File("plugins/MysteryBox/config.yml");
	/**
	 * Regex for one prize stack of any material as ItemStack prints it, such as DIAMOND_SWORD x1.
	 */
	private static final String ITEM = "[A-Z_]+ x1";

	private String[] options = {};

	@Before
	public void removeConfig() {
		CONFIG.delete();
		// Main.economy is static, so without this one test's economy would carry into the next
		// run.
		Main.economy = null;
	}

	private static void writeConfig(String text) {
		try {
			CONFIG.getParentFile().mkdirs();
			Files.write(CONFIG.toPath(), text.getBytes());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	// Given three parts, config.yml becomes the second once the lines of the first are read.
	private String run(final String... parts) throws Exception {
		InputStream stdin = System.in;
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(new SequenceInputStream(new Enumeration<InputStream>() {
			int next;

			public boolean hasMoreElements() {
				return next < parts.length;
			}

			public InputStream nextElement() {
				if (next == 1) {
					writeConfig(parts[next++]);
				}
				// Each part gets a trailing newline so its last line ends before the next part
				// starts.
				return new ByteArrayInputStream((parts[next++] + "\n").getBytes());
			}
		}));
		System.setOut(new PrintStream(out, true));
		try {
			Server.main(options);
		} finally {
			System.setIn(stdin);
			System.setOut(stdout);
		}
		return out.toString();
	}

	private static String config() throws IOException {
		return new String(Files.readAllBytes(CONFIG.toPath()));
	}

	@Test
	public void enableWritesTheDefaultConfig() throws Exception {
		assertTrue(run("stop").startsWith("MysteryBoxes Enabled"));
		// The key order is the order of the addDefault calls, which FileConfiguration keeps in a
		// LinkedHashMap and dumps in block style.
		assertEquals("Cost: 0\nuse-vault: true\nGold: 0\nUse-Join-Message: true\n", config());
	}

	@Test
	public void enableLeavesAnExistingConfig() throws Exception {
		writeConfig("Gold: 25\n");
		run("stop");
		// The file stays exactly as written: no defaults are merged into an existing config.
		assertEquals("Gold: 25\n", config());
	}

	@Test
	public void withoutAnEconomyThePluginIsDisabled() throws Exception {
		options = new String[] { "--no-economy" };
		String out = run("join Steve\nSteve /mb");
		// With no Economy registered the plug-in disables itself while enabling; the join still
		// prints, /mb prints nothing because Server drops commands for a disabled plug-in, and no
		// config is written.
		assertEquals("[SEVERE] [MysteryBoxes] VAULT NOT FOUND, DISABLING\nMysteryBoxes Disabled\nSteve joined the game\n", out);
		assertFalse(CONFIG.exists());
	}

	@Test
	public void stopDisables() throws Exception {
		// The join after stop is never read, so the disable line comes straight after the enable
		// output.
		assertTrue(run("stop\njoin Steve").endsWith("Making One Now.\nMysteryBoxes Disabled\n"));
	}

	@Test
	public void helpHasThreeLines() throws Exception {
		String out = run("Steve /mb\nconsole /mb");
		// Splitting on the prefix and subtracting one counts its occurrences: three help lines go
		// to Steve, who has no permissions, and three go to the console.
		assertEquals(3, out.split("to Steve: ").length - 1);
		assertTrue(out.contains("to Steve: [MB]  /mb reload Reloads The Config"));
		assertEquals(3, out.split("to console: ").length - 1);
	}

	@Test
	public void costIsThePriceReadAtStart() throws Exception {
		writeConfig("Cost: 10\n");
		assertTrue(run("Steve /mb cost").contains("to Steve: [MB] It is 10.0$ To Use My Box"));
	}

	@Test
	public void reloadRereadsTheConfigAndThePrice() throws Exception {
		writeConfig("Cost: 10\nuse-vault: true\nUse-Join-Message: true\n");
		// The first part runs under the old config, the second replaces config.yml, and the reload
		// in the third reads it. Alex's join message comes back blank, so nothing names him; the
		// cost is 99.0; and with use-vault false the click asks for 1 gold.
		String out = run("perm Steve mb.reload\nperm Steve mb.use\njoin Steve", "Cost: 99\nuse-vault: false\nGold: 1\nUse-Join-Message: false\n",
				"Steve /mb reload\njoin Alex\nSteve /mb cost\nclick Steve PISTON_BASE");
		assertTrue(out.contains("Steve joined the game\nto Steve: [MB] Reloaded Successfully."));
		assertFalse(out.contains("Alex"));
		assertTrue(out.contains("It is 99.0$"));
		assertTrue(out.contains("to Steve: [MB] You Do Not Have 1 Gold"));
	}

	@Test
	public void vaultBoxChargesTheCost() throws Exception {
		writeConfig("Cost: 10\nuse-vault: true\n");
		String out = run("perm Steve mb.use\nmoney Steve 15\nclick Steve PISTON_BASE\nclick Steve PISTON_BASE\ninv Steve");
		assertTrue(out.contains("to Steve: [MB] Thanks For Ya Business Kid, Go Check What Ya Got"));
		// Trace: 15 − 10 leaves 5, printed by updateInventory after the sale; the second click
		// finds 5 < 10 and is refused; inv then shows one prize and a balance still at 5.0.
		assertTrue(out.matches("(?s).*balance 5.0\nto Steve: You Do Not Have 10.0\\$!\ninv Steve: \\[" + ITEM + "\\] balance 5.0\n.*"));
	}

	@Test
	public void goldBoxTakesTheIngotsAcrossStacks() throws Exception {
		writeConfig("use-vault: false\nGold: 25\n");
		String out = run("give Steve GOLD_INGOT 10\ngive Steve GOLD_INGOT 20\nclick Steve PISTON_BASE\nperm Steve mb.use\nclick Steve PISTON_BASE\nclick Steve PISTON_BASE\ninv Steve");
		assertTrue(out.contains("to Steve: You Dont Have Permission To Use The MysteryBox\nto Steve: [MB] Thanks For Ya Business Kid"));
		// Trace: 10 + 20 = 30 ≥ 25, so the sale takes the whole 10 stack and 15 of the 20, leaving
		// GOLD_INGOT x5 ahead of the prize; the next click finds 5 < 25.
		assertTrue(out.matches("(?s).*to Steve: \\[MB\\] You Do Not Have 25 Gold\ninv Steve: \\[GOLD_INGOT x5, " + ITEM + "\\].*"));
	}

	@Test
	public void joinTellsThePlayer() throws Exception {
		assertTrue(run("join Steve").contains("to Steve: [MB] This Server Uses MysteryBox, Made By examplemaker\nSteve joined the game"));
	}

	@Test
	public void helpSignIsCreatedAndShowsTheHelp() throws Exception {
		// Lower-case [mb] help is accepted, and the clicked sign reads the lines last written,
		// which Server keeps in signLines.
		String out = run("perm Steve mb.createsign\nperm Steve mb.sign.use\nsign Steve [mb] help\nclick Steve WALL_SIGN");
		assertTrue(out.contains("to Steve: [MysteryBox]  You Created A MysteryBox Help Sign"));
		assertTrue(out.contains("to Steve: [MysteryBox] So You Want To Use My Box eh?"));
	}

	@Test
	public void refusalsWithoutPermission() throws Exception {
		String out = run("money Steve 5\nclick Steve PISTON_BASE\nsign Steve [MB] Help\nclick Steve SIGN_POST\n"
				+ "perm Alex mb.createsign\nsign Alex [MB] Help\nclick Steve SIGN_POST\nSteve /mb reload\ninv Steve");
		assertTrue(out.contains("to Steve: You Dont Have Permission To Use The MysteryBox"));
		assertTrue(out.contains("to Steve: You Do Not Have The Permission mb.createsign"));
		assertTrue(out.contains("to Steve: [MysteryBox] You Dont Have Permission To Use Me"));
		assertTrue(out.contains("to Steve: [MB]  You Do Not Have Permission To Reload The Config"));
		assertTrue(out.contains("inv Steve: [] balance 5.0"));
	}

	@Test
	public void otherClicksAndSignsAreIgnored() throws Exception {
		String out = run("perm Steve mb.use\nperm Steve mb.createsign\nperm Steve mb.sign.use\nhit Steve PISTON_BASE\n"
				+ "click Steve air\nclick Steve DIRT\nsign Steve [MB] Other\nclick Steve SIGN_POST\n"
				+ "perm Alex mb.sign.use\nsign Alex [Mystery] Help\nclick Alex SIGN_POST");
		// Steve holds mb.use and both sign permissions, yet none of these gets a reply: a left
		// click, air, dirt and a sign that is not [MB] Help.
		assertFalse(out.contains("to Steve"));
		// Alex hears only that he may not write signs: his hand-typed sign does not match.
		assertEquals(1, out.split("to Alex: ").length - 1);
	}
}
