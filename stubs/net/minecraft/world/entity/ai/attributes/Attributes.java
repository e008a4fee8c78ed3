// Stand-in for Minecraft's Attributes.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
	public static final Attribute MAX_HEALTH = new Attribute("generic.max_health", 20), f_22276_ = MAX_HEALTH;
	public static final Attribute ATTACK_DAMAGE = new Attribute("generic.attack_damage", 2), f_22281_ = ATTACK_DAMAGE;
	public static final Attribute MOVEMENT_SPEED = new Attribute("generic.movement_speed", 0.7), f_22279_ = MOVEMENT_SPEED;
}
