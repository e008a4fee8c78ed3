// Stand-in for Minecraft's AttributeModifier.
package net.minecraft.world.entity.ai.attributes;

public class AttributeModifier {
	private final String name;
	private final double amount;

	/**
	 * The operation is dropped here; the game keeps it and a UUID.
	 */
	public AttributeModifier(String name, double amount, Operation operation) {
		this.name = name;
		this.amount = amount;
	}

	public String getName() {
		return name;
	}

	public final String m_22214_() {
		return getName();
	}

	public double getAmount() {
		return amount;
	}

	public enum Operation {
		ADDITION
	}
}
