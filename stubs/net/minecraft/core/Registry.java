// Stand-in for Minecraft's Registry of the game's data, in which each key names an entry.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public class Registry<T> {
	public Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key) {
		// Never throws here; any key gives a holder.
		return new Holder.Reference<>(key);
	}

	public final Holder.Reference<T> m_246971_(ResourceKey<T> key) {
		return getHolderOrThrow(key);
	}
}
