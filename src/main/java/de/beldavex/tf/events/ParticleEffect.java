package de.beldavex.tf.events;

import org.bukkit.Effect;
import org.bukkit.Location;

/**
 * The particle effects that the listener shows, each through the server's effect of the same
 * name.
 */
public enum ParticleEffect {
	FIREWORKS_SPARK(Effect.FIREWORKS_SPARK);

	private final Effect effect;

	ParticleEffect(Effect effect)
	{
		this.effect = effect;
	}

	/**
	 * Shows amount particles at center, spread by the offsets and moving at speed, to the players
	 * within range of it.
	 */
	public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range)
	{
		center.getWorld().spigot().playEffect(center, effect, 0, 0, offsetX, offsetY, offsetZ, speed, amount, (int) range);
	}
}
