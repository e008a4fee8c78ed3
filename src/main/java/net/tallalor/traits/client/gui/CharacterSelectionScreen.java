/*
 * Renders a fixed-size character picker over a CharacterSelectionMenu, taking the world, block
 * position and player from that menu at construction. Five plain-text buttons each carry an index
 * from 0 to 4. A click sends that index with x, y and z to the server and also runs the same
 * handler locally. Each frame draws the backdrop, then the container, then at most one hover
 * tooltip from five hit boxes, falling back to the standard tooltip when none matches.
 */
package net.tallalor.traits.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.tallalor.traits.TraitsMod;
import net.tallalor.traits.init.TraitsModScreens;
import net.tallalor.traits.network.CharacterSelectionButtonMessage;
import net.tallalor.traits.world.inventory.CharacterSelectionMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.PlainTextButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class CharacterSelectionScreen extends AbstractContainerScreen<CharacterSelectionMenu> implements TraitsModScreens.ScreenAccessor {
	private final Level world;
	/**
	 * Block position copied from the menu; it is passed unchanged in every button message.
	 */
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;
	private Button button_steve;
	private Button button_alex;
	private Button button_noor;
	private Button button_sunny;
	private Button button_ari;

	public CharacterSelectionScreen(CharacterSelectionMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// Fixed size of 200 by 120; every button and tooltip offset below is measured from
		// f_97735_ and f_97736_ rather than from this size.
		this.f_97726_ = 200;
		this.f_97727_ = 120;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		menuStateUpdateActive = false;
	}

	@Override
	public boolean m_7043_() {
		return true;
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// Drawn first so the container and any tooltip paint over it.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		boolean customTooltipShown = false;
		// Each hit box is a 24 by 24 square with strict bounds, so here x must lie from left+33 to
		// left+55. The five boxes do not overlap, so at most one custom tooltip shows per frame.
		if (mouseX > f_97735_ + 32 && mouseX < f_97735_ + 56 && mouseY > f_97736_ + 44 && mouseY < f_97736_ + 68) {
			guiGraphics.m_280557_(f_96547_, Component.m_237115_("gui.traits.character_selection.tooltip_default_stats"), mouseX, mouseY);
			customTooltipShown = true;
		}
		if (mouseX > f_97735_ + 50 && mouseX < f_97735_ + 74 && mouseY > f_97736_ + 8 && mouseY < f_97736_ + 32) {
			guiGraphics.m_280557_(f_96547_, Component.m_237115_("gui.traits.character_selection.tooltip_lower_health_higher_speed"), mouseX, mouseY);
			customTooltipShown = true;
		}
		if (mouseX > f_97735_ + 86 && mouseX < f_97735_ + 110 && mouseY > f_97736_ + 8 && mouseY < f_97736_ + 32) {
			guiGraphics.m_280557_(f_96547_, Component.m_237115_("gui.traits.character_selection.tooltip_way_lower_health_a_little_highe"), mouseX, mouseY);
			customTooltipShown = true;
		}
		if (mouseX > f_97735_ + 122 && mouseX < f_97735_ + 146 && mouseY > f_97736_ + 8 && mouseY < f_97736_ + 32) {
			guiGraphics.m_280557_(f_96547_, Component.m_237115_("gui.traits.character_selection.tooltip_way_higher_health_higher_damage"), mouseX, mouseY);
			customTooltipShown = true;
		}
		if (mouseX > f_97735_ + 140 && mouseX < f_97735_ + 164 && mouseY > f_97736_ + 44 && mouseY < f_97736_ + 68) {
			guiGraphics.m_280557_(f_96547_, Component.m_237115_("gui.traits.character_selection.tooltip_close_to_no_health_higher_speed"), mouseX, mouseY);
			customTooltipShown = true;
		}
		// The fallback tooltip is skipped whenever a custom one was drawn, so two tooltips never
		// stack.
		if (!customTooltipShown)
			this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// A white shader color keeps the texture untinted, and blending is turned off again after
		// the draw so later rendering is not blended.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// The 256 by 256 texture is drawn 30 left of and 47 above the origin, so it reaches past
		// the 200 by 120 area on every side: it spans x from -30 to 226 and y from -47 to 209.
		guiGraphics.m_280163_(new ResourceLocation("traits:textures/screens/characterselectiongui.png"), this.f_97735_ - 30, this.f_97736_ - 47, 0, 0, 256, 256, 256, 256);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 calls the local player's m_6915_ and returns true, so the superclass never
		// receives that key; all other keys go to super.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// Button areas (25 by 20) sit a few pixels off the tooltip boxes in m_88315_, so moving
		// one means moving the other; this button spans y 47 to 67 while its tooltip box spans 45
		// to 67.
		button_steve = new PlainTextButton(this.f_97735_ + 32, this.f_97736_ + 47, 25, 20, Component.m_237115_("gui.traits.character_selection.button_empty"), e -> {
			TraitsMod.PACKET_HANDLER.sendToServer(new CharacterSelectionButtonMessage(0, x, y, z));
			// The handler also runs on the client with the same arguments, so any change to
			// handleButtonAction takes effect on both sides for a single click.
			CharacterSelectionButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}, f_96547_);
		this.m_142416_(button_steve);
		button_alex = new PlainTextButton(this.f_97735_ + 50, this.f_97736_ + 11, 25, 20, Component.m_237115_("gui.traits.character_selection.button_empty1"), e -> {
			TraitsMod.PACKET_HANDLER.sendToServer(new CharacterSelectionButtonMessage(1, x, y, z));
			CharacterSelectionButtonMessage.handleButtonAction(entity, 1, x, y, z);
		}, f_96547_);
		this.m_142416_(button_alex);
		button_noor = new PlainTextButton(this.f_97735_ + 86, this.f_97736_ + 11, 25, 20, Component.m_237115_("gui.traits.character_selection.button_empty2"), e -> {
			TraitsMod.PACKET_HANDLER.sendToServer(new CharacterSelectionButtonMessage(2, x, y, z));
			CharacterSelectionButtonMessage.handleButtonAction(entity, 2, x, y, z);
		}, f_96547_);
		this.m_142416_(button_noor);
		button_sunny = new PlainTextButton(this.f_97735_ + 122, this.f_97736_ + 10, 25, 20, Component.m_237115_("gui.traits.character_selection.button_empty3"), e -> {
			TraitsMod.PACKET_HANDLER.sendToServer(new CharacterSelectionButtonMessage(3, x, y, z));
			CharacterSelectionButtonMessage.handleButtonAction(entity, 3, x, y, z);
		}, f_96547_);
		this.m_142416_(button_sunny);
		button_ari = new PlainTextButton(this.f_97735_ + 139, this.f_97736_ + 46, 25, 20, Component.m_237115_("gui.traits.character_selection.button_empty4"), e -> {
			TraitsMod.PACKET_HANDLER.sendToServer(new CharacterSelectionButtonMessage(4, x, y, z));
			CharacterSelectionButtonMessage.handleButtonAction(entity, 4, x, y, z);
		}, f_96547_);
		this.m_142416_(button_ari);
	}
}
