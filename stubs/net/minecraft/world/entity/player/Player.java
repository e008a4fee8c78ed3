// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Player extends LivingEntity {
	private final Inventory inventory = new Inventory(this);
	private final String name;
	@Nullable
	public AbstractContainerMenu containerMenu;

	public Player(Level level, String name) {
		super(level, new Vec3(0.5, 64, 0.5));
		this.name = name;
		getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(1);
		getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.1);
	}

	public String getScoreboardName() {
		return name;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public void displayClientMessage(Component message, boolean actionBar) {
		Main.print(actionBar ? "action bar" : "chat", message.getString());
	}

	public final void m_5661_(Component message, boolean actionBar) {
		displayClientMessage(message, actionBar);
	}

	// Closing on the server closes the client's screen too.
	public void closeContainer() {
		// Set to null here; the game falls back to the player's own inventory menu, so it is not
		// null there.
		containerMenu = null;
		Minecraft.getInstance().setScreen(null);
	}

	public final void m_6915_() {
		closeContainer();
	}
}
