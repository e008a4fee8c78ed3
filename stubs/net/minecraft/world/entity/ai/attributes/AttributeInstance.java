// Stand-in for Minecraft's AttributeInstance.
package net.minecraft.world.entity.ai.attributes;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AttributeInstance {
	private final Attribute attribute;
	private final List<AttributeModifier> modifiers = new ArrayList<>();
	private double baseValue;

	public AttributeInstance(Attribute attribute) {
		this.attribute = attribute;
		baseValue = attribute.defaultValue();
	}

	public Attribute getAttribute() {
		return attribute;
	}

	public void setBaseValue(double baseValue) {
		this.baseValue = baseValue;
	}

	// A copy, as the game's is.
	public Set<AttributeModifier> getModifiers() {
		return new LinkedHashSet<>(modifiers);
	}

	public final Set<AttributeModifier> m_22122_() {
		return getModifiers();
	}

	public void addPermanentModifier(AttributeModifier modifier) {
		modifiers.add(modifier);
	}

	public final void m_22125_(AttributeModifier modifier) {
		addPermanentModifier(modifier);
	}

	public void removeModifier(AttributeModifier modifier) {
		modifiers.remove(modifier);
	}

	public double getValue() {
		// Sums every amount whatever its operation, without clamping, unlike the game, which
		// applies each operation and keeps the attribute's range.
		return baseValue + modifiers.stream().mapToDouble(AttributeModifier::getAmount).sum();
	}
}
