/*
 * Checks how the plug-in handles a player breaking the bottom block of a log column in an
 * in-memory server, through the event's cancellation, the world's blocks tick by tick and the
 * recorded sounds, effects and breaks. Felling reaches at most 32 blocks above the cut and stops
 * at the first block that is not a log.
 */
package de.beldavex.tf.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static standin.StandInServer.X;
import static standin.StandInServer.Y;
import static standin.StandInServer.Z;

import de.beldavex.tf.Main;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.junit.Test;

import standin.StandInServer;

/** Each test loads the plug-in from its plugin.yml into a fresh in-memory server. */
public class BlockBreakListenerTest {

	private static long count(StandInServer server, String what)
	{
		// Matches by substring, so "break" counts every break line whatever its block.
		return server.records.stream().filter(record -> record.contains(what)).count();
	}

	@Test
	public void fellsTheColumnUpTo32BlocksAboveTheCut() throws Exception
	{
		StandInServer server = new StandInServer();
		// The object loadPlugin returns must be the one Main.instance holds after enabling.
		assertSame(server.loadPlugin(), Main.instance);
		Material[] column = new Material[40];
		for (int i = 0; i < column.length; i++) {
			// LOG_2 sits at even heights and LOG at odd ones, so both log types are felled and y +
			// 1 is LOG.
			column[i] = i % 2 == 0 ? Material.LOG_2 : Material.LOG;
		}
		BlockBreakEvent event = server.breakColumn(Material.DIAMOND_AXE, column, "tf.use");

		assertTrue(event.isCancelled());
		// The event is cancelled, yet the cut block is already AIR before any tick.
		assertEquals(Material.AIR, server.world.getType(X, Y, Z));
		server.getScheduler().tick();
		server.getScheduler().tick();
		assertEquals(Material.LOG, server.world.getType(X, Y + 1, Z));
		server.getScheduler().tick();
		// y + 1 survives two ticks and is gone after the third.
		assertEquals(Material.AIR, server.world.getType(X, Y + 1, Z));
		server.getScheduler().runPendingTasks();
		for (int i = 0; i < column.length; i++) {
			// Heights 0 to 32 (33 blocks) end as AIR, and 33 to 39 keep their type.
			assertEquals("y + " + i, i <= 32 ? Material.AIR : column[i], server.world.getType(X, Y + i, Z));
		}
		assertEquals(32, count(server, "sound STEP_WOOD"));
		// The 32 sounds match the 32 blocks above the cut, and the 33 effects match all 33 cleared
		// heights.
		assertEquals(33, count(server, "effect FIREWORKS_SPARK"));
	}

	@Test
	public void leavesOtherBreaksToTheServer() throws Exception
	{
		// The cases are an axe without the permission, an empty hand (AIR) with it, and a wooden
		// axe on DIRT, each with a LOG above.
		Object[][] cases = {
				{Material.DIAMOND_AXE, Material.LOG, new String[0]},
				{Material.AIR, Material.LOG, new String[] {"tf.use"}},
				{Material.WOOD_AXE, Material.DIRT, new String[] {"tf.use"}},
		};
		for (Object[] c : cases) {
			StandInServer server = new StandInServer();
			server.loadPlugin();
			BlockBreakEvent event = server.breakColumn((Material) c[0], new Material[] {(Material) c[1], Material.LOG}, (String[]) c[2]);

			assertFalse(event.isCancelled());
			assertFalse(server.getScheduler().hasPendingTasks());
			assertEquals(0, count(server, "break"));
		}
	}

	@Test
	public void leavesBreaksThatAnotherPluginCancelled() throws Exception
	{
		StandInServer server = new StandInServer();
		server.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void protect(BlockBreakEvent e)
			{
				e.setCancelled(true);
			}
		}, null);
		server.loadPlugin();
		server.breakColumn(Material.DIAMOND_AXE, new Material[] {Material.LOG, Material.LOG}, "tf.use");

		assertFalse(server.getScheduler().hasPendingTasks());
		assertEquals(0, count(server, "break"));
	}

	@Test
	public void stopsAtTheFirstBlockThatIsNoLog() throws Exception
	{
		StandInServer server = new StandInServer();
		server.loadPlugin();
		server.breakColumn(Material.IRON_AXE, new Material[] {Material.LOG, Material.LOG, Material.AIR, Material.LOG}, "tf.use");
		server.getScheduler().runPendingTasks();

		assertEquals(Material.AIR, server.world.getType(X, Y, Z));
		assertEquals(Material.AIR, server.world.getType(X, Y + 1, Z));
		// The AIR at y + 2 ends the column, so the LOG at y + 3 stays.
		assertEquals(Material.LOG, server.world.getType(X, Y + 3, Z));
	}
}
