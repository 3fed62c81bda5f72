/*
 * Fells the straight column of logs above a log that a permitted player breaks with an axe. The
 * handler cancels the server's own break, breaks the cut block itself with a particle burst, and
 * starts a chain of delayed tasks on the main server thread if the block above is LOG or LOG_2.
 * Each task breaks the next block up and plays a wood sound. It then schedules the following task
 * 3 ticks later, but only if the block above is still a log. Nothing is kept in fields: the tasks
 * share only the captured event, player and cut block, and the chain stops at 32 blocks above the
 * cut.
 */
package de.beldavex.tf.events;

import de.beldavex.tf.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

/**
 * Holds no fields, so one instance serves every player at once. Everything the delayed steps need
 * is captured from the handler's locals, which keeps chains started by different cuts independent
 * of each other even when they overlap in time.
 */
public class BlockBreakListener implements
		Listener {
	/**
	 * This runs at normal priority, and not when another listener has already cancelled the event.
	 */
	@EventHandler(ignoreCancelled = true)
	public void on(BlockBreakEvent e)
	{
		// Every delayed step reads p again, but only to call p.getWorld(). That call happens when
		// each step runs, so a player who changes world mid-chain sends the remaining steps to the
		// same x, y and z in the new world. p and e are not declared final but are never
		// reassigned, which is what lets the anonymous Runnable classes below capture them.
		Player p = e.getPlayer();
		// The cut block. Each scheduled task declares its own b for the level it breaks.
		final Block b1 = e.getBlock();
		// Block coordinates are whole numbers, so adding 0.5 on each axis puts this point in the
		// middle of the cut block. For example, a block at (10, 64, -3) gives (10.5, 64.5, -2.5).
		// Only the first spark burst uses this centred point.
		Location loc = new Location(p.getWorld(), b1.getLocation().getX() + 0.5, b1.getLocation().getY() + 0.5, b1.getLocation().getZ() + 0.5);
		// Three conditions joined by &&: the tf.use permission, a held item of one of the five axe
		// materials, and a cut block of LOG or LOG_2. The parentheses group the null test with the
		// WOOD_AXE comparison alone; the other four axe comparisons are separate alternatives of
		// the same ||. If any condition fails, the handler does nothing and the server breaks the
		// block in its usual way.
		if((p.hasPermission("tf.use")) && ((p.getItemInHand() != null && p.getItemInHand().getType() == Material.WOOD_AXE) || p.getItemInHand().getType() == Material.STONE_AXE || p.getItemInHand().getType() == Material.IRON_AXE || p.getItemInHand().getType() == Material.GOLD_AXE || p.getItemInHand().getType() == Material.DIAMOND_AXE) && ((b1.getType() == Material.LOG) || (b1.getType() == Material.LOG_2)))
		{
			// Cancelling stops the server from removing b1 itself, so the block is removed only by
			// breakNaturally just below. This sits inside the gate, so breaks that fail the tests
			// are never cancelled. Listeners at later priorities that set ignoreCancelled = true
			// will not receive this break.
			e.setCancelled(true);
			// A single spark burst at the centred point. The cut block gets no wood sound; only
			// the climbing steps play one.
			ParticleEffect.FIREWORKS_SPARK.display(0f, 0f, 0f, 0.1f, 12, loc, 10);
			// breakNaturally turns the block into air and drops what that block would drop at its
			// position. The log therefore ends up as an item in the world rather than in the
			// player's inventory, and the same holds at every step of the chain.
			b1.breakNaturally();
			
			// The first climb test, made after the cut block is already air, looks at the block
			// one above b1 in the same x and z column. b1 still reports the cut position after
			// breakNaturally because a Block stands for a position, so every later offset is
			// measured from the original cut. If this block is anything other than LOG or LOG_2,
			// nothing is scheduled and only the cut block is broken.
			if((new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 1, b1.getLocation().getZ()).getBlock().getType() == Material.LOG) || (new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 1, b1.getLocation().getZ()).getBlock().getType() == Material.LOG_2))
			{
				// Schedules the first step on the main server thread with a delay of 3 ticks, the
				// 3L at the end of this call, and Main.instance as the owning plugin. Each step
				// schedules the next one the same way when it runs, so the step for offset k runs
				// about 3k ticks after the cut. For example, offset 1 runs at tick 3 and offset 32
				// at tick 96, roughly 4.8 seconds at the nominal 20 ticks per second.
				Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
					
					// Every step runs in the same order: break the block at its offset above b1,
					// test the block one higher, and schedule the next step only on LOG or LOG_2.
					// At most one step of a chain is pending at any moment, because the next step
					// is scheduled only from inside the running one.
					@Override
					public void run() {
						e.setCancelled(true);
						// This level's block. Flooring y + 1.5 gives the block at y +
						// 1, the same block checked before scheduling; for a cut at y = 64 that is
						// 65.5, which is block 65. The type is not checked again here, so whatever
						// occupies that block when the task runs is broken.
						Block b = p.getWorld().getBlockAt(new Location(p.getWorld(), b1.getLocation().getX() + 0.5, b1.getLocation().getY() + 1.5, b1.getLocation().getZ() + 0.5));
						// b.getLocation() is the block's lower corner, not a centred point like
						// loc. With the cut at y = 64, this burst starts at (x, 65, z), so the
						// sparks of the climbing steps sit on a block corner rather than in the
						// middle.
						ParticleEffect.FIREWORKS_SPARK.display(0f, 0f, 0f, 0.1f, 12, b.getLocation(), 10);
						// The sound plays in b's world, which is the player's world as read just
						// above, at the block that is about to break. Volume 10 and pitch 1 are
						// the same at every step, so a full chain plays this sound up to 32 times.
						b.getWorld().playSound(b.getLocation(), Sound.STEP_WOOD, 10, 1);
						// The block is broken before the next test. The test below therefore reads
						// the world after this log has gone, and it never looks at the block just
						// broken.
						b.breakNaturally();
						// Tests two above the cut. It reads the world at the moment this step
						// runs, not at the cut, so a log placed at y + 2 in the first 3 ticks is
						// still felled. Any non-log block here ends the chain, even if more logs
						// sit higher up.
						if((new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 2, b1.getLocation().getZ()).getBlock().getType() == Material.LOG) || (new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 2, b1.getLocation().getZ()).getBlock().getType() == Material.LOG_2))
						{
							// Scheduled from inside the first step, so it runs 3 ticks after that
							// step and about 6 ticks after the cut. When the server lags, ticks
							// stretch and the whole chain stretches with them.
							Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
								
								@Override
								public void run() {
									e.setCancelled(true);
									// This b shadows the enclosing step's b, which is still in
									// scope because this Runnable is created inside that step's
									// run method. Flooring y + 2.5 gives the block at y + 2, the
									// same block the enclosing step tested with a whole-number
									// offset, since getBlock also floors.
									Block b = p.getWorld().getBlockAt(new Location(p.getWorld(), b1.getLocation().getX() + 0.5, b1.getLocation().getY() + 2.5, b1.getLocation().getZ() + 0.5));
									ParticleEffect.FIREWORKS_SPARK.display(0f, 0f, 0f, 0.1f, 12, b.getLocation(), 10);
									b.getWorld().playSound(b.getLocation(), Sound.STEP_WOOD, 10, 1);
									b.breakNaturally();
									// Each test builds the same Location twice, once to compare
									// with LOG and once with LOG_2. Either type passes, so a
									// column that mixes LOG and LOG_2 blocks keeps climbing
									// without a break.
									if((new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 3, b1.getLocation().getZ()).getBlock().getType() == Material.LOG) || (new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 3, b1.getLocation().getZ()).getBlock().getType() == Material.LOG_2))
									{
										// Third step, about 9 ticks after the cut. Its owning
										// plugin is Main.instance, so if that plugin is disabled,
										// the scheduler drops this pending task and the chain
										// stops wherever it was.
										Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
											
											@Override
											public void run() {
												e.setCancelled(true);
												// The half-block shift on x and z also stays in the
												// same column on negative coordinates. For example,
												// a cut at x = -7 gives -6.5 here, which floors back
												// to block -7.
												Block b = p.getWorld().getBlockAt(new Location(p.getWorld(), b1.getLocation().getX() + 0.5, b1.getLocation().getY() + 3.5, b1.getLocation().getZ() + 0.5));
												ParticleEffect.FIREWORKS_SPARK.display(0f, 0f, 0f, 0.1f, 12, b.getLocation(), 10);
												b.getWorld().playSound(b.getLocation(), Sound.STEP_WOOD, 10, 1);
												b.breakNaturally();
												// Only the column straight above b1 is ever tested.
												// Logs beside it, such as a branch one block off in
												// x or z, are never examined and stay in place; logs
												// below the cut are left as well.
												if((new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 4, b1.getLocation().getZ()).getBlock().getType() == Material.LOG) || (new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 4, b1.getLocation().getZ()).getBlock().getType() == Material.LOG_2))
												{
													// Fourth step, about 12 ticks after the cut. The
													// permission and the held axe were checked once, at
													// the cut, and not again. Later steps carry on even
													// if the player switches item, loses tf.use or walks
													// away.
													Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
														
														@Override
														public void run() {
															e.setCancelled(true);
															// Flooring y + 4.5 gives block y + 4. With the cut
															// at y = 64, that is 68.5, which is block 68.
															Block b = p.getWorld().getBlockAt(new Location(p.getWorld(), b1.getLocation().getX() + 0.5, b1.getLocation().getY() + 4.5, b1.getLocation().getZ() + 0.5));
															ParticleEffect.FIREWORKS_SPARK.display(0f, 0f, 0f, 0.1f, 12, b.getLocation(), 10);
															b.getWorld().playSound(b.getLocation(), Sound.STEP_WOOD, 10, 1);
															b.breakNaturally();
															// This test runs inside the step at tick 12, so a
															// log placed at y + 5 by anyone during the first 12
															// ticks after the cut is picked up and felled.
															if((new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 5, b1.getLocation().getZ()).getBlock().getType() == Material.LOG) || (new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 5, b1.getLocation().getZ()).getBlock().getType() == Material.LOG_2))
															{
																// Fifth step, about 15 ticks after the cut. The
																// captured event, player and cut block stay
																// referenced by the pending task until the chain
																// ends.
																Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
																	
																	@Override
																	public void run() {
																		e.setCancelled(true);
																		// Five above the cut. For a cut at y = 64, flooring
																		// 69.5 gives block 69.
																		Block b = p.getWorld().getBlockAt(new Location(p.getWorld(), b1.getLocation().getX() + 0.5, b1.getLocation().getY() + 5.5, b1.getLocation().getZ() + 0.5));
																		ParticleEffect.FIREWORKS_SPARK.display(0f, 0f, 0f, 0.1f, 12, b.getLocation(), 10);
																		b.getWorld().playSound(b.getLocation(), Sound.STEP_WOOD, 10, 1);
																		b.breakNaturally();
																		// Offset 6 is tested here, just after offset 5 has
																		// become air. Two chains started by cuts lower in
																		// the same column can each reach this block, one
																		// after the other.
																		if((new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 6, b1.getLocation().getZ()).getBlock().getType() == Material.LOG) || (new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 6, b1.getLocation().getZ()).getBlock().getType() == Material.LOG_2))
																		{
																			// Sixth step, about 18 ticks after the cut.
																			Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
																				
																				@Override
																				public void run() {
																					e.setCancelled(true);
																					// Flooring y + 6.5 gives y + 6, the block the test
																					// just above passed.
																					Block b = p.getWorld().getBlockAt(new Location(p.getWorld(), b1.getLocation().getX() + 0.5, b1.getLocation().getY() + 6.5, b1.getLocation().getZ() + 0.5));
																					ParticleEffect.FIREWORKS_SPARK.display(0f, 0f, 0f, 0.1f, 12, b.getLocation(), 10);
																					b.getWorld().playSound(b.getLocation(), Sound.STEP_WOOD, 10, 1);
																					b.breakNaturally();
																					// A test for offset 7 builds two more Locations from
																					// b1; each step creates three Location objects plus
																					// one for each comparison, all short-lived.
																					if((new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 7, b1.getLocation().getZ()).getBlock().getType() == Material.LOG) || (new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 7, b1.getLocation().getZ()).getBlock().getType() == Material.LOG_2))
																					{
																						// Seventh step, about 21 ticks after the cut.
																						Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
																							
																							@Override
																							public void run() {
																								e.setCancelled(true);
																								Block b = p.getWorld().getBlockAt(new Location(p.getWorld(), b1.getLocation().getX() + 0.5, b1.getLocation().getY() + 7.5, b1.getLocation().getZ() + 0.5));
																								ParticleEffect.FIREWORKS_SPARK.display(0f, 0f, 0f, 0.1f, 12, b.getLocation(), 10);
																								b.getWorld().playSound(b.getLocation(), Sound.STEP_WOOD, 10, 1);
																								b.breakNaturally();
																								// If a trunk is seven logs high above the cut with
																								// leaves at y + 8, this test fails and nothing
																								// further is scheduled. The chain has then broken 8
																								// blocks, counting the cut, with the last one at
																								// about tick 21.
																								if((new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 8, b1.getLocation().getZ()).getBlock().getType() == Material.LOG) || (new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 8, b1.getLocation().getZ()).getBlock().getType() == Material.LOG_2))
																								{
																									// Eighth step, about 24 ticks after the cut.
																									Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
																										
																										@Override
																										public void run() {
																											e.setCancelled(true);
																											Block b = p.getWorld().getBlockAt(new Location(p.getWorld(), b1.getLocation().getX() + 0.5, b1.getLocation().getY() + 8.5, b1.getLocation().getZ() + 0.5));
																											ParticleEffect.FIREWORKS_SPARK.display(0f, 0f, 0f, 0.1f, 12, b.getLocation(), 10);
																											b.getWorld().playSound(b.getLocation(), Sound.STEP_WOOD, 10, 1);
																											b.breakNaturally();
																											// Tests offset 9 from the cut, not from the trunk's
																											// base. If the player cuts the fifth log of a
																											// ten-log trunk, logs five to ten fall and the four
																											// below remain.
																											if((new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 9, b1.getLocation().getZ()).getBlock().getType() == Material.LOG) || (new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 9, b1.getLocation().getZ()).getBlock().getType() == Material.LOG_2))
																											{
																												// Ninth step, about 27 ticks after the cut.
																												Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
																													
																													@Override
																													public void run() {
																														e.setCancelled(true);
																														Block b = p.getWorld().getBlockAt(new Location(p.getWorld(), b1.getLocation().getX() + 0.5, b1.getLocation().getY() + 9.5, b1.getLocation().getZ() + 0.5));
																														ParticleEffect.FIREWORKS_SPARK.display(0f, 0f, 0f, 0.1f, 12, b.getLocation(), 10);
																														b.getWorld().playSound(b.getLocation(), Sound.STEP_WOOD, 10, 1);
																														b.breakNaturally();
																														if((new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 10, b1.getLocation().getZ()).getBlock().getType() == Material.LOG) || (new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 10, b1.getLocation().getZ()).getBlock().getType() == Material.LOG_2))
																														{
																															// Tenth step, about 30 ticks after the cut, 1.5
																															// seconds at the nominal tick rate.
																															Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
																																
																																@Override
																																public void run() {
																																	e.setCancelled(true);
																																	// Flooring y + 10.5 gives y + 10. With the cut at y
																																	// = 64, that is block 74.
																																	Block b = p.getWorld().getBlockAt(new Location(p.getWorld(), b1.getLocation().getX() + 0.5, b1.getLocation().getY() + 10.5, b1.getLocation().getZ() + 0.5));
																																	ParticleEffect.FIREWORKS_SPARK.display(0f, 0f, 0f, 0.1f, 12, b.getLocation(), 10);
																																	b.getWorld().playSound(b.getLocation(), Sound.STEP_WOOD, 10, 1);
																																	b.breakNaturally();
																																	if((new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 11, b1.getLocation().getZ()).getBlock().getType() == Material.LOG) || (new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 11, b1.getLocation().getZ()).getBlock().getType() == Material.LOG_2))
																																	{
																																		// Eleventh step, about 33 ticks after the cut. Like
																																		// every step, it does not check the distance to the
																																		// player, so it runs however far the player has
																																		// moved.
																																		Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
																																			
																																			@Override
																																			public void run() {
																																				e.setCancelled(true);
																																				Block b = p.getWorld().getBlockAt(new Location(p.getWorld(), b1.getLocation().getX() + 0.5, b1.getLocation().getY() + 11.5, b1.getLocation().getZ() + 0.5));
																																				ParticleEffect.FIREWORKS_SPARK.display(0f, 0f, 0f, 0.1f, 12, b.getLocation(), 10);
																																				b.getWorld().playSound(b.getLocation(), Sound.STEP_WOOD, 10, 1);
																																				b.breakNaturally();
																																				if((new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 12, b1.getLocation().getZ()).getBlock().getType() == Material.LOG) || (new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 12, b1.getLocation().getZ()).getBlock().getType() == Material.LOG_2))
																																				{
																																					// Twelfth step, about 36 ticks after the cut.
																																					Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
																																						
																																						@Override
																																						public void run() {
																																							e.setCancelled(true);
																																							Block b = p.getWorld().getBlockAt(new Location(p.getWorld(), b1.getLocation().getX() + 0.5, b1.getLocation().getY() + 12.5, b1.getLocation().getZ() + 0.5));
																																							ParticleEffect.FIREWORKS_SPARK.display(0f, 0f, 0f, 0.1f, 12, b.getLocation(), 10);
																																							b.getWorld().playSound(b.getLocation(), Sound.STEP_WOOD, 10, 1);
																																							b.breakNaturally();
																																							if((new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 13, b1.getLocation().getZ()).getBlock().getType() == Material.LOG) || (new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 13, b1.getLocation().getZ()).getBlock().getType() == Material.LOG_2))
																																							{
																																								// Thirteenth step, about 39 ticks after the cut.
																																								Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
																																									
																																									@Override
																																									public void run() {
																																										e.setCancelled(true);
																																										Block b = p.getWorld().getBlockAt(new Location(p.getWorld(), b1.getLocation().getX() + 0.5, b1.getLocation().getY() + 13.5, b1.getLocation().getZ() + 0.5));
																																										ParticleEffect.FIREWORKS_SPARK.display(0f, 0f, 0f, 0.1f, 12, b.getLocation(), 10);
																																										b.getWorld().playSound(b.getLocation(), Sound.STEP_WOOD, 10, 1);
																																										b.breakNaturally();
																																										if((new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 14, b1.getLocation().getZ()).getBlock().getType() == Material.LOG) || (new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 14, b1.getLocation().getZ()).getBlock().getType() == Material.LOG_2))
																																										{
																																											// Fourteenth step, about 42 ticks after the cut.
																																											Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
																																												
																																												@Override
																																												public void run() {
																																													e.setCancelled(true);
																																													Block b = p.getWorld().getBlockAt(new Location(p.getWorld(), b1.getLocation().getX() + 0.5, b1.getLocation().getY() + 14.5, b1.getLocation().getZ() + 0.5));
																																													ParticleEffect.FIREWORKS_SPARK.display(0f, 0f, 0f, 0.1f, 12, b.getLocation(), 10);
																																													b.getWorld().playSound(b.getLocation(), Sound.STEP_WOOD, 10, 1);
																																													b.breakNaturally();
																																													if((new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 15, b1.getLocation().getZ()).getBlock().getType() == Material.LOG) || (new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 15, b1.getLocation().getZ()).getBlock().getType() == Material.LOG_2))
																													{
																														// Fifteenth step, about 45 ticks after the cut.
																														Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
																															
																															@Override
																															public void run() {
																																e.setCancelled(true);
																																Block b = p.getWorld().getBlockAt(new Location(p.getWorld(), b1.getLocation().getX() + 0.5, b1.getLocation().getY() + 15.5, b1.getLocation().getZ() + 0.5));
																																ParticleEffect.FIREWORKS_SPARK.display(0f, 0f, 0f, 0.1f, 12, b.getLocation(), 10);
																																b.getWorld().playSound(b.getLocation(), Sound.STEP_WOOD, 10, 1);
																																b.breakNaturally();
																																// Offset 16 is halfway up the 32-block reach. A test
																																// that passes here commits the chain to at least one
																																// more step.
																																if((new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 16, b1.getLocation().getZ()).getBlock().getType() == Material.LOG) || (new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 16, b1.getLocation().getZ()).getBlock().getType() == Material.LOG_2))
																																{
																																	// Sixteenth step, about 48 ticks after the cut, 2.4
																																	// seconds at the nominal tick rate.
																																	Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
																																		
																																		@Override
																																		public void run() {
																																			e.setCancelled(true);
																																			Block b = p.getWorld().getBlockAt(new Location(p.getWorld(), b1.getLocation().getX() + 0.5, b1.getLocation().getY() + 16.5, b1.getLocation().getZ() + 0.5));
																																			ParticleEffect.FIREWORKS_SPARK.display(0f, 0f, 0f, 0.1f, 12, b.getLocation(), 10);
																																			b.getWorld().playSound(b.getLocation(), Sound.STEP_WOOD, 10, 1);
																																			b.breakNaturally();
																																			if((new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 17, b1.getLocation().getZ()).getBlock().getType() == Material.LOG) || (new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 17, b1.getLocation().getZ()).getBlock().getType() == Material.LOG_2))
																																			{
																																				// Seventeenth step, about 51 ticks after the cut.
																																				Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
																																					
																																					@Override
																																					public void run() {
																																						e.setCancelled(true);
																																						Block b = p.getWorld().getBlockAt(new Location(p.getWorld(), b1.getLocation().getX() + 0.5, b1.getLocation().getY() + 17.5, b1.getLocation().getZ() + 0.5));
																																						ParticleEffect.FIREWORKS_SPARK.display(0f, 0f, 0f, 0.1f, 12, b.getLocation(), 10);
																																						b.getWorld().playSound(b.getLocation(), Sound.STEP_WOOD, 10, 1);
																																						b.breakNaturally();
																																						if((new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 18, b1.getLocation().getZ()).getBlock().getType() == Material.LOG) || (new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 18, b1.getLocation().getZ()).getBlock().getType() == Material.LOG_2))
																																						{
																																							// Eighteenth step, about 54 ticks after the cut.
																																							Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
																																								
																																								@Override
																																								public void run() {
																																									e.setCancelled(true);
																																									Block b = p.getWorld().getBlockAt(new Location(p.getWorld(), b1.getLocation().getX() + 0.5, b1.getLocation().getY() + 18.5, b1.getLocation().getZ() + 0.5));
																																									ParticleEffect.FIREWORKS_SPARK.display(0f, 0f, 0f, 0.1f, 12, b.getLocation(), 10);
																																									b.getWorld().playSound(b.getLocation(), Sound.STEP_WOOD, 10, 1);
																																									b.breakNaturally();
																																									if((new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 19, b1.getLocation().getZ()).getBlock().getType() == Material.LOG) || (new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 19, b1.getLocation().getZ()).getBlock().getType() == Material.LOG_2))
																																									{
																																										// Nineteenth step, about 57 ticks after the cut.
																																										Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
																																											
																																											@Override
																																											public void run() {
																																												e.setCancelled(true);
																																												Block b = p.getWorld().getBlockAt(new Location(p.getWorld(), b1.getLocation().getX() + 0.5, b1.getLocation().getY() + 19.5, b1.getLocation().getZ() + 0.5));
																																												ParticleEffect.FIREWORKS_SPARK.display(0f, 0f, 0f, 0.1f, 12, b.getLocation(), 10);
																																												b.getWorld().playSound(b.getLocation(), Sound.STEP_WOOD, 10, 1);
																																												b.breakNaturally();
																																												if((new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 20, b1.getLocation().getZ()).getBlock().getType() == Material.LOG) || (new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 20, b1.getLocation().getZ()).getBlock().getType() == Material.LOG_2))
																																												{
																																													// Twentieth step, about 60 ticks after the cut, 3
																																													// seconds at the nominal tick rate.
																																													Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
																																														
																																														@Override
																																														public void run() {
																																															e.setCancelled(true);
																																															// Flooring y + 20.5 gives y + 20. With the cut at y
																																															// = 64, that is block 84.
																																															Block b = p.getWorld().getBlockAt(new Location(p.getWorld(), b1.getLocation().getX() + 0.5, b1.getLocation().getY() + 20.5, b1.getLocation().getZ() + 0.5));
																																															ParticleEffect.FIREWORKS_SPARK.display(0f, 0f, 0f, 0.1f, 12, b.getLocation(), 10);
																																															b.getWorld().playSound(b.getLocation(), Sound.STEP_WOOD, 10, 1);
																																															b.breakNaturally();
																																															if((new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 21, b1.getLocation().getZ()).getBlock().getType() == Material.LOG) || (new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 21, b1.getLocation().getZ()).getBlock().getType() == Material.LOG_2))
																															{
																																// Twenty-first step, about 63 ticks after the cut.
																																Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
																																	
																																	@Override
																																	public void run() {
																																		e.setCancelled(true);
																																		Block b = p.getWorld().getBlockAt(new Location(p.getWorld(), b1.getLocation().getX() + 0.5, b1.getLocation().getY() + 21.5, b1.getLocation().getZ() + 0.5));
																																		ParticleEffect.FIREWORKS_SPARK.display(0f, 0f, 0f, 0.1f, 12, b.getLocation(), 10);
																																		b.getWorld().playSound(b.getLocation(), Sound.STEP_WOOD, 10, 1);
																																		b.breakNaturally();
																																		if((new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 22, b1.getLocation().getZ()).getBlock().getType() == Material.LOG) || (new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 22, b1.getLocation().getZ()).getBlock().getType() == Material.LOG_2))
																																		{
																																			// Twenty-second step, about 66 ticks after the cut.
																																			Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
																																				
																																				@Override
																																				public void run() {
																																					e.setCancelled(true);
																																					Block b = p.getWorld().getBlockAt(new Location(p.getWorld(), b1.getLocation().getX() + 0.5, b1.getLocation().getY() + 22.5, b1.getLocation().getZ() + 0.5));
																																					ParticleEffect.FIREWORKS_SPARK.display(0f, 0f, 0f, 0.1f, 12, b.getLocation(), 10);
																																					b.getWorld().playSound(b.getLocation(), Sound.STEP_WOOD, 10, 1);
																																					b.breakNaturally();
																																					if((new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 23, b1.getLocation().getZ()).getBlock().getType() == Material.LOG) || (new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 23, b1.getLocation().getZ()).getBlock().getType() == Material.LOG_2))
																																					{
																																						// Twenty-third step, about 69 ticks after the cut.
																																						Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
																																							
																																							@Override
																																							public void run() {
																																								e.setCancelled(true);
																																								Block b = p.getWorld().getBlockAt(new Location(p.getWorld(), b1.getLocation().getX() + 0.5, b1.getLocation().getY() + 23.5, b1.getLocation().getZ() + 0.5));
																																								ParticleEffect.FIREWORKS_SPARK.display(0f, 0f, 0f, 0.1f, 12, b.getLocation(), 10);
																																								b.getWorld().playSound(b.getLocation(), Sound.STEP_WOOD, 10, 1);
																																								b.breakNaturally();
																																								if((new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 24, b1.getLocation().getZ()).getBlock().getType() == Material.LOG) || (new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 24, b1.getLocation().getZ()).getBlock().getType() == Material.LOG_2))
																																								{
																																									// Twenty-fourth step, about 72 ticks after the cut.
																																									Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
																																										
																																										@Override
																																										public void run() {
																																											e.setCancelled(true);
																																											Block b = p.getWorld().getBlockAt(new Location(p.getWorld(), b1.getLocation().getX() + 0.5, b1.getLocation().getY() + 24.5, b1.getLocation().getZ() + 0.5));
																																											ParticleEffect.FIREWORKS_SPARK.display(0f, 0f, 0f, 0.1f, 12, b.getLocation(), 10);
																																											b.getWorld().playSound(b.getLocation(), Sound.STEP_WOOD, 10, 1);
																																											b.breakNaturally();
																																											if((new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 25, b1.getLocation().getZ()).getBlock().getType() == Material.LOG) || (new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 25, b1.getLocation().getZ()).getBlock().getType() == Material.LOG_2))
																																											{
																																												// Twenty-fifth step, about 75 ticks after the cut.
																																												Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
																																													
																																													@Override
																																													public void run() {
																																														e.setCancelled(true);
																																														Block b = p.getWorld().getBlockAt(new Location(p.getWorld(), b1.getLocation().getX() + 0.5, b1.getLocation().getY() + 25.5, b1.getLocation().getZ() + 0.5));
																																														ParticleEffect.FIREWORKS_SPARK.display(0f, 0f, 0f, 0.1f, 12, b.getLocation(), 10);
																																														b.getWorld().playSound(b.getLocation(), Sound.STEP_WOOD, 10, 1);
																																														b.breakNaturally();
																																														if((new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 26, b1.getLocation().getZ()).getBlock().getType() == Material.LOG) || (new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 26, b1.getLocation().getZ()).getBlock().getType() == Material.LOG_2))
																																														{
																																															// Twenty-sixth step, about 78 ticks after the cut.
																																															Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
																																																
																																																@Override
																																																public void run() {
																																																	e.setCancelled(true);
																																																	Block b = p.getWorld().getBlockAt(new Location(p.getWorld(), b1.getLocation().getX() + 0.5, b1.getLocation().getY() + 26.5, b1.getLocation().getZ() + 0.5));
																																																	ParticleEffect.FIREWORKS_SPARK.display(0f, 0f, 0f, 0.1f, 12, b.getLocation(), 10);
																																																	b.getWorld().playSound(b.getLocation(), Sound.STEP_WOOD, 10, 1);
																																																	b.breakNaturally();
																																																	if((new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 27, b1.getLocation().getZ()).getBlock().getType() == Material.LOG) || (new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 27, b1.getLocation().getZ()).getBlock().getType() == Material.LOG_2))
																																																	{
																																																		// Twenty-seventh step, about 81 ticks after the cut.
																																																		Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
																																																			
																																																			@Override
																																																			public void run() {
																																																				e.setCancelled(true);
																																																				Block b = p.getWorld().getBlockAt(new Location(p.getWorld(), b1.getLocation().getX() + 0.5, b1.getLocation().getY() + 27.5, b1.getLocation().getZ() + 0.5));
																																																				ParticleEffect.FIREWORKS_SPARK.display(0f, 0f, 0f, 0.1f, 12, b.getLocation(), 10);
																																																				b.getWorld().playSound(b.getLocation(), Sound.STEP_WOOD, 10, 1);
																																																				b.breakNaturally();
																																																				if((new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 28, b1.getLocation().getZ()).getBlock().getType() == Material.LOG) || (new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 28, b1.getLocation().getZ()).getBlock().getType() == Material.LOG_2))
																																																				{
																																																					// Twenty-eighth step, about 84 ticks after the cut.
																																																					Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
																																																						
																																																						@Override
																																																						public void run() {
																																																							e.setCancelled(true);
																																																							Block b = p.getWorld().getBlockAt(new Location(p.getWorld(), b1.getLocation().getX() + 0.5, b1.getLocation().getY() + 28.5, b1.getLocation().getZ() + 0.5));
																																																							ParticleEffect.FIREWORKS_SPARK.display(0f, 0f, 0f, 0.1f, 12, b.getLocation(), 10);
																																																							b.getWorld().playSound(b.getLocation(), Sound.STEP_WOOD, 10, 1);
																																																							b.breakNaturally();
																																																							if((new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 29, b1.getLocation().getZ()).getBlock().getType() == Material.LOG) || (new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 29, b1.getLocation().getZ()).getBlock().getType() == Material.LOG_2))
																																																							{
																																																								// Twenty-ninth step, about 87 ticks after the cut.
																																																								Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
																																																									
																																																									@Override
																																																									public void run() {
																																																										e.setCancelled(true);
																																																										Block b = p.getWorld().getBlockAt(new Location(p.getWorld(), b1.getLocation().getX() + 0.5, b1.getLocation().getY() + 29.5, b1.getLocation().getZ() + 0.5));
																																																										ParticleEffect.FIREWORKS_SPARK.display(0f, 0f, 0f, 0.1f, 12, b.getLocation(), 10);
																																																										b.getWorld().playSound(b.getLocation(), Sound.STEP_WOOD, 10, 1);
																																																										b.breakNaturally();
																																																										if((new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 30, b1.getLocation().getZ()).getBlock().getType() == Material.LOG) || (new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 30, b1.getLocation().getZ()).getBlock().getType() == Material.LOG_2))
																																																										{
																																																											// Thirtieth step, about 90 ticks after the cut, 4.5
																																																											// seconds at the nominal tick rate.
																																																											Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
																																																												
																																																												@Override
																																																												public void run() {
																																																													e.setCancelled(true);
																																																													Block b = p.getWorld().getBlockAt(new Location(p.getWorld(), b1.getLocation().getX() + 0.5, b1.getLocation().getY() + 30.5, b1.getLocation().getZ() + 0.5));
																																																													ParticleEffect.FIREWORKS_SPARK.display(0f, 0f, 0f, 0.1f, 12, b.getLocation(), 10);
																																																													b.getWorld().playSound(b.getLocation(), Sound.STEP_WOOD, 10, 1);
																																																													b.breakNaturally();
																																																													if((new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 31, b1.getLocation().getZ()).getBlock().getType() == Material.LOG) || (new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 31, b1.getLocation().getZ()).getBlock().getType() == Material.LOG_2))
																																													{
																																														// Thirty-first step, about 93 ticks after the cut.
																																														Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
																																															
																																															@Override
																																															public void run() {
																																																e.setCancelled(true);
																																																Block b = p.getWorld().getBlockAt(new Location(p.getWorld(), b1.getLocation().getX() + 0.5, b1.getLocation().getY() + 31.5, b1.getLocation().getZ() + 0.5));
																																																ParticleEffect.FIREWORKS_SPARK.display(0f, 0f, 0f, 0.1f, 12, b.getLocation(), 10);
																																																b.getWorld().playSound(b.getLocation(), Sound.STEP_WOOD, 10, 1);
																																																b.breakNaturally();
																																																// The last test in the chain: it decides whether
																																																// offset 32 is broken. No test exists for offset 33.
																																																if((new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 32, b1.getLocation().getZ()).getBlock().getType() == Material.LOG) || (new Location(p.getWorld(), b1.getLocation().getX(), b1.getLocation().getY() + 32, b1.getLocation().getZ()).getBlock().getType() == Material.LOG_2))
																																																{
																																																	// Thirty-second and final step, about 96 ticks after
																																																	// the cut. It schedules nothing after itself.
																																																	Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
																																																		
																																																		@Override
																																																		public void run() {
																																																			e.setCancelled(true);
																																																			// Flooring y + 32.5 gives y + 32, block 96 for a cut
																																																			// at y = 64. That is the highest block the chain can
																																																			// reach.
																																																			Block b = p.getWorld().getBlockAt(new Location(p.getWorld(), b1.getLocation().getX() + 0.5, b1.getLocation().getY() + 32.5, b1.getLocation().getZ() + 0.5));
																																																			ParticleEffect.FIREWORKS_SPARK.display(0f, 0f, 0f, 0.1f, 12, b.getLocation(), 10);
																																																			b.getWorld().playSound(b.getLocation(), Sound.STEP_WOOD, 10, 1);
																																																			// The chain ends here whatever lies above. On a
																																																			// 40-log trunk cut at its base, offsets 0 to 32
																																																			// fall, 33 blocks in all, and the top 7 logs remain.
																																																			b.breakNaturally();
																																																		}
																																																	}, 3L);
																																																}
																																															}
																																														}, 3L);
																																																}
																																															}
																																														}, 3L);
																																																}
																																															}
																																														}, 3L);
																																																}
																																															}
																																														}, 3L);
																																																}
																																															}
																																														}, 3L);
																																																}
																																															}
																																														}, 3L);
																																																}
																																															}
																																														}, 3L);
																																																}
																																															}
																																														}, 3L);
																																																}
																																															}
																																														}, 3L);
																																																}
																																															}
																																														}, 3L);
																																																}
																																															}
																																														}, 3L);
																																																}
																																															}
																																														}, 3L);
																																																}
																																															}
																																														}, 3L);
																																																}
																																															}
																																														}, 3L);
																																																}
																																															}
																																														}, 3L);
																																																}
																																															}
																																														}, 3L);
																																																}
																																															}
																																														}, 3L);
																																													}
																																												}
																																											}, 3L);
																																										}
																																									}
																																								}, 3L);
																																							}
																																						}
																																					}, 3L);
																																				}
																																			}
																																		}, 3L);
																																	}
																																}
																															}, 3L);
																														}
																													}
																												}, 3L);
																											}
																										}
																									}, 3L);
																								}
																							}
																						}, 3L);
																					}
																				}
																			}, 3L);
																		}
																	}
																}, 3L);
															}
														}
													}, 3L);
												}
											}
										}, 3L);
									}
								}
							}, 3L);
						}
					}
				}, 3L);
			}
		}
	}
}
